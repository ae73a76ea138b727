package app.measurement.proto;

/** A flag value that a hermetic file may override. */
public interface Flag {}
