/*
 * Checks that accepting the EULA on EulaTileActivity opens MainActivity and records the acceptance
 * both in the static ForceApp.notifications and on the server.
 */
package com.evnetor.android.provider.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class EulaTileActivityTest extends AppTestCase {

    @Test
    public void acceptingIsRecordedAndLeadsToTheMainScreen() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ApiClient.getApiService().login("nurse.jones", "Hip#Recovery2");
        // The activity updates this static preferences object, as the check below shows, so it is
        // filled from the server first. The login just before gives that request a session.
        ForceApp.notifications = ApiClient.getApiService().getPreferences();

        EulaTileActivity activity = Robolectric.buildActivity(EulaTileActivity.class).setup().get();
        activity.findViewById(R.id.accept_button).performClick();
        // Idling lets the result of the accept request run, and that result starts the next
        // screen.
        shadowOf(getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ForceApp.notifications.getAcceptedEula());
        // Reading the preferences from the server again, rather than trusting the static copy,
        // shows the acceptance was sent and not only kept in memory.
        assertTrue(ApiClient.getApiService().getPreferences().getAcceptedEula());
    }
}
