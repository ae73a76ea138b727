package sdk.pendo.io.actions;

import sdk.pendo.io.models.StepSeen;

/**
 * Stand-in for Pendo's seen-step tracker (not served): the current seen step and whether it was
 * launched from another guide.
 */
public class StepSeenManager {

    private static final StepSeenManager INSTANCE = new StepSeenManager();

    private volatile StepSeen currentStepSeen;
    private volatile boolean launchGuideFromGuideStep;

    public static StepSeenManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentStepSeen(StepSeen stepSeen) {
        this.currentStepSeen = stepSeen;
    }

    public void setIsLaunchGuideFromGuideStep(boolean launchGuideFromGuideStep) {
        this.launchGuideFromGuideStep = launchGuideFromGuideStep;
    }
}
