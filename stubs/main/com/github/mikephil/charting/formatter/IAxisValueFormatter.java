package com.github.mikephil.charting.formatter;

import chart.components.AxisBase;

/**
 * Stand-in for MPAndroidChart's IAxisValueFormatter, which is not served here. It takes the
 * project's chart.components.AxisBase, the axis type its callers format for.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
