package com.evnetor.android.provider.testing;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.evnetor.android.provider.activity.BaseActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Tests begin behind the signing-certificate check: a test build never carries the release
 * certificate, so every screen would report tampering and close. This shadow skips that teardown
 * unless a test sets enforceSignature to see the check act.
 */
@Implements(BaseActivity.class)
public class ShadowBaseActivity extends ShadowActivity {

    public static boolean enforceSignature;

    @RealObject
    private BaseActivity realActivity;

    @Implementation
    public void handleTampering(boolean isTamperedDevice) {
        if (enforceSignature) {
            reflector(BaseActivityReflector.class, realActivity).handleTampering(isTamperedDevice);
        }
    }

    @ForType(BaseActivity.class)
    interface BaseActivityReflector {
        @Direct
        void handleTampering(boolean isTamperedDevice);
    }
}
