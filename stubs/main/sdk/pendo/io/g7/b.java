package sdk.pendo.io.g7;

/**
 * Stand-in for the callback Pendo's tooltip insert takes (not served): told when the tooltip with
 * this tag is shown.
 */
public interface b {

    void a(String tag);
}
