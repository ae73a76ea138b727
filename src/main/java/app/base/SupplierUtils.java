package app.base;

import app.measurement.proto.LazySupplier;
import app.measurement.proto.SerializableMemoizer;
import app.measurement.proto.Supplier;

import java.io.Serializable;

/**
 * Helpers for {@link Supplier}s.
 */
public final class SupplierUtils {

    private SupplierUtils() {
    }

    /**
     * Returns a supplier that asks delegate once and then keeps returning that value. A supplier
     * that already memoizes is returned unchanged; a Serializable delegate stays Serializable.
     */
    public static <T> Supplier<T> memoize(Supplier<T> delegate) {
        if (delegate instanceof LazySupplier || delegate instanceof SerializableMemoizer) {
            return delegate;
        }
        return delegate instanceof Serializable
                ? new SerializableMemoizer<>(delegate)
                : new LazySupplier<>(delegate);
    }
}
