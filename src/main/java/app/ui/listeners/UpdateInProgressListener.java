/*
 * Resumes an immediate in-app update when the update info shows one the app already started, using
 * the activity's update manager; any other availability value does nothing.
 */
package app.ui.listeners;

import timber.log.Timber;
import android.content.IntentSender;

import com.evnetor.android.provider.activity.BaseActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Objects;

public final class UpdateInProgressListener implements OnSuccessListener<AppUpdateInfo> {
    public final BaseActivity activity;

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        Objects.requireNonNull(activity);
        // This uses the same call, update type and request code 100 as UpdateAvailableListener,
        // but runs only when an update the app started is already in progress.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            Timber.i("Update in progress");
            try {
                // The activity gets the flow's outcome in onActivityResult with request code 100.
                activity.updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 100);
            }
            catch (IntentSender.SendIntentException ex) {
                // The exception is only logged, so a failed launch leaves the activity running.
                Timber.e(ex);
            }
        }
    }

    public UpdateInProgressListener(final BaseActivity activity) {
        this.activity = activity;
    }
}
