package sdk.pendo.io.actions;

import android.view.View;

import sdk.pendo.io.g7.b;

/**
 * Stand-in for Pendo's tooltip insert (not served). It draws nothing: showing it marks it as
 * showing and tells the callback.
 */
public class ToolTipVisualInsert extends VisualInsertBase {

    public ToolTipVisualInsert(String guideId) {
        super(guideId);
    }

    public void d(String title, View anchorView, String body, String gravity, String style, boolean dismissable, String buttonLabel, String linkUrl, boolean showArrow, String arrowSide, String primaryAction, String secondaryAction, String tag, b callback) {
        showing = true;
        if (callback != null) {
            callback.a(tag);
        }
    }
}
