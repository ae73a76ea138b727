package sdk.pendo.io.models;

import java.util.List;

/**
 * Stand-in for Pendo's guide model (not served): a guide id and its steps.
 */
public class GuideModel {

    private final String guideId;
    private final List<StepModel> steps;

    public GuideModel(String guideId, List<StepModel> steps) {
        this.guideId = guideId;
        this.steps = steps;
    }

    public String getGuideId() {
        return guideId;
    }

    public List<StepModel> getSteps() {
        return steps;
    }
}
