package sdk.pendo.io.v8;

import sdk.pendo.io.j5.e;
import sdk.pendo.io.logging.InsertLogger;

/**
 * Stand-in for Pendo's named observer helper (not served): a consumer that hands each value to
 * another one and logs, under its name, what that one throws instead of passing it on.
 */
public final class a<T> implements e<T> {

    private final e<T> consumer;
    private final String name;

    private a(e<T> consumer, String name) {
        this.consumer = consumer;
        this.name = name;
    }

    public static <T> a<T> a(e<T> consumer, String name) {
        return new a<>(consumer, name);
    }

    @Override
    public void accept(T value) {
        try {
            consumer.accept(value);
        } catch (Exception e) {
            InsertLogger.d(name, " failed: ", String.valueOf(e));
        }
    }
}
