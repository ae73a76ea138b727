package sdk.pendo.io.logging;

import java.util.logging.Logger;

/**
 * Stand-in for Pendo's logger (not served): joins the parts of a message and logs it at debug level.
 */
public class InsertLogger {

    private static final Logger LOGGER = Logger.getLogger("Pendo");

    public static void d(String... parts) {
        LOGGER.fine(String.join("", parts));
    }
}
