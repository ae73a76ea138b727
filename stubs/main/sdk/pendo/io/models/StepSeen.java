package sdk.pendo.io.models;

/**
 * Stand-in for Pendo's seen-step record (not served): which step of which guide was seen.
 */
public class StepSeen {

    private final String guideId;
    private final String guideStepId;
    private final int stepIndex;

    public StepSeen(String guideId, String guideStepId, int stepIndex) {
        this.guideId = guideId;
        this.guideStepId = guideStepId;
        this.stepIndex = stepIndex;
    }
}
