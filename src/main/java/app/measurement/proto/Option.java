package app.measurement.proto;

/** An optional value of type T. */
public interface Option<T> {}
