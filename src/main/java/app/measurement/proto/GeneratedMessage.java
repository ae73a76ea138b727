package app.measurement.proto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite messages. A message holds its own fields; its builders start from a new
 * mutable instance and copy the built instance before they write to it again.
 */
public abstract class GeneratedMessage<
        MessageType extends GeneratedMessage<MessageType, BuilderType>,
        BuilderType extends AbstractBuilder<MessageType, BuilderType>>
    implements Cloneable {
  /** {@link #dynamicMethod} call that returns a new empty instance. */
  public static final int NEW_MUTABLE_INSTANCE = 4;
  /** {@link #dynamicMethod} call that returns a new builder. */
  public static final int NEW_BUILDER = 5;

  private static final Map<Class<?>, GeneratedMessage<?, ?>> defaultInstances =
      new ConcurrentHashMap<>();

  public static <T extends GeneratedMessage<?, ?>> void registerDefaultInstance(
      Class<T> clazz, T defaultInstance) {
    defaultInstances.put(clazz, defaultInstance);
  }

  /** Returns a mutable copy of list with room to grow. */
  public static <E> ProtoList<E> mutableCopy(ProtoList<E> list) {
    int size = list.size();
    return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
  }

  public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

  @SuppressWarnings("unchecked")
  public final BuilderType createBuilder() {
    return (BuilderType) dynamicMethod(NEW_BUILDER, null, null);
  }

  /** Freezes the repeated fields; called when a builder hands the message out. */
  protected void makeImmutable() {}

  /** A shallow copy; the repeated fields it shares are frozen, so writes copy them first. */
  @SuppressWarnings("unchecked")
  final MessageType copy() {
    try {
      return (MessageType) clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
