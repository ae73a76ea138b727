package app.measurement.proto;

/** The enum values that {@link KnownEnumVerifier} accepts, by wire number. */
public enum EnumRegistry {
  UNSPECIFIED(0);

  private final int number;

  EnumRegistry(int number) {
    this.number = number;
  }

  /** Returns the value with this wire number, or null when there is none. */
  public static EnumRegistry forNumber(int number) {
    for (EnumRegistry value : values()) {
      if (value.number == number) {
        return value;
      }
    }
    return null;
  }
}
