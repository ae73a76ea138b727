package sdk.pendo.io.actions;

import sdk.pendo.io.j5.i;

/**
 * Stand-in for a command filter of Pendo's insert animation manager (not served): passes the
 * commands for its guide that either of its two filters matches.
 */
public class VisualAnimationManager$3 implements i<PendoCommand> {

    private final String guideId;
    private final i<PendoCommand> closeFilter;
    private final i<PendoCommand> animationDoneFilter;

    public VisualAnimationManager$3(String guideId, i<PendoCommand> closeFilter, i<PendoCommand> animationDoneFilter) {
        this.guideId = guideId;
        this.closeFilter = closeFilter;
        this.animationDoneFilter = animationDoneFilter;
    }

    @Override
    public boolean test(PendoCommand command) throws Exception {
        return guideId.equals(command.getDestinationId())
                && (closeFilter.test(command) || animationDoneFilter.test(command));
    }
}
