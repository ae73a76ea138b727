/*
 * Treats an enum number as known exactly when EnumRegistry.forNumber returns non-null for it.
 */
package app.measurement.proto;

public final class KnownEnumVerifier implements EnumChecker {
  public static final EnumChecker INSTANCE = new KnownEnumVerifier();

  public KnownEnumVerifier() {}

  @Override
  public final boolean isKnown(int number) {
    return EnumRegistry.forNumber(number) != null;
  }
}
