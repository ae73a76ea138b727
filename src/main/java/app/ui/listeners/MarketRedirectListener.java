/*
 * Dialog click handler that sends the user to the app's store listing when the positive button is
 * pressed.
 */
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
        Objects.requireNonNull(loginActivity);
        // Only the positive button opens the store; any other dismisses the dialog without
        // navigating.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.clinicapp"));
            // NO_HISTORY keeps the store screen off the back stack; NEW_DOCUMENT with
            // MULTIPLE_TASK opens it in a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                loginActivity.startActivity(intent);
            }
            catch (ActivityNotFoundException ex) {
                // Runs only when no installed app handles the market scheme; this second launch is
                // not wrapped, so its own ActivityNotFoundException reaches the caller.
                loginActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.clinicapp")));
            }
        }
    }

    public MarketRedirectListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
