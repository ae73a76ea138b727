/*
 * Ignores the Long tick and passes it only while the captured VisualInsert reports isShowing(), so
 * each tick is kept or dropped based on the insert's visibility at that moment.
 */
package guide.insert.handlers;

import sdk.pendo.io.actions.VisualInsert;
import sdk.pendo.io.j5.i;

public final class VisibleInsertFilter implements i<Long> {

    public final VisualInsert insert;

    public VisibleInsertFilter(VisualInsert visualInsert) {
        this.insert = visualInsert;
    }

    @Override
    public final boolean test(Long tick) {
        return this.insert.isShowing();
    }
}
