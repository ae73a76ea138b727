package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet, which is not served here: a data set drawn as a line,
 * with its line settings.
 */
public class LineDataSet extends BaseDataSet<Entry> {

    public enum Mode {
        CUBIC_BEZIER
    }

    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private Mode mode;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
