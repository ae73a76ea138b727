package sdk.pendo.io.actions;

import android.animation.Animator;

/**
 * Stand-in for Pendo's base of animated inserts (not served): its animation manager and status
 * bar color animation.
 */
public class VisualInsertBase extends VisualInsert {

    public final VisualAnimationManager mVisualAnimationManager = new VisualAnimationManager(this);
    public Animator mStatusBarColorAnimation;

    public VisualInsertBase(String guideId) {
        super(guideId);
    }
}
