package sdk.pendo.io.l6;

/**
 * Stand-in for a Pendo event type (not served) whose contents its only consumer ignores.
 */
public class a {
}
