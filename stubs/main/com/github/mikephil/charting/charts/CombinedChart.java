/*
 * Records each configuration call in a field; only the data, marker and components come back out,
 * through getters.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;

import chart.components.Description;
import chart.components.IMarker;

/**
 * Stand-in for MPAndroidChart's CombinedChart, which is not served here. It renders nothing: a
 * plain View that holds the data, axes, marker and settings it is given.
 */
public class CombinedChart extends View {

    public enum DrawOrder {
        BAR, LINE
    }

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private CombinedData data;
    private IMarker marker;
    private DrawOrder[] drawOrder;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawGridBackground = true;
    private int maxVisibleValueCount;
    private int animationDurationX;
    private int animationDurationY;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(CombinedData data) {
        this.data = data;
        invalidate();
    }

    public CombinedData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setDrawOrder(DrawOrder[] order) {
        this.drawOrder = order;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /**
     * The library animates the chart over these durations; here they are only stored and a redraw
     * is requested.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        this.animationDurationX = durationMillisX;
        this.animationDurationY = durationMillisY;
        invalidate();
    }
}
