/*
 * Startup screen: logs device details, records whether it was opened from a push payload, then
 * checks for a network. With a network it runs LoginCheckTask, which reloads provider data when
 * the stored login flag is set and then routes to PinActivity on success or LoginActivity
 * otherwise. Without a network it shows a dialog that cannot be dismissed, whose only button goes
 * to LoginActivity.
 */
package com.evnetor.android.provider.activity;

import androidx.core.content.ContextCompat;
import timber.log.Timber;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.application.ForceApp;

public class SplashActivity extends BaseActivity {

    //region PROPERTIES

    public LoginCheckTask loginCheckTask;
    //endregion

    //region OVERRIDES

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        final Window window = getWindow();
        // The status and navigation bar colours below take effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set on the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(SplashActivity.this, R.color.color_app_icon));
        getWindow().setNavigationBarColor(ContextCompat.getColor(SplashActivity.this, R.color.color_app_icon));

        Timber.i("------------------------------------------------------------");
        Timber.i("---------------- PROVIDER APPLICATION STARTING");
        Timber.i("---------------- APP ID com.example.android.provider");
        Timber.i("---------------- VERSION 90");
        Timber.i("---------------- SDK VERSION " + Build.VERSION.SDK_INT);
        Timber.i("---------------- MANUFACTURER " + android.os.Build.MANUFACTURER);
        Timber.i("---------------- MODEL " + android.os.Build.MODEL);
        Timber.i("------------------------------------------------------------");

        final Bundle pushBundle = getIntent().getExtras();
        // An extras bundle with a "type" key marks a launch from a push message, and in that case
        // ForceApp.pendingCount is set to 1.
        if (pushBundle != null && pushBundle.containsKey("type")) {
            ForceApp.pendingCount = 1;
        }

        final TextView appVersion = (TextView) findViewById(R.id.version);
        appVersion.setText("");

        final ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Counts as connected whenever getActiveNetworkInfo returns any network object.
        final boolean isConnected = cm.getActiveNetworkInfo() != null;
        if (isConnected) {

            loginCheckTask = new LoginCheckTask();
            loginCheckTask.execute((Void) null);

        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this, R.style.CustomAlertDialogStyleDark);
            // Not cancelable, so the dialog can only be left through OK, which opens the login
            // screen and closes this one.
            builder.setMessage(getResources().getString(R.string.connection_error))
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            final Intent loginIntent = new Intent(SplashActivity.this, LoginActivity.class);
                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(loginIntent);
                            finish();

                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();

        }
    }
    //endregion

    //region TASKS

    public class LoginCheckTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public Boolean doInBackground(Void... params) {

            Boolean returnValue = false;

            // Only a stored login flag leads to loadProviderData; any exception it throws is
            // logged and counted as failure.
            final Boolean loginStatus = preferences.getBoolean(getResources().getString(R.string.login_status), false);
            if (loginStatus) {

                try {

                    loadProviderData();

                    returnValue = true;

                } catch (Exception e) {

                    Timber.e(e);

                    returnValue = false;
                }

            } else {

                returnValue = false;

            }

            return returnValue;
        }

        @Override
        public void onCancelled() {

            loginCheckTask = null;
        }

        @Override
        public void onPostExecute(final Boolean success) {

            loginCheckTask = null;

            // The result is written back as the login flag, so a failed data load also sends the
            // next launch straight to login.
            preferences.edit().putBoolean(getResources().getString(R.string.login_status), success).apply();

            // Success leads to the PIN check and failure to the login screen; both clear any
            // existing target's upper stack and close the splash.
            if (success) {

                final Intent pinIntent = new Intent(SplashActivity.this, PinActivity.class);
                pinIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(pinIntent);
                finish();
                // Called right after finish() so the switch uses a fade instead of the default
                // animation.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            } else {

                final Intent loginIntent = new Intent(SplashActivity.this, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(loginIntent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            }

        }

    }

    //endregion

}
