/*
 * Consumes the PIN field's Done, unspecified and custom login editor actions by returning true
 * without calling the activity; any other action returns false so the default handling runs.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.PinActivity;

import java.util.Objects;

public final class PinEditorActionListener implements TextView.OnEditorActionListener {
    public final PinActivity pinActivity;

    @Override
    public final boolean onEditorAction(final TextView textView, int actionId, final KeyEvent keyEvent) {
        // Throws NullPointerException when built with a null activity, before its resources are
        // read.
        Objects.requireNonNull(pinActivity);
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == pinActivity.getResources().getInteger(R.integer.loginImeActionId) || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            return true;
        }
        else {
            return false;
        }
    }

    public PinEditorActionListener(final PinActivity pinActivity) {
        this.pinActivity = pinActivity;
    }
}
