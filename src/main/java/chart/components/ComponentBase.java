package chart.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

/**
 * This class encapsulates everything both Axis, Legend and
 * LimitLines have in common.
 *
 * @see AxisBase
 * @see Legend
 * @see LimitLine
 */
public abstract class ComponentBase {

    /**
     * flag that indicates if this component is enabled or not
     */
    public boolean enabled = true;

    /**
     * the offset in pixels this component has on the x-axis
     */
    public float offsetLeft = 5f;

    /**
     * the offset in pixels this component has on the y-axis
     */
    public float offsetTop = 5f;

    /**
     * the text size of the component in pixels
     */
    public float textSize = Utils.convertDpToPixel(10f);

    /**
     * the text color to use
     */
    public int textColor = Color.BLACK;

    /**
     * sets the text size of the axis labels, in dp. default 10f min = 6f, max = 24f
     */
    public void setTextSize(float size) {

        // Clamped to 6..24 before the dp conversion. Example: 30 becomes 24, 3 becomes 6.
        if (size > 24f)
            size = 24f;
        if (size < 6f)
            size = 6f;

        // Stores the converted pixel size, not the raw argument.
        this.textSize = Utils.convertDpToPixel(size);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
