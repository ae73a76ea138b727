package app.measurement.proto;

/** Implemented by items and by what stands in for them in an event. */
public interface ItemLike {}
