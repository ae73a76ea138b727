package app.measurement.proto;

/** The value {@link ConfigSupplier} shares. */
public final class ConfigValue {}
