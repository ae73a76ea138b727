package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend, which is not served here; the project's
 * chart.components.Legend holds its settings.
 */
public class Legend extends chart.components.Legend {
}
