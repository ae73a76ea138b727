/*
 * Registers a push token with the backend on an AsyncTask background thread. It records the
 * outcome in the service's preferences under a key read from a string resource. Any exception from
 * the call is logged and counts as failure.
 */
package app.gcm;

import timber.log.Timber;
import android.os.AsyncTask;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.gcm.FCMIntentService;

public class FcmTokenRegistrationTask extends AsyncTask<Void, Void, Boolean> {

    public final FCMIntentService service;
    public final String token;

    public FcmTokenRegistrationTask(FCMIntentService service, String token) {
        this.service = service;
        this.token = token;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        Boolean success = false;
        try {
            success = ApiClient.getApiService().registerMobileId(ApiClient.clientId, token);
        } catch (Exception e) {
            Timber.e(e);
        }
        // Stored on failure too, so a false result overwrites any earlier true value.
        service.preferences.edit().putBoolean(service.getResources().getString(R.string.fcm_token_sent), success).apply();
        return success;
    }
}
