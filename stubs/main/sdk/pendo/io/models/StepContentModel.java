package sdk.pendo.io.models;

/**
 * Stand-in for Pendo's step content model (not served): only the step id is used.
 */
public class StepContentModel {

    private final String guideStepId;

    public StepContentModel(String guideStepId) {
        this.guideStepId = guideStepId;
    }

    public String getGuideStepId() {
        return guideStepId;
    }
}
