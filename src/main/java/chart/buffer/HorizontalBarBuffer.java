/*
 * Same rectangle computation as BarBuffer, but each bar is stored with its value and position axes
 * swapped, for bars that grow sideways.
 */
package chart.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class HorizontalBarBuffer extends BarBuffer {

    public HorizontalBarBuffer(int size, int dataSetCount, boolean containsStacks) {
        super(size, dataSetCount, containsStacks);
    }

    @Override
    public void feed(IBarDataSet data) {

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

            // Example: x 2, barWidth 1, y 3, phaseY 1, horizontal false gives left 1.5, right 2.5,
            // top 3, bottom 0, stored as left 0, top 2.5, right 3, bottom 1.5.
            addBar(bottom, right, top, left);
        }

        index = 0;
    }

}
