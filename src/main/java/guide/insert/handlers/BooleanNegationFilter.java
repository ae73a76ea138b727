/*
 * Passes only false values, so a stream of Booleans keeps just the false ones; a null value throws
 * when it is unboxed.
 */
package guide.insert.handlers;

import sdk.pendo.io.j5.i;

public final class BooleanNegationFilter implements i<Boolean> {

    public static final BooleanNegationFilter INSTANCE = new BooleanNegationFilter();

    @Override
    public final boolean test(Boolean value) {
        return !value.booleanValue();
    }
}
