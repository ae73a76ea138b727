/*
 * Turns a bar data set into rectangles, packing four floats per entry (left, top, right, bottom)
 * into one reusable array that renderers read after feed.
 */
package chart.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {

    public final float[] buffer;
    public int index = 0;
    public float phaseY = 1f;
    public float phaseX = 1f;
    public float barWidth;
    // when set, positive values go to the bottom edge and negative values to the top edge
    public boolean horizontal = false;
    public boolean stacked = false;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        index = 0;
        this.stacked = containsStacks;
        buffer = new float[size];
        barWidth = 1f;
    }

    public void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void feed(IBarDataSet data) {
        // phaseX limits how many entries are used: 10 entries at phase 0.5 give 5 bars, while at
        // 0.55 the loop runs i up to 5, so 6.
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = barWidth / 2f;

        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);

            if (e == null)
                continue;

            float x = e.getX();
            float y = e.getY();

            float left = x - barWidthHalf;
            float right = x + barWidthHalf;
            float bottom, top;

            // Example, not horizontal, y = -4 at phaseY 0.5: top is 0 and bottom is -4, then only
            // bottom is scaled, to -2.
            if (horizontal) {
                bottom = y >= 0f ? y : 0f;
                top = y <= 0f ? y : 0f;
            } else {
                top = y >= 0f ? y : 0f;
                bottom = y <= 0f ? y : 0f;
            }

            // multiply the height of the rect with the phase
            if (top > 0f)
                top *= phaseY;
            else
                bottom *= phaseY;

            addBar(left, top, right, bottom);
        }

        // Resetting index lets the next feed overwrite from the start; skipped null entries leave
        // no gap in the array.
        index = 0;

    }
}
