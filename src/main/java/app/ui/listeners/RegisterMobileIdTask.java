/*
 * Sends the token with the client id to the server on a background thread and records in
 * preferences whether it went through.
 */
package app.ui.listeners;

import timber.log.Timber;
import android.os.AsyncTask;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.MainActivity;
import com.evnetor.android.provider.api.ApiClient;

public class RegisterMobileIdTask extends AsyncTask<Void, Void, Boolean> {

    public final MainActivity mainActivity;
    public final String token;

    public RegisterMobileIdTask(MainActivity mainActivity, String token) {
        this.mainActivity = mainActivity;
        this.token = token;
    }

    @Override
    public Boolean doInBackground(Void... v) {
        Boolean sent;
        // Any exception is passed to Timber.e and recorded as false.
        try {
            sent = ApiClient.getApiService().registerMobileId(ApiClient.clientId, this.token);
        } catch (Exception e) {
            Timber.e(e);
            sent = Boolean.FALSE;
        }

        // Written on the background thread under the fcm_token_sent resource key; after any
        // exception the stored flag is false.
        mainActivity.preferences.edit().putBoolean(mainActivity.getResources().getString(R.string.fcm_token_sent), sent).apply();
        return sent;
    }
}
