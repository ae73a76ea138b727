/*
 * Tests the checks SettingsActivity runs when it opens: the secure-window flag, a root check, a
 * hooking-framework package, the signing certificate and an available immediate update. The test
 * shadows ShadowRootCheckTask and ShadowBaseActivity expose static switches that force the root
 * and signature failures. Each failed check finishes the screen with its own error toast. The root
 * test also shows the login flag reset and the cookies cleared. The update test makes Play's
 * app-update factory return a FakeAppUpdateManager.
 */
package com.evnetor.android.provider.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.WindowManager;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.testing.AppTestCase;
import com.evnetor.android.provider.testing.ShadowBaseActivity;
import com.evnetor.android.provider.testing.ShadowRootCheckTask;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import okhttp3.HttpUrl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The checks every screen runs: root, signing certificate, screenshots and in-app update. */
public class ScreenChecksTest extends AppTestCase {

    @Before
    public void logIn() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The login gives the cookie jar a session that a failed check is expected to clear.
        ApiClient.getApiService().login("dr.smith", "Knee#Recovery1");
        // The flag is written to the "FORCE" file so the logout can be seen turning it off.
        prefs().edit().putBoolean("login_status", true).commit();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FORCE", Context.MODE_PRIVATE);
    }

    private SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aRootedOrHookedDeviceOrAForeignSignatureLogsOutAndCloses() {
        SettingsActivity activity = open();
        assertFalse(activity.isFinishing());
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        ShadowRootCheckTask.rooted = true;
        activity = open();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.rooted_device_error), ShadowToast.getTextOfLatestToast());
        // The default is true, so false here means false was actually written, not that the key is
        // missing.
        assertFalse(prefs().getBoolean("login_status", true));
        assertTrue(ApiClient.getCookieJar().loadForRequest(HttpUrl.get(server.url())).isEmpty());

        // The root switch is reset so the next check fails for its own reason alone.
        ShadowRootCheckTask.rooted = false;
        // A hooking framework is caught in a build that is not debuggable.
        PackageInfo hook = new PackageInfo();
        hook.packageName = "de.robv.android.xposed.installer";
        hook.applicationInfo = new ApplicationInfo();
        hook.applicationInfo.packageName = hook.packageName;
        // Installing the package in the shadow package manager makes the screen find the hooking
        // framework.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(hook);
        activity = open();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.debugged_device_error), ShadowToast.getTextOfLatestToast());
        // The package is removed so only the signature check fails in the next open.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(hook.packageName);

        ShadowBaseActivity.enforceSignature = true;
        activity = open();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.tampered_device_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = ScreenChecksTest.ShadowStore.class, instrumentedPackages = "com.google.android.play.core.appupdate")
    public void anAvailableImmediateUpdateStartsTheUpdateFlow() {
        ShadowStore.store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // This reports an update with version code 91 that allows only the immediate flow.
        ShadowStore.store.setUpdateAvailable(91, AppUpdateType.IMMEDIATE);

        open();

        // The screen saw the update and started the immediate flow on the fake manager.
        assertTrue(ShadowStore.store.isImmediateFlowVisible());
    }

    /** The store's answer comes from Play's own test double. */
    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowStore {
        /**
         * The field is static because the shadowed create method is static; the test sets it
         * before the screen opens.
         */
        static FakeAppUpdateManager store;

        @Implementation
        public static AppUpdateManager create(Context context) {
            // Every create call, for any context, returns the one fake manager.
            return store;
        }
    }
}
