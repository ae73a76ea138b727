/*
 * Moves from one guide to another, using the guideId and nextGuideId parameters of the command.
 * When both are present and GuidesManager knows the next guide, it takes that guide's first step.
 * It records that step as the current StepSeen and flags the launch as coming from a guide step.
 * It then subscribes a LaunchNextGuideConsumer for the next guide to the full-screen-insert
 * observable. In every other case it only logs why nothing happened.
 */
package guide.insert.globalhandlers;

import sdk.pendo.io.actions.GuidesManager;
import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.actions.StepSeenManager;
import sdk.pendo.io.actions.VisualGuidesManager;
import sdk.pendo.io.logging.InsertLogger;
import sdk.pendo.io.models.GuideModel;
import sdk.pendo.io.models.StepModel;
import sdk.pendo.io.models.StepSeen;

public final class LaunchGuideCommandHandler implements sdk.pendo.io.j5.e<PendoCommand> {

    public static final LaunchGuideCommandHandler INSTANCE = new LaunchGuideCommandHandler();

    @Override
    public final void accept(PendoCommand pendoCommand) {
        String message;
        InsertLogger.d("LaunchGuideCommandHandler: ", pendoCommand.toString());
        // guideId is only checked for null and is not used afterwards; the guide that is launched
        // is always the one named by nextGuideId.
        String guideId = pendoCommand.getParamValueFromCommand("guideId");
        String nextGuideId = pendoCommand.getParamValueFromCommand("nextGuideId");
        if (guideId == null || nextGuideId == null) {
            message = "LaunchGuideCommandHandler -> either currGuideId or nextGuideId is null";
        } else {
            GuideModel guide = GuidesManager.INSTANCE.getGuide(nextGuideId);
            if (guide != null) {
                // The next guide must have at least one step. The same first StepModel is handed
                // to the consumer, so the step recorded as seen is the one whose activation
                // launches the guide.
                StepModel stepModel = guide.getSteps().get(0);
                StepSeen stepSeen = new StepSeen(nextGuideId, stepModel.getStepContentModel().getGuideStepId(), 0);
                StepSeenManager.getInstance().setCurrentStepSeen(stepSeen);
                // Both StepSeenManager updates happen before the subscription is made, so they are
                // already in place when LaunchNextGuideConsumer runs.
                StepSeenManager.getInstance().setIsLaunchGuideFromGuideStep(true);
                // Launch the next guide once the full screen insert state is reported
                VisualGuidesManager.getInstance().getIsFullScreenInsertShowingObservable().a(FullScreenStateFilter.INSTANCE).g().a(sdk.pendo.io.v8.a.a(new LaunchNextGuideConsumer(nextGuideId, stepModel), "LaunchGuideCommandHandler: is full screen guide displayed observer"));
                return;
            }
            message = "LaunchGuideCommandHandler: the next guide model is null";
        }
        InsertLogger.d(message);
    }
}
