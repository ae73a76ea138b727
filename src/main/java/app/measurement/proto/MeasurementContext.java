package app.measurement.proto;

import app.common.util.DefaultClock;

/** The owner {@link TimedTask}s run for: its clock, its shutdown state and its error handler. */
public abstract class MeasurementContext {
  public final DefaultClock clock = DefaultClock.getInstance();
  public volatile boolean shutdown;

  /** Called when a task fails. */
  public abstract void handleException(Exception e, boolean fatal, boolean notify);
}
