/*
 * On each event it receives, clears the fully-displayed-after-animation mark that
 * GuidesActionsManager keeps for the captured insert's guide id. The event's contents are ignored.
 * The removal only runs when the mark is present, so repeated events change nothing further.
 */
package guide.insert.handlers;

import sdk.pendo.io.actions.GuidesActionsManager;
import sdk.pendo.io.actions.VisualInsert;
import sdk.pendo.io.l6.a;

public final class GuideDisplayedCleaner implements sdk.pendo.io.j5.e<a> {

    public final VisualInsert insert;

    public GuideDisplayedCleaner(VisualInsert visualInsert) {
        this.insert = visualInsert;
    }

    @Override
    public final void accept(a event) {
        if (GuidesActionsManager.getInstance().wasGuideFullyDisplayedAfterAnimation(this.insert.getGuideId())) {
            GuidesActionsManager.getInstance().removeGuideFullyDisplayedAfterAnimation(this.insert.getGuideId());
        }
    }
}
