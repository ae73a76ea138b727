package app.measurement.proto;

import android.content.Context;

/** Where flags are read: the context and the supplier of hermetic file overrides. */
public abstract class Flags {
  public abstract Context getContext();

  public abstract Supplier<Option<Flag>> getHermeticFileOverrides();
}
