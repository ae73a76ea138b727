package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics, which is not served here. It reports nothing anywhere: it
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
