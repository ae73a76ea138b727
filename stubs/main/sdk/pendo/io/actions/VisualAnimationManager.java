package sdk.pendo.io.actions;

import android.animation.Animator;

/**
 * Stand-in for Pendo's insert animation manager (not served): hiding marks its insert as not
 * showing, after cancelling the status bar color animation when asked.
 */
public class VisualAnimationManager {

    private final VisualInsert insert;

    public VisualAnimationManager(VisualInsert insert) {
        this.insert = insert;
    }

    public void performHide(Animator statusBarColorAnimation, boolean cancelStatusBarAnimation) {
        if (cancelStatusBarAnimation && statusBarColorAnimation != null) {
            statusBarColorAnimation.cancel();
        }
        insert.showing = false;
    }
}
