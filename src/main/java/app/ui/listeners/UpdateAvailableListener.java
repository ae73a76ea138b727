package app.ui.listeners;

import timber.log.Timber;
import android.content.IntentSender;

import com.evnetor.android.provider.activity.BaseActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import java.util.Objects;

/**
 * Handles the result of an update-info request. The update flow starts only when
 * updateAvailability() is 2 and type 1 (immediate) is allowed, the type that is passed to
 * startUpdateFlowForResult.
 */
public final class UpdateAvailableListener implements OnSuccessListener<Object> {
    public final BaseActivity activity;

    @Override
    public final void onSuccess(Object result) {
        final BaseActivity activity = this.activity;
        final AppUpdateInfo appUpdateInfo = (AppUpdateInfo)result;
        Objects.requireNonNull(activity);
        Timber.i("Current version: %s", new Object[] { appUpdateInfo.availableVersionCode() });
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
            Timber.i("Update available", new Object[0]);
            try {
                // Uses request code 100. A SendIntentException is only passed to Timber.e, so a
                // failed launch leaves the activity running.
                activity.updateManager.startUpdateFlowForResult(appUpdateInfo, 1, activity, 100);
            }
            catch (IntentSender.SendIntentException ex) {
                Timber.e(ex);
            }
        }
    }

    public UpdateAvailableListener(final BaseActivity activity) {
        this.activity = activity;
    }
}
