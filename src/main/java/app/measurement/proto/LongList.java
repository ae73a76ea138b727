/*
 * ProtoList specialised to Long elements, declaring no methods of its own.
 */
package app.measurement.proto;

public interface LongList extends ProtoList<Long> {}
