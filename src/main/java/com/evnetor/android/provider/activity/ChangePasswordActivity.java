/*
 * Lets the signed-in user change their password. The submit button validates the three fields and
 * then starts PasswordChangeTask, which calls the API off the main thread. On success the task
 * signs the user out to LoginActivity; otherwise it shows the server's error on a field.
 * passwordTask also works as a busy flag: it is set when a request starts and cleared in
 * onPostExecute or onCancelled, and while it is set showProgress replaces the form with a spinner.
 */
package com.evnetor.android.provider.activity;

import androidx.appcompat.app.ActionBar;
import timber.log.Timber;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;

import model.response.ErrorResponse;

public class ChangePasswordActivity extends BaseActivity {
  // UI references.
  @BindView(R.id.old_password)
  public EditText mOldPasswordView;

  @BindView(R.id.new_password)
  public EditText mNewPasswordView;

  @BindView(R.id.confirm_new_password)
  public EditText mConfirmNewPasswordView;

  @BindView(R.id.progress)
  public View mProgressView;

  @BindView(R.id.change_password_form)
  public View mChangePasswordFormView;

  /**
   * Non-null while a request is running; the click handler ignores taps until it is reset.
   */
  public PasswordChangeTask passwordTask = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_change_password);
    // Must follow setContentView so the binding can find the views for the @BindView fields.
    ButterKnife.bind(this, getWindow().getDecorView());

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
    }

    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);

    Button mSubmitButton = (Button) findViewById(R.id.submit_button);
    mSubmitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (passwordTask != null) {
            return;
          }

          // Reset errors.
          mOldPasswordView.setError(null);
          mNewPasswordView.setError(null);
          mConfirmNewPasswordView.setError(null);

          // Store values at the time of the password change attempt.
          String oldPassword = mOldPasswordView.getText().toString();
          String newPassword = mNewPasswordView.getText().toString();
          String confirmNewPassword =
            mConfirmNewPasswordView.getText().toString();

          boolean cancel = false;
          View focusView = null;

          // Check for a valid new password, if the user entered one.
          if (
            !TextUtils.isEmpty(newPassword) &&
            !(newPassword.length() > 0)
          ) {
            mNewPasswordView.setError(getString(R.string.error_invalid_password));
            focusView = mNewPasswordView;
            cancel = true;
          }

          // Check for a valid old password.
          if (TextUtils.isEmpty(oldPassword)) {
            mOldPasswordView.setError(getString(R.string.error_field_required));
            focusView = mOldPasswordView;
            cancel = true;
          } else if (TextUtils.isEmpty(newPassword)) {
            mNewPasswordView.setError(getString(R.string.error_field_required));
            focusView = mNewPasswordView;
            cancel = true;
          } else if (TextUtils.isEmpty(confirmNewPassword)) {
            mConfirmNewPasswordView.setError(getString(R.string.error_field_required));
            focusView = mConfirmNewPasswordView;
            cancel = true;
          } else if (!(oldPassword.length() > 0)) {
            mOldPasswordView.setError(getString(R.string.error_invalid_password));
            focusView = mOldPasswordView;
            cancel = true;
          } else if (!newPassword.equals(confirmNewPassword)) {
            mConfirmNewPasswordView.setError(getString(R.string.error_passwords_must_match));
            focusView = mConfirmNewPasswordView;
            cancel = true;
          }

          if (cancel) {
            focusView.requestFocus();
          } else {
            showProgress(true);
            passwordTask =
              new PasswordChangeTask(oldPassword, newPassword);
            passwordTask.execute((Void) null);
          }
        }
      });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }

  /**
   * Shows the progress UI and hides the change password form.
   */
  public void showProgress(final boolean show) {
    // Cross-fades the form and the progress view over the platform's short animation time.
    // Visibility is set at once and again when each fade ends, so the final state holds even if
    // the animation is cut short.
    int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

    mChangePasswordFormView.setVisibility(show ? View.GONE : View.VISIBLE);
    mChangePasswordFormView.animate()
      .setDuration(shortAnimTime)
      .alpha(show ? 0 : 1)
      .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            mChangePasswordFormView.setVisibility(show ? View.GONE : View.VISIBLE);
          }
        });

    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    mProgressView.animate()
      .setDuration(shortAnimTime)
      .alpha(show ? 1 : 0)
      .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
          }
        });
  }

  /**
   * Represents an asynchronous password change task.
   */
  public class PasswordChangeTask extends AsyncTask<Void, Void, Boolean> {
    public final String oldPassword;
    public final String newPassword;
    /**
     * Filled in by doInBackground and read in onPostExecute; it stays null when the call throws.
     */
    public ErrorResponse response;

    public PasswordChangeTask(String oldPassword, String newPassword) {
      this.oldPassword = oldPassword;
      this.newPassword = newPassword;
    }

    /**
     * Returns the response status, or false when the request failed.
     */
    @Override
    public Boolean doInBackground(Void... params) {
      // An exception is logged and leaves response null, which turns into a false result rather
      // than a crash.
      try {
        response =
          ApiClient.getApiService().changePassword(oldPassword, newPassword);
      } catch (Exception ex) {
        Timber.e(ex);
      }

      return response != null && response.getStatus();
    }

    @Override
    public void onPostExecute(final Boolean success) {
      // Clearing the task first lets the submit button start a new request.
      passwordTask = null;
      showProgress(false);

      if (success) {
        // Destroy login session and force a re-auth
        SharedPreferences.Editor editor = preferences.edit();
        // Removing the stored pin and the session cookies ends the session. The three flags then
        // start LoginActivity in a fresh task with the old back stack cleared.
        editor.putString("pin", null);
        editor.apply();

        ApiClient.getCookieJar().clear();

        Intent loginActivity = new Intent(ChangePasswordActivity.this, LoginActivity.class);
        loginActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(loginActivity);

        finish();
      } else if (response != null && "password_incorrect".equals(response.getError())) {
        // A password_incorrect error is shown on the old password field. Any other failure is
        // shown on the new password field, using the unknown_error string when there was no
        // response at all.
        mOldPasswordView.setError(response.getErrorMessage());
        mOldPasswordView.requestFocus();
      } else {
        mNewPasswordView.setError(response != null ? response.getErrorMessage() : getString(R.string.unknown_error));
        mNewPasswordView.requestFocus();
      }
    }

    @Override
    public void onCancelled() {
      // Resets the same state as a finished request, so the form can be submitted again.
      passwordTask = null;
      showProgress(false);
    }
  }
}
