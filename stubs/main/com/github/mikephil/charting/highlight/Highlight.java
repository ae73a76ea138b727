package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight, which is not served here: the selected value and the
 * index of its data set.
 */
public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
