/*
 * Single-method interface through which an implementer reports readiness as a boolean.
 */
package app.measurement.proto;

public interface ReadyCheck {
  boolean isReady();
}
