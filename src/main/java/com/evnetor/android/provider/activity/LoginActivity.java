package com.evnetor.android.provider.activity;

import timber.log.Timber;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.ui.listeners.LoginButtonListener;
import app.ui.listeners.LoginEditorActionListener;
import app.user.LoginResponse;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;

/**
 * Username and password sign-in. A good login sets the login flag, loads the provider's data and
 * goes on to the PIN screen.
 */
public class LoginActivity extends BaseActivity {

    //region PROPERTIES

    public EditText mUsernameView;
    public EditText mPasswordView;

    public LoginTask loginTask = null;

    //endregion

    //region OVERRIDES

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        mUsernameView = (EditText) findViewById(R.id.username);
        mPasswordView = (EditText) findViewById(R.id.password);
        mPasswordView.setOnEditorActionListener(new LoginEditorActionListener(LoginActivity.this));

        final Button signInButton = (Button) findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(new LoginButtonListener(LoginActivity.this));
    }

    //endregion

    //region LOGIN

    /**
     * Checks that both fields are filled in, then signs in off the main thread. Ignored while a
     * login is pending.
     */
    public void attemptLogin() {
        if (loginTask != null) {
            return;
        }

        mUsernameView.setError(null);
        mPasswordView.setError(null);

        final String username = mUsernameView.getText().toString();
        final String password = mPasswordView.getText().toString();

        View focusView = null;
        if (TextUtils.isEmpty(username)) {
            mUsernameView.setError(getString(R.string.error_field_required));
            focusView = mUsernameView;
        } else if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
        }

        if (focusView != null) {
            focusView.requestFocus();
        } else {
            loginTask = new LoginTask(username, password);
            loginTask.execute((Void) null);
        }
    }

    //endregion

    //region TASKS

    public class LoginTask extends AsyncTask<Void, Void, Boolean> {
        public final String username;
        public final String password;
        public LoginResponse response;

        public LoginTask(String username, String password) {
            this.username = username;
            this.password = password;
        }

        /**
         * True only when the backend accepts the login and the provider's data then loads.
         */
        @Override
        public Boolean doInBackground(Void... params) {
            try {
                response = ApiClient.getApiService().login(username, password);
                if (response != null && Boolean.TRUE.equals(response.getStatus())) {
                    loadProviderData();
                    return true;
                }
            } catch (Exception e) {
                Timber.e(e);
            }
            return false;
        }

        @Override
        public void onCancelled() {
            loginTask = null;
        }

        @Override
        public void onPostExecute(final Boolean success) {
            loginTask = null;

            if (success) {
                // A new login starts with no failed PIN entries, as on the organization screen's
                // way to the PIN screen.
                preferences.edit()
                        .putBoolean(getResources().getString(R.string.login_status), true)
                        .putInt(getResources().getString(R.string.shared_pref_current_pin_retry_count), 0)
                        .apply();

                final Intent pinIntent = new Intent(LoginActivity.this, PinActivity.class);
                pinIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(pinIntent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            } else {
                final String message = response != null ? response.getErrorMessage() : null;
                mPasswordView.setError(message != null ? message : getString(R.string.unknown_error));
                mPasswordView.requestFocus();
            }
        }
    }

    //endregion
}
