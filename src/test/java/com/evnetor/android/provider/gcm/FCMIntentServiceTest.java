/*
 * Checks the push-messaging service created by Robolectric.setupService. A data message with a msg
 * field posts notification 1, whose tap opens the splash screen with a type extra that follows the
 * text, unless notifications_setting is false. A new FCM token is sent to the server only while
 * login_status is true, and the outcome is recorded in the FORCE preferences.
 */
package com.evnetor.android.provider.gcm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evnetor.android.provider.activity.SplashActivity;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.testing.AppTestCase;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class FCMIntentServiceTest extends AppTestCase {

    private FCMIntentService service;
    private SharedPreferences prefs;

    @Before
    public void createService() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        service = Robolectric.setupService(FCMIntentService.class);
        // The service's preferences file is FORCE: tests write notifications_setting and
        // login_status there, and read fcm_token_sent and registration_id back.
        prefs = service.getSharedPreferences("FORCE", Context.MODE_PRIVATE);
    }

    private RemoteMessage push(String msg) {
        // Builds a data-only message addressed to "provider", carrying the text under the msg key
        // that the service reads.
        return new RemoteMessage.Builder("provider").addData("msg", msg).build();
    }

    @Test
    public void aDataMessagePostsANotificationThatOpensTheSplashUnlessSwitchedOff() {
        service.onMessageReceived(push("New ALERT from Maria Lopez"));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("New ALERT from Maria Lopez", shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        // An ALERT text gives type alert and a plain new message gives type message. Both use
        // notification id 1, so the second replaces the first.
        assertEquals("alert", open.getStringExtra("type"));
        // A later message replaces the pending tap with its own type.
        service.onMessageReceived(push("A new message"));
        assertEquals("message", shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent().getStringExtra("type"));

        manager.cancelAll();
        prefs.edit().putBoolean("notifications_setting", false).commit();
        service.onMessageReceived(push("A new message"));
        // Everything is canceled first, so a null here proves that the switched-off message posted
        // nothing.
        assertNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void aNewTokenReachesTheBackendOnlyWhenLoggedIn() {
        service.onNewToken("token-before-login");
        // Before login the token is not sent, and fcm_token_sent is stored as false. Reading it
        // through getAll makes an absent key fail instead of defaulting.
        assertEquals(Boolean.FALSE, prefs.getAll().get("fcm_token_sent"));

        ApiClient.getApiService().login("dr.smith", "Knee#Recovery1");
        prefs.edit().putBoolean("login_status", true).commit();
        service.onNewToken("token-after-login");
        // Idling runs the posted send. The server then holds the token under the provider's
        // mobile_ids, keyed by ApiClient.clientId.
        shadowOf(getMainLooper()).idle();

        assertTrue(prefs.getBoolean("fcm_token_sent", false));
        assertEquals("token-after-login", prefs.getString("registration_id", null));
        assertEquals("token-after-login", server.store.getAsJsonArray("providers").get(0).getAsJsonObject()
                .getAsJsonObject("mobile_ids").get(ApiClient.clientId).getAsString());
    }
}
