/*
 * Drives the splash screen under Robolectric and checks where it routes. With a stored login flag
 * and a live server session, it loads the provider data into ForceApp's static fields and starts
 * the PIN screen. Without the flag, or without a network, it ends at the login screen. The setup
 * makes AsyncTasks run inline and opens the app's private preferences file named by R.string.TAG,
 * which the tests write to steer the splash logic and read to observe it. Each check of the next
 * screen first idles the main looper, so that posted navigation has run.
 */
package com.evnetor.android.provider.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.testing.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class SplashActivityTest extends AppTestCase {

    private Context app;
    private SharedPreferences prefs;

    @Before
    public void runTasksInline() {
        // Replacing the AsyncTask executor with Runnable::run makes background work finish on the
        // calling thread, so after setup() only main-looper posts remain, and next() drains those.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getString(R.string.TAG), Context.MODE_PRIVATE);
    }

    /**
     * Idles the main looper first so that a start posted by the splash logic has already happened.
     * getNextStartedActivity pops the queue of started intents, so a second call sees the
     * following start.
     */
    private String next(Activity activity) {
        shadowOf(getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aStoredLoginReloadsTheProviderAndGoesToThePinScreen() {
        // Logging in first gives the splash a server session to reload the provider with, and the
        // boolean written next makes it take the stored-login path.
        ApiClient.getApiService().login("dr.smith", "Knee#Recovery1");
        prefs.edit().putBoolean(app.getString(R.string.login_status), true).commit();

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(PinActivity.class.getName(), next(activity));
        assertEquals(Integer.valueOf(1), ForceApp.provider.getId());
        assertNotNull(ForceApp.notifications);
        assertNotNull(ForceApp.orgMessageTemplates);
        assertNotNull(ForceApp.inboundCoverages);
        assertEquals(6, ForceApp.drawerTitles.size());
    }

    @Test
    public void noStoredLoginOrNoNetworkGoesToLogin() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(activity));
        // The default of true passed to getBoolean means this passes only if the splash stored
        // false under the key, not if it merely left the key absent.
        assertFalse(prefs.getBoolean(app.getString(R.string.login_status), true));

        // Clearing the active network makes the second splash show a connection-error dialog
        // instead of routing at once, and its positive button then leads to login.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.connection_error), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
    }
}
