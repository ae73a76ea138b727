package sdk.pendo.io.actions;

/**
 * Stand-in for Pendo's activation manager (not served): keeps the last guide launched from a
 * guide and the activation event it was launched with.
 */
public class ActivationManager {

    public static final ActivationManager INSTANCE = new ActivationManager();

    private volatile String launchedGuideId;
    private volatile String launchEvent;

    public synchronized void handleLaunchGuideFromGuide(String guideId, String event) {
        this.launchedGuideId = guideId;
        this.launchEvent = event;
    }
}
