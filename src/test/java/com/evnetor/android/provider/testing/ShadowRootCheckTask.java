package com.evnetor.android.provider.testing;

import app.security.root.RootCheckTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Tests begin behind the root check as well: Robolectric runs on a host whose su binary the check
 * finds, so every screen would log out and close. This shadow reports the device as the test
 * sets it, not rooted by default.
 */
@Implements(RootCheckTask.class)
public class ShadowRootCheckTask extends ShadowPausedAsyncTask<Boolean, Integer, Boolean> {

    public static boolean rooted;

    @Implementation
    public Boolean doInBackground(Boolean... booleans) {
        return rooted;
    }
}
