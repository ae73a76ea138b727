package app.measurement.proto;

/** Loads a value of type T from its source each time it is asked. */
public interface ValueLoader<T> {
  T get();
}
