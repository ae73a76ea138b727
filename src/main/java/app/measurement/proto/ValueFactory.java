package app.measurement.proto;

/** Makes a new {@link ConfigValue} on each call. */
public final class ValueFactory implements Supplier<ConfigValue> {
  @Override
  public final ConfigValue get() {
    return new ConfigValue();
  }
}
