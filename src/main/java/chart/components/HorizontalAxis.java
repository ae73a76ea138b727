package chart.components;

import com.github.mikephil.charting.utils.Utils;

/**
 * Class representing the x-axis labels settings.
 */
public class HorizontalAxis extends AxisBase {

    public int spaceBetweenLabels = 1;

    public int lineCount = 1;

    /**
     * the position of the x-labels relative to the chart
     */
    public AxisLabelPosition labelPosition = AxisLabelPosition.TOP;

    public HorizontalAxis() {
        // Runs after the AxisBase constructor, so this value replaces the offsetTop it set.
        this.offsetTop = Utils.convertDpToPixel(4f);
    }

    /**
     * labelPosition defaults to TOP.
     */
    public enum AxisLabelPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE;
    }
}
