package guide.insert.globalhandlers;

import org.json.JSONException;

import sdk.pendo.io.actions.ActivationManager;
import sdk.pendo.io.actions.handlers.InsertGlobalCommandHandler;
import sdk.pendo.io.models.ActivationModel;
import sdk.pendo.io.models.StepModel;

public final class LaunchNextGuideConsumer implements sdk.pendo.io.j5.e_2<Boolean> {

    public final String guideId;
    public final StepModel nextStep;

    public LaunchNextGuideConsumer(String guideId, StepModel stepModel) {
        this.guideId = guideId;
        this.nextStep = stepModel;
    }

    /**
     * The emitted value is ignored. nextStep must have at least one activation, and only the first
     * activation's event is used.
     */
    @Override
    public final void accept(Boolean value) throws JSONException {
        String guideId = this.guideId;
        StepModel stepModel = this.nextStep;
        String destination = InsertGlobalCommandHandler.INSERT_GLOBAL_COMMAND_DEST;
        ActivationManager.INSTANCE.handleLaunchGuideFromGuide(guideId,
                ((ActivationModel) stepModel.getStepActivations().get(0)).getEvent());
    }
}
