package app.ui.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.LoginActivity;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginActivity loginActivity;

    @Override
    public final boolean onEditorAction(final TextView textView, int actionId, final KeyEvent keyEvent) {
        final LoginActivity loginActivity = this.loginActivity;
        // 6 is IME_ACTION_DONE and 0 is IME_ACTION_UNSPECIFIED. The resource value lets the
        // field's custom action trigger login too. Returning true consumes the event.
        if (actionId == 6 || actionId == loginActivity.getResources().getInteger(R.integer.loginImeActionId) || actionId == 0) {
            loginActivity.attemptLogin();
            actionId = 1;
        }
        else {
            actionId = 0;
        }
        return actionId != 0;
    }

    public LoginEditorActionListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
