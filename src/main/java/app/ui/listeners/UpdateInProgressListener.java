package app.ui.listeners;

import timber.log.Timber;
import android.content.IntentSender;

import com.evnetor.android.provider.activity.BaseActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.util.Objects;

public final class UpdateInProgressListener implements OnSuccessListener<Object> {
    public final BaseActivity activity;

    @Override
    public final void onSuccess(Object result) {
        final BaseActivity activity = this.activity;
        final AppUpdateInfo appUpdateInfo = (AppUpdateInfo)result;
        Objects.requireNonNull(activity);
        // This uses the same call, 1 and request code 100 as UpdateAvailableListener, but runs
        // only when updateAvailability() is 3.
        if (appUpdateInfo.updateAvailability() == 3) {
            Timber.i("Update in progress", new Object[0]);
            try {
                activity.updateManager.startUpdateFlowForResult(appUpdateInfo, 1, activity, 100);
            }
            catch (IntentSender.SendIntentException ex) {
                Timber.e(ex);
            }
        }
    }

    public UpdateInProgressListener(final BaseActivity activity) {
        this.activity = activity;
    }
}
