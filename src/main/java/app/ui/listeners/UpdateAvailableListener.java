package app.ui.listeners;

import timber.log.Timber;
import android.content.IntentSender;

import com.evnetor.android.provider.activity.BaseActivity;

import java.util.Objects;

/**
 * Handles the result of an update-info request. The update flow starts only when o() is 2 and
 * b(...) is non-null for the same 1 that is passed to updateManager.b.
 */
public final class UpdateAvailableListener implements f.f.b.e.a.i.c_2 {
    public final BaseActivity activity;

    @Override
    public final void a(Object result) {
        final BaseActivity activity = this.activity;
        final f.f.b.e.a.a.a appUpdateInfo = (f.f.b.e.a.a.a)result;
        Objects.requireNonNull(activity);
        Timber.i("Current version: %s", new Object[] { appUpdateInfo.c() });
        if (appUpdateInfo.o() == 2 && appUpdateInfo.b(f.f.b.e.a.a.c_2.c(1)) != null) {
            Timber.i("Update available", new Object[0]);
            try {
                // Uses request code 100. A SendIntentException is only passed to o.a.a.c, so a
                // failed launch leaves the activity running.
                activity.updateManager.b(appUpdateInfo, 1, activity, 100);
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
