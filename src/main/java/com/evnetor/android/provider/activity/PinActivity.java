/*
 * Gates the app behind a PIN typed into one field: once four characters are present, the entry
 * either starts setting a new PIN, confirms it, or is checked against the stored one. The PIN is
 * kept AES-encrypted in the shared preferences under "pin" and decrypted into savedPin when the
 * screen is created. While a new PIN is being set, firstEntry and confirmEntry carry the attempt
 * from one text-change event to the next. Wrong guesses raise a retry count kept in the
 * preferences, and from the fifth failure on LogoutTask calls the logout API; on success it wipes
 * the preferences and cookies and returns to login.
 */
package com.evnetor.android.provider.activity;

import androidx.core.content.ContextCompat;
import timber.log.Timber;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.listeners.PinEditorActionListener;
import app.ui.listeners.PinLogoutClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.scottyab.aescrypt.AESCrypt;

import model.flag.StatusFlag;

public class PinActivity extends BaseActivity {

    //region PROPERTIES

    @BindView(R.id.pin_title)
    public TextView mPinTitle;

    @BindView(R.id.pin)
    public EditText mPinView;

    @BindView(R.id.pin_error)
    public TextView mPinError;

    @BindView(R.id.forgot_pin)
    public TextView mPinForgot;

    /**
     * Plaintext PIN, or null when none is stored or decryption failed; null puts the text watcher
     * into setup mode.
     */
    public String savedPin;
    /**
     * First entry of a new PIN during setup, kept until the second entry arrives.
     */
    public String firstEntry;
    /**
     * Second entry of a new PIN; it and firstEntry are both reset to null when they differ,
     * restarting setup.
     */
    public String confirmEntry;

    /**
     * Reference to the running logout request, cleared again when it finishes or is cancelled.
     */
    public LogoutTask logoutTask = null;

    //endregion

    //region OVERRIDES

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pin);

        // Fills the @BindView fields above from the inflated layout, so it has to come after
        // setContentView.
        ButterKnife.bind(this, getWindow().getDecorView());

        final String pref = preferences.getString("pin", null);
        if (pref != null) {
            try{
                // If decryption throws, savedPin stays null and the user is asked to set a new PIN
                // instead of entering the old one.
                savedPin = AESCrypt.decrypt(getResources().getString(R.string.CRYPTO_KEY), pref);
            }catch (Exception e){
                Timber.e(e);
            }
        }

        if (savedPin == null) mPinTitle.setText(getResources().getString(R.string.enter_new_passcode));

        mPinError.setText("");

        mPinView.requestFocus();

        mPinView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Acts only when exactly four characters are present; the setText("") calls below
                // fire this method again with an empty field, and this check ignores that call.
                if (s.length() == 4) {

                    // Setup, first step: no stored PIN and nothing entered yet, so the entry is
                    // remembered and the user is asked to type it again.
                    if (savedPin == null && firstEntry == null && confirmEntry == null) {

                        firstEntry = s.toString();

                        mPinTitle.setText(getResources().getString(R.string.confirm_passcode));

                        mPinView.setText("");

                    } else if (savedPin == null && confirmEntry == null) {

                        confirmEntry = s.toString();

                        // On a match the PIN is stored encrypted and the user moves on; on a
                        // mismatch both entries are dropped and setup starts over from the first
                        // step.
                        if (firstEntry.equals(confirmEntry)) {

                            savedPin = confirmEntry;

                            final SharedPreferences.Editor editor = preferences.edit();
                            try{
                                // An encryption failure is only logged, so savedPin is set for
                                // this session but nothing is written under "pin".
                                editor.putString("pin", AESCrypt.encrypt(getResources().getString(R.string.CRYPTO_KEY), savedPin));
                                editor.apply();
                            }catch (Exception e){
                                Timber.e(e);
                            }

                            mPinError.setTextColor(ContextCompat.getColor(PinActivity.this, R.color.color_green));
                            mPinError.setText(getResources().getString(R.string.correct_passcode));

                            Intent intent = getNextIntent(PinActivity.class.getName());
                            // CLEAR_TOP removes activities above an existing instance of the
                            // target in the task, and finish() then drops this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        } else {

                            confirmEntry = null;
                            firstEntry = null;

                            mPinTitle.setText(getResources().getString(R.string.enter_new_passcode));

                            mPinView.setText("");

                            mPinError.setText(getResources().getString(R.string.passcode_mismatch_error));
                        }

                    } else {

                        // Otherwise a stored PIN exists and the entry is compared with it.
                        if (s.toString().equals(savedPin)) {

                            // A correct PIN resets the persistent failure counter to zero.
                            preferences.edit().putInt(getResources().getString(R.string.shared_pref_current_pin_retry_count), 0).apply();

                            mPinError.setTextColor(ContextCompat.getColor(PinActivity.this, R.color.color_green));
                            mPinError.setText(getResources().getString(R.string.correct_passcode));

                            final Bundle extras = getIntent().getExtras();
                            if (extras != null) {

                                // When opened from SettingsActivity with comingFromSettings, a
                                // correct PIN just closes this screen and returns there instead of
                                // navigating onward.
                                final boolean fromSettings = extras.getBoolean("comingFromSettings");
                                if (fromSettings) {

                                    finish();
                                    return;
                                }

                            }

                            Intent intent = getNextIntent(PinActivity.class.getName());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        } else {

                            // The counter lives in the preferences, so failures add up across
                            // launches until a correct PIN resets it. Example: the third wrong
                            // entry reads 2, stores 3 and shows 5 - 3 = 2 tries left.
                            final int retryCount = preferences.getInt(getResources().getString(R.string.shared_pref_current_pin_retry_count), 0) + 1;
                            preferences.edit().putInt(getResources().getString(R.string.shared_pref_current_pin_retry_count), retryCount).apply();

                            // From the fifth failure on, each wrong entry starts a logout; if
                            // logout fails the count stays at 5 or more, so the next wrong entry
                            // tries again.
                            if (retryCount >= 5) {

                                logoutTask = new LogoutTask();
                                logoutTask.execute((Void) null);

                            } else {

                                Toast.makeText(PinActivity.this, getResources().getString(R.string.error_pin_retry, 5 - retryCount), Toast.LENGTH_SHORT).show();
                            }

                            // The field is cleared and the error shown even when a logout has just
                            // been started.
                            mPinView.setText("");

                            mPinError.setText(getResources().getString(R.string.incorrect_passcode_error));
                        }

                    }

                }

            }

        });

        mPinView.setOnEditorActionListener(new PinEditorActionListener(PinActivity.this));

        mPinForgot.setPaintFlags(mPinForgot.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        mPinForgot.setOnClickListener(new PinLogoutClickListener(PinActivity.this));
    }

    //endregion

    //region TASKS

    public class LogoutTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public Boolean doInBackground(Void... params) {

            // Result used when the API call throws: a status of false.
            StatusFlag requestStatus = new StatusFlag();
            requestStatus.setStatus(false);

            try {

                // Blocking logout call on the background thread; the returned StatusFlag's status
                // becomes the task result.
                requestStatus = ApiClient.getApiService().logout("");

            } catch (Exception e) {

                Timber.e(e);

                requestStatus.setStatus(false);
            }

            return requestStatus.getStatus();
        }

        @Override
        public void onCancelled() {

            logoutTask = null;
        }

        @Override
        public void onPostExecute(final Boolean success) {

            logoutTask = null;

            if (success) {

                // Clearing all preferences also removes the stored PIN and retry count along with
                // every other stored value; with the cookie jar emptied the next session starts
                // without cookies.
                preferences.edit().clear().apply();

                ApiClient.getCookieJar().clear();

                final Intent loginIntent = new Intent(PinActivity.this, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CLEAR_TASK together with NEW_TASK empties the task, so back cannot return to
                // screens behind the login.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
                finish();

            } else {

                // On failure the user stays on this screen and only sees a generic error.
                Toast.makeText(PinActivity.this, getResources().getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();

            }

        }

    }

    //endregion
}
