package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's BarEntry, which is not served here: one bar's x and height.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
