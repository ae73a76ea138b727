package chart.components;

import android.graphics.DashPathEffect;

/**
 * Represents a single entry in a Legend.
 *
 *
 */
public class LegendEntry {

    /**
     * the legend forms
     */

    public Legend.LegendForm form = Legend.LegendForm.DEFAULT;

    /**
     * formsize for the legend forms
     */

    public float formSize = Float.NaN;

    /**
     * Line width used for shapes that consist of lines.
     */

    public float formLineWidth = Float.NaN;

    /**
     * Line dash path effect used for shapes that consist of lines.
     */
    public DashPathEffect formLineDashEffect = null;

    /**
     * The label that will be presented to the user.
     */

    public String label;

    /**
     * Color for drawing the forms
     */
    public int formColor = 1122867;

    /**
     * Default constructor.
     */
    public LegendEntry() {
    }

    /**
     * Creates a Legend entry.
     */
    public LegendEntry(String label, Legend.LegendForm form, float formSize, float formLineWidth, DashPathEffect formLineDashEffect, int formColor) {
        // Stores every argument as given without checks. Any NaN size or width stays NaN, and
        // comparisons with NaN are always false, so test it with Float.isNaN.
        this.label = label;
        this.form = form;
        this.formSize = formSize;
        this.formLineWidth = formLineWidth;
        this.formLineDashEffect = formLineDashEffect;
        this.formColor = formColor;
    }

}
