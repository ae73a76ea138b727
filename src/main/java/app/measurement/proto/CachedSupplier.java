package app.measurement.proto;

/** Keeps the first value its delegate gives and returns it from then on. */
public final class CachedSupplier<T> implements Supplier<T> {
  private final Supplier<T> delegate;
  private T value;

  public CachedSupplier(Supplier<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public final T get() {
    if (value == null) {
      value = delegate.get();
    }
    return value;
  }
}
