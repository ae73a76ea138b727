package chart.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Implementations get the entry and highlight through refreshContent. draw receives positions in
 * pixels on the given canvas.
 */
public interface IMarker {

    /**
     * This method enables a specified custom MarkerView to update it's
     * content everytime the MarkerView is redrawn.
     *
     * @param e         The Entry the MarkerView belongs to.
     * @param highlight The highlight object contains information about the highlighted value such
     *                  as it's dataset-index, the selected range or stack-index.
     */
    public void refreshContent(Entry e, Highlight highlight);

    /**
     * Draws the MarkerView on the given touch-position.
     *
     * @param canvas the canvas on which to draw the marker
     * @param posx the position on the x-axis in pixels where the marker is drawn
     * @param posy the position on the y-axis in pixels where the marker is drawn
     */
    public void draw(Canvas canvas, float posx, float posy);

}
