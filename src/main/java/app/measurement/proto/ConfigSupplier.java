package app.measurement.proto;

import app.base.SupplierUtils;

/**
 * Shared supplier of {@link ConfigValue}, backed by a {@link ValueFactory}.
 */
public final class ConfigSupplier implements Supplier<ConfigValue> {
  public static final ConfigSupplier INSTANCE = new ConfigSupplier();

  public final Supplier<ConfigValue> delegate =
      SupplierUtils.memoize(new CachedSupplier<>(new ValueFactory()));

  public ConfigSupplier() {}

  @Override
  public final ConfigValue get() {
    return delegate.get();
  }
}
