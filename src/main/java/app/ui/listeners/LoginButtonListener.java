/*
 * Forwards each click on its view straight to the login activity's attemptLogin, with no checks of
 * its own.
 */
package app.ui.listeners;

import android.view.View;

import com.evnetor.android.provider.activity.LoginActivity;

public final class LoginButtonListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    @Override
    public final void onClick(final View view) {
        this.loginActivity.attemptLogin();
    }

    public LoginButtonListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
