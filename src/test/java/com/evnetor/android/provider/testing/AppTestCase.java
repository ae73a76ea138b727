package com.evnetor.android.provider.testing;

import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import backend.PortalServer;

import com.squareup.picasso.PicassoProvider;

/**
 * Base of the screen tests: a fresh backend stand-in for each test, ApiClient pointed at it, and
 * the process-wide state of ForceApp and ApiClient as a new process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected PortalServer server;

    @Before
    public void startBackend() throws Exception {
        ShadowBaseActivity.enforceSignature = false;
        ShadowRootCheckTask.rooted = false;
        // ForceApp.onCreate has already run for this test and set the fields it owns.
        List<String> setByOnCreate = Arrays.asList("appContext", "crashlytics", "appVersionCode", "appVersion");
        for (Field field : ForceApp.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) && !setByOnCreate.contains(field.getName())) {
                field.set(null, field.getType() == int.class ? (Object) 0 : null);
            }
        }
        // On a device Android creates the providers the manifest lists, Picasso's among them.
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = PortalServer.start();
        ApiClient.endpoint = server.url();
        ApiClient.forceApi = null;
        ApiClient.persistentCookieJar = null;
    }

    @After
    public void stopBackend() {
        server.stop();
    }
}
