package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evnetor.android.provider.activity.LoginActivity;

import java.util.Objects;

public final class MarketRedirectListener implements DialogInterface.OnClickListener {
    public final LoginActivity loginActivity;

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which) {
        final LoginActivity loginActivity = this.loginActivity;
        Objects.requireNonNull(loginActivity);
        // -1 is DialogInterface.BUTTON_POSITIVE. Every other button dismisses the dialog without
        // navigating.
        if (which == -1) {
            final Uri parse = Uri.parse("market://details?id=com.example.clinicapp");
            final Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.addFlags(1208483840);
            try {
                loginActivity.startActivity(intent);
            }
            catch (ActivityNotFoundException ex) {
                // If no app handles market: links, this opens the web store page instead. An
                // ActivityNotFoundException thrown by this second start propagates.
                loginActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.clinicapp")));
            }
        }
    }

    public MarketRedirectListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
