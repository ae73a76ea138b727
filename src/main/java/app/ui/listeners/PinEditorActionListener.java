package app.ui.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.PinActivity;

import java.util.Objects;

public final class PinEditorActionListener implements TextView.OnEditorActionListener {
    public final PinActivity pinActivity;

    @Override
    public final boolean onEditorAction(final TextView textView, int actionId, final KeyEvent keyEvent) {
        final PinActivity pinActivity = this.pinActivity;
        Objects.requireNonNull(pinActivity);
        // These are the same action ids as the login field. A match only returns true, which
        // consumes the event so default handling does not run. Nothing else happens.
        if (actionId == 6 || actionId == pinActivity.getResources().getInteger(R.integer.loginImeActionId) || actionId == 0) {
            actionId = 1;
        }
        else {
            actionId = 0;
        }
        return actionId != 0;
    }

    public PinEditorActionListener(final PinActivity pinActivity) {
        this.pinActivity = pinActivity;
    }
}
