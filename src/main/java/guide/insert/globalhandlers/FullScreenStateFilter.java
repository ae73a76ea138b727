package guide.insert.globalhandlers;

import sdk.pendo.io.j5.i;

public final class FullScreenStateFilter implements i<Boolean> {

    public static final FullScreenStateFilter INSTANCE = new FullScreenStateFilter();

    /**
     * Passes only false, a full screen insert no longer showing, so the next guide launches
     * without covering or being covered by one; a null value throws NullPointerException on
     * unboxing.
     */
    @Override
    public final boolean test(Boolean isFullScreenInsertShowing) {
        return !isFullScreenInsertShowing.booleanValue();
    }
}
