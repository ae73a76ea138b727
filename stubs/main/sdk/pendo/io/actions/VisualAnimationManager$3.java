package sdk.pendo.io.actions;

import sdk.pendo.io.j5.i_2;

/**
 * Stand-in for a command filter of Pendo's insert animation manager (not served): passes the
 * commands for its guide that either of its two filters matches.
 */
public class VisualAnimationManager$3 implements i_2<PendoCommand> {

    private final String guideId;
    private final i_2<PendoCommand> closeFilter;
    private final i_2<PendoCommand> animationDoneFilter;

    public VisualAnimationManager$3(String guideId, i_2<PendoCommand> closeFilter, i_2<PendoCommand> animationDoneFilter) {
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
