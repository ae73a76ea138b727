/*
 * Reacts to a Boolean signal without reading its value. When PlatformStateManager reports a React
 * Native app, it calls q() on sdk.pendo.io.w8.c.B. Otherwise it passes Boolean.TRUE to a() on the
 * object returned by h().
 */
package guide.insert.handlers;

import org.json.JSONException;

import sdk.pendo.io.sdk.react.PlatformStateManager;

public final class ReactStateConsumer implements sdk.pendo.io.j5.e<Boolean> {

    public static final ReactStateConsumer INSTANCE = new ReactStateConsumer();

    @Override
    public final void accept(Boolean value) throws JSONException {
        if (PlatformStateManager.INSTANCE.isReactNativeApp()) {
            sdk.pendo.io.w8.c.B.q();
            return;
        }
        sdk.pendo.io.w8.c.B.h().a(Boolean.TRUE);
    }
}
