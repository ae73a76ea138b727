/*
 * Drives the login screen against the test server. A helper builds a fresh LoginActivity, fills in
 * the username and password, clicks sign in and drains the main looper. Good credentials must
 * store the login flag, set ForceApp.provider and move on to PinActivity. An empty field or a
 * wrong password must keep the screen, show an error and store no login.
 */
package com.evnetor.android.provider.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.testing.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class LoginActivityTest extends AppTestCase {

    @Before
    public void runTasksInline() {
        // Runs AsyncTask work inline in every test, so one looper idle finishes a whole sign-in.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private LoginActivity signIn(String username, String password) {
        // A new activity for each call, so no error or field text from an earlier attempt carries
        // over.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mUsernameView.setText(username);
        activity.mPasswordView.setText(password);
        activity.findViewById(R.id.sign_in_button).performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void goodCredentialsStoreTheLoginAndReachThePinScreen() {
        LoginActivity activity = signIn("dr.smith", "Knee#Recovery1");

        assertEquals(PinActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The successful login is stored as true under the login_status preference key, and the
        // account's provider, id 1 on the test server, is kept in ForceApp.provider.
        assertTrue(activity.preferences.getBoolean(activity.getString(R.string.login_status), false));
        assertEquals(Integer.valueOf(1), ForceApp.provider.getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordStaysOnLoginWithTheMessage() {
        // An empty username is refused before any request, with the required-field error on that
        // field.
        LoginActivity activity = signIn("", "Knee#Recovery1");
        assertEquals(activity.getString(R.string.error_field_required), activity.mUsernameView.getError().toString());

        activity.mUsernameView.setText("dr.smith");
        activity.mPasswordView.setText("Knee#Recovery2");
        // The keyboard's Done action on the password field submits like the button does, here with
        // a password that is one character off.
        activity.mPasswordView.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(getMainLooper()).idle();

        // The server's message for bad credentials goes on the password field.
        assertEquals("The username or password you entered is incorrect. Please try again.",
                activity.mPasswordView.getError().toString());
        // After the failure there is no next screen, the activity does not finish, and no login
        // flag is stored.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(activity.preferences.getBoolean(activity.getString(R.string.login_status), false));
    }
}
