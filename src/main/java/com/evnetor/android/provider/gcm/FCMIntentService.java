/*
 * Receives Firebase Cloud Messaging pushes and token refreshes, working through the private
 * "FORCE" preferences that onCreate opens before either callback runs. An incoming message with a
 * "msg" data value posts one high-priority notification, but only while the notifications setting
 * is on. Tapping it opens SplashActivity with a "type" extra of "alert" or "message". When
 * Firebase issues a new token, the token and app version are stored and notifications are switched
 * back on. The token then goes to FcmTokenRegistrationTask if the user is logged in, or is flagged
 * as not yet sent.
 */
package com.evnetor.android.provider.gcm;

import timber.log.Timber;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.gcm.FcmTokenRegistrationTask;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.SplashActivity;
import com.evnetor.android.provider.application.ForceApp;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FCMIntentService extends FirebaseMessagingService {
    public NotificationManager notificationManager;
    public SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both callbacks read this field, so it has to be set here, before any message or token
        // arrives.
        preferences = getSharedPreferences("FORCE", Context.MODE_PRIVATE);
    }

    @Override
    public void onMessageReceived(RemoteMessage msg) {
        super.onMessageReceived(msg);

        Map<String, String> data = msg.getData();
        // A missing setting counts as enabled, so notifications show until the user turns them
        // off.
        Boolean notificationsEnabled = preferences.getBoolean(getResources().getString(R.string.notifications_setting), true);
        // Payloads without a "msg" key also fall to the else branch and are logged as disabled,
        // even when the setting is on.
        if (notificationsEnabled && data.get("msg") != null) {

            String bodyText = data.get("msg");

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            Intent intent = new Intent(this, SplashActivity.class);
            // The match ignores case: a body such as "New ALERT from care team" gives type
            // "alert", and anything else gives "message".
            if (bodyText.toLowerCase().contains("alert"))  {
                intent.putExtra("type", "alert");
            } else {
                intent.putExtra("type", "message");
            }
            // If SplashActivity is already in the task, activities above it are cleared and it
            // receives this intent instead of being created again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Every message uses request code 0, so FLAG_UPDATE_CURRENT overwrites the extras of
            // the existing pending intent and the newest type wins.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder builder = null;
            // From Android O a notification needs a channel, and the channel is created again on
            // each message under the same ID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CharSequence name = getString(R.string.channel_name);
                    String description = getString(R.string.channel_description);
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel(getString(R.string.CHANNEL_ID), name, importance);
                    mChannel.setDescription(description);
                    Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build();
                    mChannel.setSound(sound, audioAttributes);
                    // Timings in milliseconds: wait 0, vibrate 1000, pause 1000, vibrate 1000,
                    // pause 1000.
                    mChannel.setVibrationPattern(new long[]{0, 1000, 1000, 1000, 1000});
                    mChannel.setLightColor(Color.WHITE);
                    mChannel.setShowBadge(true);
                    notificationManager = getSystemService(NotificationManager.class);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(mChannel);
                    }
                }
                builder = new Notification.Builder(this, getString(R.string.CHANNEL_ID));
            } else {
                // Before O there are no channels, so sound, vibration and priority come from
                // setPriority and setDefaults below.
                builder = new Notification.Builder(this);
            }

            builder.setSmallIcon(R.drawable.ic_stat_force_avatar);
            builder.setContentTitle("Acme Health");
            builder.setContentText(bodyText);
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher));
            Notification.BigTextStyle style = new Notification.BigTextStyle();
            style.bigText(bodyText);
            builder.setStyle(style);
            builder.setColor(ContextCompat.getColor(this, R.color.accent));
            builder.setCategory("msg");
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            // The fixed ID 1 makes each new message replace the notification already shown instead
            // of adding another.
            notificationManager.notify(1, builder.build());
        } else {
            Timber.e("Notifications Disabled");
        }

        // The full data map is logged for every message, whether or not a notification was posted.
        Timber.i("Received: " + data.toString());
    }

    @Override
    public void onNewToken(String regId) {
        super.onNewToken(regId);

        int appVersion = ForceApp.appVersionCode;
        Timber.i("Saving regId on app version " + appVersion);
        // The token is stored together with the app version under which it was obtained.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("registration_id", regId);
        editor.putInt("appVersion", appVersion);
        editor.apply();

        // A new token turns notifications back on, overriding any earlier user choice; the same
        // editor is applied a second time to write it.
        editor.putBoolean(getResources().getString(R.string.notifications_setting), true);
        editor.apply();

        boolean loginStatus = preferences.getBoolean(getResources().getString(R.string.login_status), false);
        // The token is sent now only if the user is logged in; otherwise fcm_token_sent is set to
        // false to record that this token has not been registered.
        if(loginStatus) {
            new FcmTokenRegistrationTask(this, regId).execute(null, null, null);
        } else {
            preferences.edit().putBoolean(getResources().getString(R.string.fcm_token_sent), false).apply();
        }

        Timber.d("Received NEW TOKEN: " + regId);
    }
}
