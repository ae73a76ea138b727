/*
 * Drives the change-password screen against the test server that AppTestCase provides, after a
 * real login in setup. Each submission fills the three fields, clicks submit and drains the main
 * looper. The tests then check the field errors, the next started activity, the stored
 * preferences, the cookies, and which password the server accepts.
 */
package com.evnetor.android.provider.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.testing.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import okhttp3.HttpUrl;

public class ChangePasswordActivityTest extends AppTestCase {

    private ChangePasswordActivity activity;

    @Before
    public void logInAndOpen() {
        // Runs each AsyncTask's background work inline, so a click followed by one looper idle
        // completes the request and its result callback.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // This login gives the shared ApiClient the session whose cookies the success case later
        // expects to be cleared. Asserting the status stops the test early if the account is
        // refused.
        assertTrue(ApiClient.getApiService().login("dr.smith", "Knee#Recovery1").getStatus());
        activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    private void submit(String oldPassword, String newPassword, String confirmPassword) {
        activity.mOldPasswordView.setText(oldPassword);
        activity.mNewPasswordView.setText(newPassword);
        activity.mConfirmNewPasswordView.setText(confirmPassword);
        activity.findViewById(R.id.submit_button).performClick();
        // Idling runs the result callback, which sets the field errors or starts the next screen;
        // without it, the assertions would see the state from before the response.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void serverErrorsAreShownAndSuccessReturnsToLoginUnderTheNewPassword() {
        submit("Wrong#Password1", "Fresh#Password9", "Fresh#Password9");
        // Server errors go on the field they concern: a wrong current password on the old-password
        // field, and a too-short new one on the new-password field, each with the server's text.
        assertEquals("Your current password is incorrect.", activity.mOldPasswordView.getError().toString());
        submit("Knee#Recovery1", "short", "short");
        assertEquals("Your new password must be at least 8 characters long.", activity.mNewPasswordView.getError().toString());
        // Neither refused attempt leaves the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A PIN is stored first so that success can be shown to remove it along with the session.
        activity.preferences.edit().putString("pin", "1234").apply();
        submit("Knee#Recovery1", "Fresh#Password9", "Fresh#Password9");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // With CLEAR_TASK the login screen becomes the only one in the task, and this activity
        // finishes as well.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
        assertFalse(activity.preferences.contains("pin"));
        // After success the cookie jar holds nothing for the server, and the server accepts the
        // new password, which shows the change reached it.
        assertTrue(ApiClient.getCookieJar().loadForRequest(HttpUrl.get(server.url())).isEmpty());
        assertTrue(ApiClient.getApiService().login("dr.smith", "Fresh#Password9").getStatus());
    }

    @Test
    public void aRequestThatFailsIsShownAndKeepsTheScreen() {
        // With the server stopped, the request fails at the connection and gets no server reply
        // with a message.
        server.stop();
        submit("Knee#Recovery1", "Fresh#Password9", "Fresh#Password9");
        // A failure that carries no server message shows the generic unknown_error text on the
        // new-password field.
        assertEquals(activity.getString(R.string.unknown_error), activity.mNewPasswordView.getError().toString());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyOrMismatchedFieldsAreRefusedWithoutARequest() {
        // Each case differs from a valid submission in exactly one field, so the error lands on
        // that field.
        String required = activity.getString(R.string.error_field_required);
        submit("", "Fresh#Password9", "Fresh#Password9");
        assertEquals(required, activity.mOldPasswordView.getError().toString());
        submit("Knee#Recovery1", "", "Fresh#Password9");
        assertEquals(required, activity.mNewPasswordView.getError().toString());
        submit("Knee#Recovery1", "Fresh#Password9", "");
        assertEquals(required, activity.mConfirmNewPasswordView.getError().toString());
        submit("Knee#Recovery1", "Fresh#Password9", "Other#Password9");
        assertEquals(activity.getString(R.string.error_passwords_must_match), activity.mConfirmNewPasswordView.getError().toString());

        assertFalse(activity.isFinishing());
        // The old password still logs in, so none of these submissions changed it on the server,
        // not even the mismatched one whose new password was valid.
        assertTrue(ApiClient.getApiService().login("dr.smith", "Knee#Recovery1").getStatus());
    }
}
