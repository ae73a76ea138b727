package app.ui.listeners;

import timber.log.Timber;
import android.content.IntentSender;

import com.evnetor.android.provider.activity.BaseActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Objects;

/**
 * Handles the result of an update-info request. The update flow starts only when an update is
 * available and an immediate update is allowed, the type that is passed to
 * startUpdateFlowForResult.
 */
public final class UpdateAvailableListener implements OnSuccessListener<AppUpdateInfo> {
    public final BaseActivity activity;

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        Objects.requireNonNull(activity);
        Timber.i("Current version: %s", appUpdateInfo.availableVersionCode());
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            Timber.i("Update available");
            try {
                // Uses request code 100. A SendIntentException is only passed to Timber.e, so a
                // failed launch leaves the activity running.
                activity.updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 100);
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
