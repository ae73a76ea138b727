/*
 * Message holding a repeated list of Event entries. One default instance, built and registered in
 * the static block, backs newBuilder, getDefaultInstance and the schema. New instances start from
 * a shared empty list, and addEvent swaps in a mutable copy whenever the list reports itself
 * immutable.
 */
package app.measurement.proto;

import java.util.List;

public final class EventBatch extends
      GeneratedMessage<EventBatch, EventBatchBuilder> implements MessageOrBuilder {
  private static final EventBatch DEFAULT_INSTANCE;
  private ProtoList<Event> events;

  static {
    DEFAULT_INSTANCE = new EventBatch();
    GeneratedMessage.registerDefaultInstance(EventBatch.class, DEFAULT_INSTANCE);
  }

  public EventBatch() {
    // Cast through the raw type so the one shared empty list can serve as a ProtoList<Event>.
    events = (ProtoList<Event>) (ProtoList) EmptyProtoList.EMPTY;
  }

  public static EventBatchBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // The argument is shifted down by one: method 3 selects case 2 and builds the schema, and any
    // value outside 1 to 6 returns null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        // MESSAGE_INFO
        Object[] objects = {
            "",
            Event.class,
        };
        return new MessageSchema(DEFAULT_INSTANCE, "", objects);
      case 3:
        // NEW_MUTABLE_INSTANCE
        return new EventBatch();
      case 4:
        return new EventBatchBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  /**
   * Expects at least one event, since it reads position 0 of the list.
   */
  public final Event getFirstEvent() {
    return events.get(0);
  }

  public static EventBatch getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void addEvent(EventBatch instance, Event event) {
    // A list that reports itself immutable is replaced by a mutable copy before the add, rather
    // than being changed in place.
    if (!instance.events.isMutable()) {
      instance.events = GeneratedMessage.mutableCopy(instance.events);
    }

    instance.events.add(event);
  }

  public final List<Event> getEventsList() {
    return events;
  }
}
