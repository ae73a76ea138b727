/*
 * Packages every argument needed to show a tooltip so that the call can run later as a Runnable.
 * The constructor only stores the fifteen values, and run() forwards fourteen of them to d() on
 * the stored ToolTipVisualInsert, so no tooltip work happens before the task runs.
 */
package guide.insert.handlers;

import android.view.View;

import sdk.pendo.io.actions.ToolTipVisualInsert;
import sdk.pendo.io.g7.b;

public final class TooltipShowTask implements Runnable {

    public final View anchorView;
    public final String arrowSide;
    public final b callback;
    public final String body;
    public final String buttonLabel;
    public final boolean dismissable;
    public final String gravity;
    public final String linkUrl;
    public final String primaryAction;
    public final String secondaryAction;
    public final boolean showArrow;
    public final String style;
    public final String tag;
    public final ToolTipVisualInsert toolTip;
    public final String title;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * list exactly. Several adjacent parameters are Strings, and a swapped pair compiles without
     * error.
     */
    public TooltipShowTask(ToolTipVisualInsert toolTip, String title, View anchorView, String body, String gravity, String style, boolean dismissable, String buttonLabel, String linkUrl, boolean showArrow, String arrowSide, String primaryAction, String secondaryAction, String tag, b callback) {
        this.toolTip = toolTip;
        this.title = title;
        this.anchorView = anchorView;
        this.body = body;
        this.gravity = gravity;
        this.style = style;
        this.dismissable = dismissable;
        this.buttonLabel = buttonLabel;
        this.linkUrl = linkUrl;
        this.showArrow = showArrow;
        this.arrowSide = arrowSide;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tag = tag;
        this.callback = callback;
    }

    /**
     * Arguments reach d() in constructor order, without toolTip, which is the receiver of the
     * call. Because the fields are final, the values are fixed when the task is built, not when it
     * runs.
     */
    @Override
    public final void run() {
        this.toolTip.d(this.title, this.anchorView, this.body, this.gravity, this.style, this.dismissable, this.buttonLabel, this.linkUrl, this.showArrow, this.arrowSide, this.primaryAction, this.secondaryAction, this.tag, this.callback);
    }
}
