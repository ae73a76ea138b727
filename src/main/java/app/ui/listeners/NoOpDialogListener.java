/*
 * Dialog click handler that does nothing: it keeps no reference to the activity it gets and
 * ignores every click.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.evnetor.android.provider.activity.BaseActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(BaseActivity activity) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {}
}
