package app.measurement.proto;

import java.util.List;
import java.util.RandomAccess;

/**
 * Represents an internal immutable-by-default list to back repeated fields. The mutable-ness of the
 * list is represented by whether or not the list can be structurally modified (i.e. add, remove and
 * clear).
 */
public interface ProtoList<E> extends List<E>, RandomAccess {
  /**
   * Makes this list immutable.
   */
  void makeImmutable();

  /** Returns whether this list is mutable. */
  boolean isMutable();

  /**
   * Returns a mutable copy of this list with the provided {@code capacity}.
   */
  ProtoList<E> mutableCopyWithCapacity(int capacity);
}
