package sdk.pendo.io.sdk.react;

/**
 * Stand-in for Pendo's platform check (not served): an app is React Native when React Native's
 * application type is on the class path.
 */
public class PlatformStateManager {

    public static final PlatformStateManager INSTANCE = new PlatformStateManager();

    public boolean isReactNativeApp() {
        try {
            Class.forName("com.facebook.react.ReactApplication");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
