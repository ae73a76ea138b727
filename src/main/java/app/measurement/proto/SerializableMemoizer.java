/*
 * Serializable memoizing supplier with the same double-checked get as LazySupplier, except that it
 * keeps its delegate. Because value and initialized are transient, a deserialized copy starts
 * uninitialized and calls the delegate again on its first get. The delegate itself is serialized,
 * so it must be serializable for that to succeed.
 */
package app.measurement.proto;

import java.io.Serializable;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class SerializableMemoizer<T> implements Supplier<T>, Serializable {
  public final Supplier<T> delegate;
  public transient volatile boolean initialized;
  // "value" does not need to be volatile; visibility piggy-backs
  // on volatile read of "initialized".
  @NullableDecl public transient T value;

  public SerializableMemoizer(Supplier<T> delegate) {
    this.delegate = Objects.requireNonNull(delegate);
  }

  @Override
  public final T get() {
    // A 2-field variant of Double Checked Locking.
    if (!initialized) {
      synchronized (this) {
        // The second check under the lock keeps the delegate to one call even when threads race.
        if (!initialized) {
          T t = delegate.get();
          value = t;
          initialized = true;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    Object obj;
    // Once initialized, shows the cached value; before that, shows the delegate.
    if (initialized) {
      String valueString = String.valueOf(value);
      obj = new StringBuilder(25 + valueString.length())
          .append("<supplier that returned ")
          .append(valueString)
          .append(">")
          .toString();
    } else {
      obj = delegate;
    }
    String objString = String.valueOf(obj);
    return new StringBuilder(19 + objString.length())
        .append("Suppliers.memoize(")
        .append(objString)
        .append(")")
        .toString();
  }
}
