package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.LoginActivity;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginActivity loginActivity;

    @Override
    public final boolean onEditorAction(final TextView textView, int actionId, final KeyEvent keyEvent) {
        // Besides Done and an unspecified action, the resource value lets the
        // field's custom action trigger login too. Returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == loginActivity.getResources().getInteger(R.integer.loginImeActionId) || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            loginActivity.attemptLogin();
            return true;
        }
        else {
            return false;
        }
    }

    public LoginEditorActionListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
