package sdk.pendo.io.x8;

import sdk.pendo.io.actions.StepSeenManager;

/**
 * Stand-in for Pendo's global state reset (not served): forgets the current seen step.
 */
public class m {

    public static void a() {
        StepSeenManager.getInstance().setCurrentStepSeen(null);
        StepSeenManager.getInstance().setIsLaunchGuideFromGuideStep(false);
    }
}
