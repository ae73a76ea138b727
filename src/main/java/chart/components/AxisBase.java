package chart.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base-class of all axes.
 */
public abstract class AxisBase extends ComponentBase {

    public AxisBase() {
        this.textSize = Utils.convertDpToPixel(10f);
        this.offsetLeft = Utils.convertDpToPixel(5f);
        this.offsetTop = Utils.convertDpToPixel(5f);
        this.limitLines = new ArrayList<LimitLine>();
    }

    /**
     * list that holds the limit lines of this axis
     */
    public List<LimitLine> limitLines;
    /**
     * custom formatter that is used instead of the auto-formatter if set
     */
    public IAxisValueFormatter valueFormatter;

    public float axisMaximum = 0f;

    public float axisMinimum = 0f;
    /**
     * the total range of values this axis covers
     */
    public float axisRange = 0f;
    /**
     * the number of label entries the axis should have, default 6
     */
    public int labelCount = 6;
    /**
     * the number of decimal digits to use (for the default formatter)
     */
    public int decimals;
    /**
     * if this is set to true, the grid-lines for this axis should be drawn
     */
    public boolean drawGridLines = true;
    /**
     * the actual array of entries, only needed if setting custom entries
     */
    public float[] entries = new float[]{};
    public float[] centeredEntries = new float[]{};
    /**
     * if this is set to true the axis maximum has been set manually by the user
     */
    public boolean hasCustomMax = false;
    /**
     * if this is set to true the axis minimum has been set manually by the user
     */
    public boolean hasCustomMin = false;

    public float granularity = 1f;

    public int visibleLabelCount;

    public boolean drawAxisLine = true;
    /**
     * space added above the data maximum
     */
    public float spaceMaximum = 0f;
    /**
     * space subtracted below the data minimum
     */
    public float spaceMinimum = 0f;
    /**
     * default = true
     * <p/>
     * flag that indicates if the labels of this axis are enabled or not
     */
    public boolean drawLabels = true;
    /**
     * the main color of the axis line
     */
    public int axisLineColor = Color.GRAY;
    /**
     * the thickness of the main axis line
     */
    public float axisLineWidth = 1f;
    /**
     * the color of the grid lines
     */
    public int gridColor = Color.GRAY;
    /**
     * the width of the grid lines
     */
    public float gridLineWidth = 1f;

    /**
     * Calculates the minimum, maximum and range of this axis given a min and max value.
     */
    public void calculate(float dataMin, float dataMax) {


        // A custom bound wins over data plus padding. Example: data 2 to 10 with both spaces 1
        // gives 1 to 11, range 10.
        float min = hasCustomMin ? this.axisMinimum : (dataMin - this.spaceMinimum);
        float max = hasCustomMax ? this.axisMaximum : (dataMax + this.spaceMaximum);

        // Absolute value, so a custom minimum above the maximum still yields a positive range.
        float range = Math.abs(max - min);

        // widen an empty range so the axis still has a span
        if (range == 0f) {
            // Example: min and max both 5 become 4 and 6, range 2.
            max = max + 1f;
            min = min - 1f;
        }

        // Written back, so with hasCustomMin or hasCustomMax set, later calls reuse these stored
        // bounds.
        this.axisMinimum = min;
        this.axisMaximum = max;

        // calc range after we choose min and max
        this.axisRange = Math.abs(max - min);
    }

    /**
     * Returns the formatted string label at the given entry.
     */
    public String getFormattedLabel(int index) {

        // Out-of-range indices give an empty string instead of throwing.
        if (index < 0 || index >= this.entries.length)
            return "";
        else
            return getValueFormatter().getFormattedValue(this.entries[index], this);
    }

    /**
     * Compares by character count and keeps the first of equal lengths; with no entries it returns
     * "".
     */
    public String getLongestLabel() {

        String longest = "";

        for (int i = 0; i < this.entries.length; i++) {
            String text = getFormattedLabel(i);

            if (text != null && longest.length() < text.length())
                longest = text;
        }

        return longest;
    }

    /**
     * Sets a custom axis label formatter. If none is set, a default formatter for the set
     * number of decimals is used.
     */
    public void setValueFormatter(IAxisValueFormatter f) {
        this.valueFormatter = f;
    }

    public IAxisValueFormatter getValueFormatter() {


        // Another formatter type is kept. A DefaultAxisValueFormatter is rebuilt whenever its digit count
        // no longer equals decimals, so changing decimals takes effect on the next call.
        if (this.valueFormatter == null || (this.valueFormatter instanceof DefaultAxisValueFormatter && ((DefaultAxisValueFormatter) this.valueFormatter).getDecimalDigits() != this.decimals)) {
            this.valueFormatter = new DefaultAxisValueFormatter(this.decimals);
        }

        return this.valueFormatter;
    }

    /**
     * Sets the number of label entries for the axis max = 25, min = 2, default: 6.
     *
     * @param count the number of axis labels that should be displayed
     */
    public void setLabelCount(int count) {

        // Clamped to 2..25. Example: 30 becomes 25, 1 becomes 2.
        if (count > 25)
            count = 25;
        if (count < 2)
            count = 2;

        this.labelCount = count;
    }

    /**
     * Sets a fixed minimum for this axis instead of one calculated from the data.
     */
    public void setAxisMinimum(float min) {
        this.hasCustomMin = true;
        this.axisMinimum = min;
        this.axisRange = Math.abs(this.axisMaximum - min);
    }

    /**
     * Sets a fixed maximum for this axis instead of one calculated from the data.
     */
    public void setAxisMaximum(float max) {
        this.hasCustomMax = true;
        this.axisMaximum = max;
        this.axisRange = Math.abs(max - this.axisMinimum);
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }
}
