package app.measurement.proto;

/** Tells whether a wire number belongs to a known enum value. */
public interface EnumChecker {
  boolean isKnown(int number);
}
