/*
 * Launches a guide from within another guide when a Boolean arrives, ignoring its value. It calls
 * ActivationManager with the stored guide id and the event of the stored step's first activation,
 * so that step needs at least one activation.
 */
package guide.insert.globalhandlers;

import org.json.JSONException;

import sdk.pendo.io.actions.ActivationManager;
import sdk.pendo.io.models.StepModel;

public final class LaunchNextGuideConsumer implements sdk.pendo.io.j5.e<Boolean> {

    public final String guideId;
    public final StepModel nextStep;

    public LaunchNextGuideConsumer(String guideId, StepModel stepModel) {
        this.guideId = guideId;
        this.nextStep = stepModel;
    }

    @Override
    public final void accept(Boolean value) throws JSONException {
        ActivationManager.INSTANCE.handleLaunchGuideFromGuide(guideId,
                this.nextStep.getStepActivations().get(0).getEvent());
    }
}
