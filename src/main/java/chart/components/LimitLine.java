package chart.components;

/**
 * Class that represents a limit line of an axis.
 */
public class LimitLine extends ComponentBase {
}
