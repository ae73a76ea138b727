package com.github.mikephil.charting.components;

import chart.components.HorizontalAxis;

/**
 * Stand-in for MPAndroidChart's XAxis, which is not served here; the project's HorizontalAxis
 * holds its settings.
 */
public class XAxis extends HorizontalAxis {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.labelPosition = AxisLabelPosition.valueOf(position.name());
    }
}
