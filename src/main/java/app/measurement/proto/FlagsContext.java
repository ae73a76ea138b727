/*
 * Value holder pairing an Android Context with an optional supplier of hermetic file overrides;
 * equals, hashCode and toString are derived from those two fields.
 */
package app.measurement.proto;

import android.content.Context;

public final class FlagsContext extends Flags {

  public final Context context;
  public final Supplier<Option<Flag>> hermeticFileOverrides;

  public FlagsContext(
      Context context, Supplier<Option<Flag>> hermeticFileOverrides) {
    this.context = context;
    this.hermeticFileOverrides = hermeticFileOverrides;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof Flags) {
      Flags that = (Flags) o;
      return this.context.equals(that.getContext())
          && (this.hermeticFileOverrides == null
          ? that.getHermeticFileOverrides() == null
          : this.hermeticFileOverrides.equals(that.getHermeticFileOverrides()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    // Seeds 1 and multiplies by 1000003 before each XOR; a null overrides supplier adds 0,
    // consistent with equals.
    h *= 1000003;
    h ^= context.hashCode();
    h *= 1000003;
    h ^= (hermeticFileOverrides == null) ? 0 : hermeticFileOverrides.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    String s1 = String.valueOf(this.context);
    String s2 = String.valueOf(this.hermeticFileOverrides);
    // 46 is the exact length of the three fixed text pieces: 21 + 24 + 1.
    return new StringBuilder(
        46 + s1.length() + s2.length())
        .append("FlagsContext{context=")
        .append(s1)
        .append(", hermeticFileOverrides=")
        .append(s2)
        .append("}")
        .toString();
  }

  @Override
  public final Context getContext() {
    return context;
  }

  @Override
  public final Supplier<Option<Flag>> getHermeticFileOverrides() {
    return hermeticFileOverrides;
  }
}
