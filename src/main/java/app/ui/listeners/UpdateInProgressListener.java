package app.ui.listeners;

import timber.log.Timber;
import android.content.IntentSender;

import com.evnetor.android.provider.activity.BaseActivity;

import java.util.Objects;

public final class UpdateInProgressListener implements f.f.b.e.a.i.c_2 {
    public final BaseActivity activity;

    @Override
    public final void a(Object result) {
        final BaseActivity activity = this.activity;
        final f.f.b.e.a.a.a appUpdateInfo = (f.f.b.e.a.a.a)result;
        Objects.requireNonNull(activity);
        // This uses the same call, 1 and request code 100 as UpdateAvailableListener, but runs
        // only when o() is 3.
        if (appUpdateInfo.o() == 3) {
            Timber.i("Update in progress", new Object[0]);
            try {
                activity.updateManager.b(appUpdateInfo, 1, activity, 100);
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
