package app.measurement.proto;

/** Marks messages and their builders. */
public interface MessageOrBuilder {}
