package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

import chart.components.AxisBase;

/**
 * Stand-in for MPAndroidChart's DefaultAxisValueFormatter, which is not served here: formats axis
 * values with a fixed number of decimal digits.
 */
public class DefaultAxisValueFormatter implements IAxisValueFormatter {

    private final int digits;
    private final DecimalFormat format;

    public DefaultAxisValueFormatter(int digits) {
        this.digits = digits;
        StringBuilder pattern = new StringBuilder("#,##0");
        for (int i = 0; i < digits; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        this.format = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value);
    }

    public int getDecimalDigits() {
        return digits;
    }
}
