package app.measurement.proto;

import android.os.RemoteException;
import android.os.SystemClock;

import java.util.Objects;

/**
 * A runnable task that executes in the context of Measurement.
 */
public abstract class TimedTask implements Runnable {

  public final long startTimeMillis;
  public final long startElapsedMillis;
  public final MeasurementContext owner;
  public final boolean notifyOnError;

  /**
   * Creates a task.
   *
   * @param owner the Measurement this task is associated with.
   * @param notifyOnError passed on to the owner when the task fails.
   */
  public TimedTask(MeasurementContext owner, boolean notifyOnError) {
    this.owner = owner;
    Objects.requireNonNull(owner.clock);
    this.startTimeMillis = System.currentTimeMillis();

    Objects.requireNonNull(owner.clock);
    this.startElapsedMillis = SystemClock.elapsedRealtime();

    this.notifyOnError = notifyOnError;
  }

  /**
   * Override to implement the action that will occur on the thread.
   */
  public abstract void execute() throws RemoteException;

  /*
   * Called instead of execute() when the owner is shut down,
   * and after execute() has failed.
   */
  public void onFinished() {}

  @Override
  public final void run() {
    if (owner.shutdown) {
      onFinished();
      return;
    }

    try {
      execute();
    } catch (Exception e) {
      owner.handleException(e, false, notifyOnError);
      onFinished();
    }
  }
}
