/*
 * Memoizing supplier: the first get runs the delegate once under a lock, caches its result and
 * drops the delegate. Later calls return the cached value without locking.
 */
package app.measurement.proto;

import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class LazySupplier<T> implements Supplier<T> {
  @NullableDecl public T value;
  public volatile Supplier<T> delegate;
  public volatile boolean initialized;

  public LazySupplier(Supplier<T> delegate) {
    this.delegate = Objects.requireNonNull(delegate);
  }

  @Override
  public final T get() {
    // A 2-field variant of Double Checked Locking.
    if (!initialized) {
      synchronized (this) {
        // Re-checked under the lock so that only one of several racing threads calls the delegate.
        if (!initialized) {
          T t = delegate.get();
          value = t;
          // Set after value, so a thread that reads the volatile flag as true also sees value; a
          // null result is cached as well.
          initialized = true;
          // Release the delegate to GC.
          delegate = null;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    // A null delegate means get has completed, so the cached value is described instead.
    Object obj = delegate;
    if (obj == null) {
      String valueString = String.valueOf(value);
      obj = new StringBuilder(25 + valueString.length())
          .append("<supplier that returned ")
          .append(valueString)
          .append(">")
          .toString();
    }
    String objString = String.valueOf(obj);
    return new StringBuilder(19 + objString.length())
        .append("Suppliers.memoize(")
        .append(objString)
        .append(")")
        .toString();
  }
}
