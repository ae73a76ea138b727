/*
 * Empty marker interface: it declares no methods for implementers to supply.
 */
package app.measurement.proto;

public interface ProtoMarker {}
