/*
 * Logs out from the PIN screen: clears the stored password and PIN, resets ApiClient.forceApi,
 * then opens the login screen and finishes this activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.evnetor.android.provider.activity.LoginActivity;
import com.evnetor.android.provider.activity.PinActivity;
import com.evnetor.android.provider.api.ApiClient;

public final class PinLogoutClickListener implements View.OnClickListener {
    public final PinActivity pinActivity;

    @Override
    public final void onClick(final View view) {
        final SharedPreferences.Editor edit = pinActivity.preferences.edit();
        // A null value passed to SharedPreferences.Editor.putString removes the key, so both
        // entries disappear once apply writes them asynchronously.
        edit.putString("password", null);
        edit.putString("pin", null);
        edit.apply();
        ApiClient.forceApi = null;
        final Intent intent = new Intent(pinActivity, LoginActivity.class);
        // Activities above an existing LoginActivity are
        // cleared. finish() closes this one either way.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pinActivity.startActivity(intent);
        pinActivity.finish();
    }

    public PinLogoutClickListener(final PinActivity pinActivity) {
        this.pinActivity = pinActivity;
    }
}
