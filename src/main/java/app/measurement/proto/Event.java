/*
 * Carries one event's scalar fields and four repeated lists, each written through package-level
 * static methods that take the target instance. Scalar setters assign directly, and clear methods
 * copy the field's value back from DEFAULT_INSTANCE. Every list starts as the shared frozen EMPTY.
 * Each list writer first swaps a frozen list for a growable copy via mutable, and makeImmutable
 * freezes all four lists, so these writers leave a list that a built message holds unchanged.
 */
package app.measurement.proto;

import java.util.List;

/** One measured event: its fields, parameters and items. {@link EventBuilder} writes it. */
public final class Event extends GeneratedMessage<Event, EventBuilder>
    implements MessageOrBuilder {
  /**
   * Shared default whose fields the clear methods copy. They give the "", 0 or false initialised
   * here unless a setter has been handed this instance itself.
   */
  private static final Event DEFAULT_INSTANCE = new Event();

  private String appName = "";
  private long appTimestamp = 0;
  private boolean enabled = false;
  private long eventTimestamp = 0;
  private String eventName = "";
  private long durationMillis = 0;
  private int eventCount = 0;
  private String eventOrigin = "";
  private String eventId = "";
  private boolean debug = false;
  private String userId = "";
  private int sessionIndex = 0;
  private long sessionStart = 0;
  private long sessionEnd = 0;
  private int source = 0;
  private String sourceName = "";
  private long timestampMillis = 0;
  private long retryCount = 0;
  private String sourcePackage = "";
  private String deviceId = "";
  private String sessionId = "";
  private String origin = "";
  private String packageName = "";
  private int version = 0;
  private String language = "";
  private long runtime = 0;
  private String appVersion = "";
  private String appId = "";
  private long eventTime = 0;
  private long count = 0;
  private long score = 0;
  /**
   * params (ItemLike) and paramsList (Param) are separate lists: addAllParams and clearParams
   * touch only params, while getParamsList, getParam and the other Param writers use only
   * paramsList.
   */
  private ProtoList<ItemLike> params = emptyList();
  private ProtoList<Param> paramsList = emptyList();
  private ProtoList<Integer> codes = emptyList();
  private ProtoList<Item> items = emptyList();

  public static Event getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    return method == NEW_MUTABLE_INSTANCE ? new Event() : null;
  }

  /**
   * Freezes only the four lists; scalar fields stay writable through the static setters. On a list
   * that is still EMPTY it just sets an already false flag to false again.
   */
  @Override
  protected void makeImmutable() {
    params.makeImmutable();
    paramsList.makeImmutable();
    codes.makeImmutable();
    items.makeImmutable();
  }

  /**
   * Casts the one shared EMPTY to any element type. The cast cannot let a wrong-typed element in,
   * because EMPTY holds none and refuses every add.
   */
  @SuppressWarnings("unchecked")
  private static <E> ProtoList<E> emptyList() {
    return (ProtoList<E>) (ProtoList) EmptyProtoList.EMPTY;
  }

  /**
   * Returns the list itself when it is writable, else a copy sized by mutableCopy: an empty list
   * gets capacity 10, and a frozen list of 4 gets 8. Callers store the result back in the field
   * before writing, so a frozen original that EMPTY or a built message shares is left as it was.
   */
  private static <E> ProtoList<E> mutable(ProtoList<E> list) {
    return list.isMutable() ? list : GeneratedMessage.mutableCopy(list);
  }

  static void setAppName(Event instance, String value) {
    instance.appName = value;
  }

  static void clearAppName(Event instance) {
    instance.appName = DEFAULT_INSTANCE.appName;
  }

  static void setAppTimestamp(Event instance, long value) {
    instance.appTimestamp = value;
  }

  static void clearAppTimestamp(Event instance) {
    instance.appTimestamp = DEFAULT_INSTANCE.appTimestamp;
  }

  static void setEnabled(Event instance, boolean value) {
    instance.enabled = value;
  }

  static void clearEnabled(Event instance) {
    instance.enabled = DEFAULT_INSTANCE.enabled;
  }

  static void setEventTimestamp(Event instance, long value) {
    instance.eventTimestamp = value;
  }

  static void clearEventTimestamp(Event instance) {
    instance.eventTimestamp = DEFAULT_INSTANCE.eventTimestamp;
  }

  public final String getEventName() {
    return eventName;
  }

  static void setEventName(Event instance, String value) {
    instance.eventName = value;
  }

  static void clearEventName(Event instance) {
    instance.eventName = DEFAULT_INSTANCE.eventName;
  }

  static void setDurationMillis(Event instance, long value) {
    instance.durationMillis = value;
  }

  static void setEventCount(Event instance, int value) {
    instance.eventCount = value;
  }

  static void setEventOrigin(Event instance, String value) {
    instance.eventOrigin = value;
  }

  static void clearEventOrigin(Event instance) {
    instance.eventOrigin = DEFAULT_INSTANCE.eventOrigin;
  }

  static void setEventId(Event instance, String value) {
    instance.eventId = value;
  }

  static void clearEventId(Event instance) {
    instance.eventId = DEFAULT_INSTANCE.eventId;
  }

  static void setDebug(Event instance, boolean value) {
    instance.debug = value;
  }

  static void setUserId(Event instance, String value) {
    instance.userId = value;
  }

  static void setSessionIndex(Event instance, int value) {
    instance.sessionIndex = value;
  }

  static void clearSessionIndex(Event instance) {
    instance.sessionIndex = DEFAULT_INSTANCE.sessionIndex;
  }

  static void setSessionStart(Event instance, long value) {
    instance.sessionStart = value;
  }

  static void setSessionEnd(Event instance, long value) {
    instance.sessionEnd = value;
  }

  static void clearSessionEnd(Event instance) {
    instance.sessionEnd = DEFAULT_INSTANCE.sessionEnd;
  }

  static void setSource(Event instance, int value) {
    instance.source = value;
  }

  public final String getSourceName() {
    return sourceName;
  }

  static void setSourceName(Event instance, String value) {
    instance.sourceName = value;
  }

  static void setTimestampMillis(Event instance, long value) {
    instance.timestampMillis = value;
  }

  static void setRetryCount(Event instance, long value) {
    instance.retryCount = value;
  }

  static void setSourcePackage(Event instance, String value) {
    instance.sourcePackage = value;
  }

  static void setDeviceId(Event instance, String value) {
    instance.deviceId = value;
  }

  static void setSessionId(Event instance, String value) {
    instance.sessionId = value;
  }

  static void clearSessionId(Event instance) {
    instance.sessionId = DEFAULT_INSTANCE.sessionId;
  }

  static void setOrigin(Event instance, String value) {
    instance.origin = value;
  }

  static void setPackage(Event instance, String value) {
    instance.packageName = value;
  }

  static void setVersion(Event instance, int value) {
    instance.version = value;
  }

  public final String getLanguage() {
    return language;
  }

  static void setLanguage(Event instance, String value) {
    instance.language = value;
  }

  static void clearLanguage(Event instance) {
    instance.language = DEFAULT_INSTANCE.language;
  }

  public final long getRuntime() {
    return runtime;
  }

  static void setRuntime(Event instance, long value) {
    instance.runtime = value;
  }

  static void setAppVersion(Event instance, String value) {
    instance.appVersion = value;
  }

  static void setAppId(Event instance, String value) {
    instance.appId = value;
  }

  public final long getEventTime() {
    return eventTime;
  }

  static void setEventTime(Event instance, long value) {
    instance.eventTime = value;
  }

  static void setCount(Event instance, long value) {
    instance.count = value;
  }

  static void setScore(Event instance, long value) {
    instance.score = value;
  }

  static void addAllParams(Event instance, Iterable<? extends ItemLike> values) {
    instance.params = mutable(instance.params);
    for (ItemLike value : values) {
      instance.params.add(value);
    }
  }

  /**
   * Points the field back at the shared frozen EMPTY instead of emptying the current list, so a
   * list that a built message still holds is not altered.
   */
  static void clearParams(Event instance) {
    instance.params = emptyList();
  }

  /**
   * No clear method exists for codes here, so repeated calls keep appending: adding [1,2] and then
   * [3] leaves [1,2,3].
   */
  static void addAllCodes(Event instance, Iterable<? extends Integer> values) {
    instance.codes = mutable(instance.codes);
    for (Integer value : values) {
      instance.codes.add(value);
    }
  }

  /**
   * Returns the field itself, not a copy; once the message is built that list is frozen, and
   * writes through it throw UnsupportedOperationException.
   */
  public final List<Param> getParamsList() {
    return paramsList;
  }

  public final int getParamsCount() {
    return paramsList.size();
  }

  public final Param getParam(int index) {
    return paramsList.get(index);
  }

  /**
   * Replaces in place. The index must lie in 0..size-1; otherwise the ArrayList throws
   * IndexOutOfBoundsException after the mutable copy has already been stored in the field.
   */
  static void setParam(Event instance, int index, Param value) {
    instance.paramsList = mutable(instance.paramsList);
    instance.paramsList.set(index, value);
  }

  static void addParam(Event instance, Param value) {
    instance.paramsList = mutable(instance.paramsList);
    instance.paramsList.add(value);
  }

  static void addAllParamsList(Event instance, Iterable<? extends Param> values) {
    instance.paramsList = mutable(instance.paramsList);
    for (Param value : values) {
      instance.paramsList.add(value);
    }
  }

  static void clearParamsList(Event instance) {
    instance.paramsList = emptyList();
  }

  /**
   * Later elements shift down by one, so removing index 1 from [a,b,c] leaves [a,c].
   */
  static void removeParam(Event instance, int index) {
    instance.paramsList = mutable(instance.paramsList);
    instance.paramsList.remove(index);
  }

  /**
   * Like getParamsList, it returns the live items field, which is frozen once the message is
   * built.
   */
  public final List<Item> getItemsList() {
    return items;
  }

  public final int getItemsCount() {
    return items.size();
  }

  public final Item getItem(int index) {
    return items.get(index);
  }

  static void setItem(Event instance, int index, Item value) {
    instance.items = mutable(instance.items);
    instance.items.set(index, value);
  }

  static void addItem(Event instance, Item value) {
    instance.items = mutable(instance.items);
    instance.items.add(value);
  }

  static void removeItem(Event instance, int index) {
    instance.items = mutable(instance.items);
    instance.items.remove(index);
  }
}
