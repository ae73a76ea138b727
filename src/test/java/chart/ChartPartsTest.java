/*
 * Tests chart parts under Robolectric: bar buffers that turn entries into four edge values per
 * bar, scaled by the animation phases, and an axis that widens its range, formats labels and
 * bounds its label count.
 */
package chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import chart.buffer.BarBuffer;
import chart.buffer.HorizontalBarBuffer;
import chart.components.HorizontalAxis;

@RunWith(RobolectricTestRunner.class)
public class ChartPartsTest {

    @Test
    public void barBuffersWriteEachBarsEdgesScaledByThePhases() {
        BarDataSet set = new BarDataSet(Arrays.asList(
                new BarEntry(0f, 4f), new BarEntry(1f, -2f), new BarEntry(2f, 6f), new BarEntry(3f, 8f)), "pain");
        // The 12 floats hold exactly three bars of four edges each. With phaseX 0.75, only 4 ×
        // 0.75 = 3 of the four entries are written.
        BarBuffer bars = new BarBuffer(12, 1, false);
        bars.barWidth = 0.5f;
        bars.phaseX = 0.75f;
        bars.phaseY = 0.5f;
        // With width 0.5 the first bar spans x 0 ± 0.25, and its height 4 × phaseY 0.5 gives a top
        // of 2 over a bottom of 0. The bar for -2 keeps 0 as its top and puts its bottom at -1.
        bars.feed(set);
        // Three of four bars at phaseX 0.75, heights halved; a negative value hangs below 0.
        assertArrayEquals(new float[]{-0.25f, 2f, 0.25f, 0f, 0.75f, 0f, 1.25f, -1f, 1.75f, 3f, 2.25f, 0f}, bars.buffer, 0f);
        // The write index is back at 0 after feed, so the next feed starts again at the beginning
        // of the buffer.
        assertEquals(0, bars.index);
        // An 8-float buffer holds only two bars, so writing the third one runs past its end.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new BarBuffer(8, 1, false).feed(set));

        HorizontalBarBuffer horizontal = new HorizontalBarBuffer(4, 1, false);
        // With the defaults, the bar centred on x 3 spans 2.5 to 3.5 across, and its value 5 runs
        // from 0 to 5.
        horizontal.feed(new BarDataSet(Arrays.asList(new BarEntry(3f, 5f)), "steps"));
        // bottom, right, top, left: the value runs along x and the bar width along y
        assertArrayEquals(new float[]{0f, 3.5f, 5f, 2.5f}, horizontal.buffer, 0f);
    }

    @Test
    public void axisCalculatesItsRangeFormatsItsLabelsAndClampsTheLabelCount() {
        HorizontalAxis axis = new HorizontalAxis();
        axis.spaceMinimum = 1f;
        axis.spaceMaximum = 1f;
        axis.calculate(2f, 10f);
        // One unit of space on each side turns data from 2 to 10 into an axis from 1 to 11, with a
        // range of 10.
        assertArrayEquals(new float[]{1f, 11f, 10f}, new float[]{axis.axisMinimum, axis.axisMaximum, axis.axisRange}, 0f);
        HorizontalAxis flat = new HorizontalAxis();
        flat.calculate(5f, 5f);
        // When the minimum equals the maximum, the axis is spread to one below and one above, so
        // the range is 2 and not 0.
        assertArrayEquals(new float[]{4f, 6f, 2f}, new float[]{flat.axisMinimum, flat.axisMaximum, flat.axisRange}, 0f);

        axis.entries = new float[]{0f, 2.5f, 10f};
        axis.decimals = 1;
        assertEquals("2.5", axis.getFormattedLabel(1));
        // The longest label is the widest formatted entry, here 10 with one decimal.
        assertEquals("10.0", axis.getLongestLabel());
        // An index outside the entries, above or below, gives an empty label rather than an
        // exception.
        assertEquals("", axis.getFormattedLabel(3));
        assertEquals("", axis.getFormattedLabel(-1));
        axis.decimals = 0;
        assertEquals("10", axis.getFormattedLabel(2));
        // A custom formatter takes over from the decimals setting.
        axis.setValueFormatter((value, a) -> "day " + (int) value);
        assertEquals("day 10", axis.getFormattedLabel(2));

        axis.setLabelCount(30);
        // These two calls show the label count being bounded to at most 25 and at least 2.
        assertEquals(25, axis.labelCount);
        axis.setLabelCount(1);
        assertEquals(2, axis.labelCount);
    }
}
