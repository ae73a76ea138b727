package chart.components;

/**
 * Settings of a chart's legend.
 */
public class Legend extends ComponentBase {

    /**
     * the shape drawn next to a legend entry
     */
    public enum LegendForm {
        DEFAULT
    }
}
