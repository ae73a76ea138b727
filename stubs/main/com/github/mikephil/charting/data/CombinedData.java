package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's CombinedData, which is not served here: the bar and line data of
 * one combined chart.
 */
public class CombinedData {

    private BarData barData;
    private LineData lineData;

    public void setData(BarData data) {
        this.barData = data;
    }

    public void setData(LineData data) {
        this.lineData = data;
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }
}
