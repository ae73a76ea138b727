/*
 * A list whose writes throw UnsupportedOperationException once it is frozen, while reads pass
 * through unchanged. A holder swaps a frozen list for the fresh mutable copy from
 * mutableCopyWithCapacity before writing, and the original stays untouched.
 */
package app.measurement.proto;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A {@link ProtoList} backed by an ArrayList. */
final class ProtoArrayList<E> extends AbstractList<E> implements ProtoList<E> {
  private final List<E> elements;
  private boolean isMutable;

  ProtoArrayList(List<E> elements, boolean isMutable) {
    this.elements = elements;
    this.isMutable = isMutable;
  }

  @Override
  public E get(int index) {
    return elements.get(index);
  }

  @Override
  public int size() {
    return elements.size();
  }

  @Override
  public E set(int index, E element) {
    ensureIsMutable();
    return elements.set(index, element);
  }

  @Override
  public void add(int index, E element) {
    ensureIsMutable();
    elements.add(index, element);
    // Structural changes bump modCount so that AbstractList's iterators fail fast; set does not
    // bump it because the size stays the same.
    modCount++;
  }

  @Override
  public E remove(int index) {
    ensureIsMutable();
    E removed = elements.remove(index);
    modCount++;
    return removed;
  }

  @Override
  public void makeImmutable() {
    isMutable = false;
  }

  @Override
  public boolean isMutable() {
    return isMutable;
  }

  @Override
  public ProtoList<E> mutableCopyWithCapacity(int capacity) {
    // A capacity below the current size could not hold every element, so it is refused: 3 elements
    // with capacity 2 throw.
    if (capacity < elements.size()) {
      throw new IllegalArgumentException();
    }
    List<E> copy = new ArrayList<>(capacity);
    copy.addAll(elements);
    return new ProtoArrayList<>(copy, true);
  }

  private void ensureIsMutable() {
    if (!isMutable) {
      throw new UnsupportedOperationException();
    }
  }
}
