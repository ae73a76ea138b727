/*
 * Builds, for one guide id, two PendoCommand filters that match any insert and scope. One filter
 * matches NOTIFY_CLOSE commands of any event type. The other matches OUT_ANIMATION_DONE commands
 * with the ANIMATION_DONE event type.
 */
package guide.insert.handlers;

import java.util.concurrent.TimeUnit;

import sdk.pendo.io.actions.InsertCommandAction;
import sdk.pendo.io.actions.InsertCommandEventType;
import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.actions.PendoCommandsEventBus;
import sdk.pendo.io.actions.VisualAnimationManager$3;
import sdk.pendo.io.c5.a;
import sdk.pendo.io.d5.f;
import sdk.pendo.io.j5.i;

public final class AnimationCompletionAction implements sdk.pendo.io.d5.h {

    public final String guideId;

    public AnimationCompletionAction(String guideId) {
        this.guideId = guideId;
    }

    @Override
    public final a a(f source) {
        i<PendoCommand> closeFilter = PendoCommand.createFilter("any", "any", InsertCommandAction.InsertCommandGlobalAction.NOTIFY_CLOSE, InsertCommandEventType.INSERT_COMMAND_EVENT_TYPE_ANY, PendoCommand.InsertCommandScope.INSERT_COMMAND_SCOPE_ANY);
        // The close filter is applied to the shared command event bus with a value of 17 in
        // TimeUnit.SECONDS, and the result is combined with the source. The guide id and both
        // filters then go to VisualAnimationManager$3.
        return source.b(PendoCommandsEventBus.getInstance().getCommandEventBus().a(closeFilter).a(17L, TimeUnit.SECONDS)).a(new VisualAnimationManager$3(this.guideId, closeFilter, PendoCommand.createFilter("any", "any", InsertCommandAction.InsertCommandGlobalAction.OUT_ANIMATION_DONE, InsertCommandEventType.SdkEventType.ANIMATION_DONE, PendoCommand.InsertCommandScope.INSERT_COMMAND_SCOPE_ANY)));
    }
}
