package com.github.mikephil.charting.components;

import chart.components.AxisBase;

/**
 * Stand-in for MPAndroidChart's YAxis, which is not served here; the project's AxisBase holds its
 * settings.
 */
public class YAxis extends AxisBase {
}
