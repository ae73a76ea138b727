package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics. com.google.firebase:firebase-crashlytics is served, but its
 * getInstance() needs a FirebaseApp started from the Firebase project's configuration
 * (google_app_id, an API key), which the app does not carry. It reports nothing anywhere: it
 * keeps the collection flag and the user id, and writes recorded exceptions to the log.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled;
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.w("Crashlytics", "user " + userId, throwable);
        }
    }
}
