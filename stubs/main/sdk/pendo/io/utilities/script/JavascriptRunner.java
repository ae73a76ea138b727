package sdk.pendo.io.utilities.script;

import android.content.Context;

import sdk.pendo.io.logging.InsertLogger;

/**
 * Stand-in for Pendo's JavaScript runner (not served). No script engine is on the class path, so
 * it runs nothing: the script goes to the log and there is no result.
 */
public class JavascriptRunner {

    public static <T> T runCode(String code, Class<T> resultType, Context context) {
        InsertLogger.d("JavascriptRunner: not run: ", code);
        return null;
    }
}
