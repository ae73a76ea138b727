package chart.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

/**
 * Class representing the description text that can be shown in a
 * Chart. Extends ComponentBase.
 *
 */
public class Description extends ComponentBase {

    /**
     * the text used in the description
     */
    public String text = "Description Label";

    /**
     * the alignment of the description text
     */

    public Paint.Align textAlign = Paint.Align.RIGHT;

    /**
     * Replaces the inherited default text size of 10 with 8, converted from dp like the other sizes.
     */
    public Description() {
        // default size
        this.textSize = Utils.convertDpToPixel(8f);
    }
}
