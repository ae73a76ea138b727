/*
 * Tests the PIN screen. A new PIN must be entered twice. A mismatch goes back to the new-passcode
 * prompt with an error and stores nothing. A match stores the PIN AES-encrypted and starts the
 * main screen. When opened from settings, a correct stored PIN only closes the screen. Five wrong
 * entries log the user out: the login screen starts, the stored PIN and login flag are removed,
 * and the server's cookies are cleared.
 */
package com.evnetor.android.provider.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.testing.AppTestCase;
import com.scottyab.aescrypt.AESCrypt;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.model.notification.NotificationSettings;
import okhttp3.HttpUrl;

public class PinActivityTest extends AppTestCase {

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // ForceApp.notifications is static and shared with the screens, so each test replaces it
        // instead of inheriting an earlier test's value.
        ForceApp.notifications = new NotificationSettings();
        ForceApp.notifications.setAcceptedEula(true);
    }

    private void enter(PinActivity activity, String pin) {
        // Setting the text alone makes the screen check the PIN, with no submit action; idling
        // runs anything it posts.
        activity.mPinView.setText(pin);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void newPinIsConfirmedBeforeItIsStoredAndAMismatchStartsOver() throws Exception {
        PinActivity activity = Robolectric.buildActivity(PinActivity.class).setup().get();
        enter(activity, "1234");
        // This second entry acts as the confirmation of the first, and it does not match.
        enter(activity, "4321");
        assertEquals(activity.getString(R.string.passcode_mismatch_error), activity.mPinError.getText().toString());
        assertEquals(activity.getString(R.string.enter_new_passcode), activity.mPinTitle.getText().toString());
        assertNull(activity.preferences.getString("pin", null));

        enter(activity, "5678");
        assertEquals(activity.getString(R.string.confirm_passcode), activity.mPinTitle.getText().toString());
        enter(activity, "5678");

        String stored = activity.preferences.getString("pin", null);
        // Decrypting with the same key resource gives back the entered PIN, so the preference
        // holds the encrypted form, not the digits.
        assertEquals("5678", AESCrypt.decrypt(activity.getString(R.string.CRYPTO_KEY), stored));
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Later the stored PIN is asked for; from Settings a correct one only closes the screen.
        PinActivity again = Robolectric.buildActivity(PinActivity.class,
                new Intent().putExtra("comingFromSettings", true)).setup().get();
        enter(again, "5678");
        assertTrue(again.isFinishing());
        // Null means the correct PIN started no other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void fiveWrongPinsLogOutAndClearTheStoredLogin() throws Exception {
        // Logging in gives the cookie jar a session, so its clearing can be checked at the end.
        ApiClient.getApiService().login("dr.smith", "Knee#Recovery1");
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.TAG), Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.login_status), true)
                .putString("pin", AESCrypt.encrypt(app.getString(R.string.CRYPTO_KEY), "1234")).commit();
        PinActivity activity = Robolectric.buildActivity(PinActivity.class).setup().get();

        for (int i = 1; i <= 4; i++) enter(activity, "0000");
        // After four misses the toast reports one retry left, and there is no navigation yet.
        assertEquals(activity.getString(R.string.error_pin_retry, 1), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        enter(activity, "0000");
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.preferences.contains("pin"));
        assertFalse(activity.preferences.contains(activity.getString(R.string.login_status)));
        // An empty cookie list for the server's URL shows the session was dropped on logout.
        assertEquals(0, ApiClient.getCookieJar().loadForRequest(HttpUrl.get(server.url())).size());
    }
}
