package sdk.pendo.io.models;

import java.util.List;

/**
 * Stand-in for Pendo's guide step model (not served): the step's content and its activations.
 */
public class StepModel {

    private final StepContentModel stepContentModel;
    private final List<ActivationModel> stepActivations;

    public StepModel(StepContentModel stepContentModel, List<ActivationModel> stepActivations) {
        this.stepContentModel = stepContentModel;
        this.stepActivations = stepActivations;
    }

    public StepContentModel getStepContentModel() {
        return stepContentModel;
    }

    public List<ActivationModel> getStepActivations() {
        return stepActivations;
    }
}
