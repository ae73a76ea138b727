/*
 * Runs one acceptance request at a time. A tap starts AcceptEulaTask unless one is pending, and
 * the task calls the backend off the main thread. When the task completes or is cancelled, it
 * clears the field so the next tap can try again. Success marks acceptance on
 * ForceApp.notifications when that is set and moves on to the next screen.
 */
package com.evnetor.android.provider.activity;

import timber.log.Timber;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;

/**
 * Shows the licence agreement to a provider who has not accepted it. Accepting records it with the
 * backend and goes on to the main screen.
 */
public class EulaTileActivity extends BaseActivity {

    //region PROPERTIES

    public AcceptEulaTask acceptEulaTask = null;

    //endregion

    //region OVERRIDES

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eula);

        final Button acceptButton = (Button) findViewById(R.id.accept_button);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the request is pending.
                if (acceptEulaTask != null) {
                    return;
                }
                acceptEulaTask = new AcceptEulaTask();
                acceptEulaTask.execute((Void) null);
            }
        });
    }

    //endregion

    //region TASKS

    public class AcceptEulaTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                // Only a literal TRUE counts as acceptance; null or false from the service, like
                // any exception, yields false.
                return Boolean.TRUE.equals(ApiClient.getApiService().acceptEula(""));
            } catch (Exception e) {
                Timber.e(e);
                return false;
            }
        }

        @Override
        public void onCancelled() {
            // Clearing the field lets a later tap start a new request; otherwise the button would
            // stay ignored after a cancel.
            acceptEulaTask = null;
        }

        @Override
        public void onPostExecute(final Boolean success) {
            acceptEulaTask = null;

            if (success) {
                if (ForceApp.notifications != null) {
                    ForceApp.notifications.setAcceptedEula(true);
                }

                // getNextIntent picks the next screen from this activity's class name. finish
                // keeps this screen off the back stack, so Back does not return to the agreement.
                final Intent intent = getNextIntent(EulaTileActivity.class.getName());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            } else {
                // On failure the activity stays open and the button works again, because the task
                // field was cleared first.
                Toast.makeText(EulaTileActivity.this, getResources().getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    //endregion
}
