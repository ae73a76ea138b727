/*
 * On any Boolean, whose value is ignored, asks the captured insert's animation manager to hide the
 * insert, passing that insert's status bar color animation and true to performHide.
 */
package guide.insert.handlers;

import sdk.pendo.io.actions.VisualInsertBase;

public final class VisualHideConsumer implements sdk.pendo.io.j5.e<Boolean> {

    public final VisualInsertBase insertBase;

    public VisualHideConsumer(VisualInsertBase visualInsertBase) {
        this.insertBase = visualInsertBase;
    }

    @Override
    public final void accept(Boolean value) {
        this.insertBase.mVisualAnimationManager.performHide(this.insertBase.mStatusBarColorAnimation, true);
    }
}
