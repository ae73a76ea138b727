/*
 * Fluent builder for Event messages, seeded with Event's default instance. Each mutating method
 * first checks the inherited isBuilt flag and, when it is set, calls copyOnWrite and clears the
 * flag. Most then hand the builder's current instance to the matching static Event mutator and
 * return this so calls can be chained. Getters read the current instance directly without that
 * guard, so they report the changes made through the builder so far. Params and items can be
 * passed either as finished messages or as ParamBuilder and ItemBuilder, which are built at the
 * moment of the call.
 */
package app.measurement.proto;

import java.util.Collections;
import java.util.List;

public final class EventBuilder extends AbstractBuilder<Event, EventBuilder>
    implements MessageOrBuilder {
  /**
   * Passes Event's default instance to the base builder as the starting message.
   */
  public EventBuilder() {
    super(Event.getDefaultInstance());
  }

  /**
   * The guard-then-delegate shape here is the one the other setters below repeat.
   */
  public final EventBuilder setAppName(String str) {
    // When isBuilt is false no copy is made, and the change lands on this.instance in place.
    if (isBuilt) {
      copyOnWrite();
      // With the flag cleared, later mutations skip copyOnWrite until something sets isBuilt
      // again.
      this.isBuilt = false;
    }
    // this.instance is read only after copyOnWrite has run, so the setter writes to whatever
    // instance copyOnWrite leaves in that field.
    Event.setAppName(this.instance, str);
    return this;
  }

  /**
   * The long is passed through as is; the builder applies no range check.
   */
  public final EventBuilder setAppTimestamp(long j) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setAppTimestamp(this.instance, j);
    return this;
  }

  /**
   * Clearing goes through the same copy guard as setting, so a clear made while isBuilt is set
   * also triggers copyOnWrite first.
   */
  public final EventBuilder clearAppName() {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.clearAppName(this.instance);
    return this;
  }

  public final EventBuilder clearAppTimestamp() {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.clearAppTimestamp(this.instance);
    return this;
  }

  /**
   * The boolean reaches Event.setEnabled unchanged; clearEnabled is the separate way to reset this
   * field.
   */
  public final EventBuilder setEnabled(boolean z) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setEnabled(this.instance, z);
    return this;
  }

  public final EventBuilder setEventTimestamp(long j) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setEventTimestamp(this.instance, j);
    return this;
  }

  public final EventBuilder clearEnabled() {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.clearEnabled(this.instance);
    return this;
  }

  public final EventBuilder clearEventTimestamp() {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.clearEventTimestamp(this.instance);
    return this;
  }

  /**
   * The builder itself does no null or empty check on the name before handing it to
   * Event.setEventName.
   */
  public final EventBuilder setEventName(String str) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setEventName(this.instance, str);
    return this;
  }

  public final EventBuilder clearEventName() {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.clearEventName(this.instance);
    return this;
  }

  public final EventBuilder setDurationMillis(long j) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setDurationMillis(this.instance, j);
    return this;
  }

  /**
   * Takes an int, while setCount and setRetryCount take long values.
   */
  public final EventBuilder setEventCount(int i) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setEventCount(this.instance, i);
    return this;
  }

  public final EventBuilder setEventOrigin(String str) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setEventOrigin(this.instance, str);
    return this;
  }

  public final EventBuilder clearEventOrigin() {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.clearEventOrigin(this.instance);
    return this;
  }

  /**
   * Reads the current instance outside the copy guard, so it returns the latest name set through
   * this builder.
   */
  public final String getEventName() {
    return this.instance.getEventName();
  }

  public final EventBuilder setEventId(String str) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setEventId(this.instance, str);
    return this;
  }

  public final EventBuilder setDebug(boolean z) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setDebug(this.instance, z);
    return this;
  }

  /**
   * Elements are typed ItemLike here; addAllParamsList is the variant whose elements are Param.
   */
  public final EventBuilder addAllParams(Iterable<? extends ItemLike> iterable) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.addAllParams(this.instance, iterable);
    return this;
  }

  public final EventBuilder clearParams() {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.clearParams(this.instance);
    return this;
  }

  public final EventBuilder clearEventId() {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.clearEventId(this.instance);
    return this;
  }

  public final EventBuilder setUserId(String str) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setUserId(this.instance, str);
    return this;
  }

  /**
   * The session index is an int, whereas the session start and end setters take longs.
   */
  public final EventBuilder setSessionIndex(int i) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setSessionIndex(this.instance, i);
    return this;
  }

  public final EventBuilder clearSessionIndex() {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.clearSessionIndex(this.instance);
    return this;
  }

  public final EventBuilder setSessionStart(long j) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setSessionStart(this.instance, j);
    return this;
  }

  public final EventBuilder setSessionEnd(long j) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setSessionEnd(this.instance, j);
    return this;
  }

  public final EventBuilder clearUserId() {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    throw null;
  }

  public final EventBuilder clearSessionEnd() {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.clearSessionEnd(this.instance);
    return this;
  }

  public final EventBuilder setSource(int i) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setSource(this.instance, i);
    return this;
  }

  public final EventBuilder setSourceName(String str) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setSourceName(this.instance, str);
    return this;
  }

  /**
   * The iterable of Integer is handed to Event.addAllCodes unchanged; the builder neither copies
   * nor checks it.
   */
  public final EventBuilder addAllCodes(Iterable<? extends Integer> iterable) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.addAllCodes(this.instance, iterable);
    return this;
  }

  public final EventBuilder setTimestampMillis(long j) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setTimestampMillis(this.instance, j);
    return this;
  }

  public final EventBuilder setRetryCount(long j) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setRetryCount(this.instance, j);
    return this;
  }

  /**
   * Like the other getters, reads this.instance directly and never calls copyOnWrite.
   */
  public final String getSourceName() {
    return this.instance.getSourceName();
  }

  public final EventBuilder setSourcePackage(String str) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setSourcePackage(this.instance, str);
    return this;
  }

  public final EventBuilder setDeviceId(String str) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setDeviceId(this.instance, str);
    return this;
  }

  /**
   * Returns an unmodifiable view, so callers cannot change the params except through the guarded
   * mutators; the view follows later changes only while the instance keeps the same underlying
   * list.
   */
  public final List<Param> getParamsList() {
    return Collections.unmodifiableList(this.instance.getParamsList());
  }

  /**
   * Counts the current instance's params; the index i taken by getParam, setParam and removeParam
   * refers to positions in this same list.
   */
  public final int getParamsCount() {
    return this.instance.getParamsCount();
  }

  public final Param getParam(int i) {
    return this.instance.getParam(i);
  }

  /**
   * The ParamBuilder is built at this call, after the copy guard, and the resulting Param is
   * passed to Event.setParam for index i.
   */
  public final EventBuilder setParam(int i, ParamBuilder builder) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setParam(this.instance, i, builder.build());
    return this;
  }

  /**
   * A null builder fails at builder.build(), after the copy guard has already run.
   */
  public final EventBuilder addParam(ParamBuilder builder) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.addParam(this.instance, builder.build());
    return this;
  }

  /**
   * Takes finished Param elements, unlike addAllParams, and passes the iterable unchanged to
   * Event.addAllParamsList.
   */
  public final EventBuilder addAllParamsList(Iterable<? extends Param> iterable) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.addAllParamsList(this.instance, iterable);
    return this;
  }

  public final EventBuilder clearParamsList() {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.clearParamsList(this.instance);
    return this;
  }

  /**
   * Removes by position in the current params list after the copy guard; getParamsCount gives the
   * current size.
   */
  public final EventBuilder removeParam(int i) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.removeParam(this.instance, i);
    return this;
  }

  /**
   * Same unmodifiable wrapping as getParamsList, applied to the item list.
   */
  public final List<Item> getItemsList() {
    return Collections.unmodifiableList(this.instance.getItemsList());
  }

  public final EventBuilder clearSessionId() {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.clearSessionId(this.instance);
    return this;
  }

  public final int getItemsCount() {
    return this.instance.getItemsCount();
  }

  public final EventBuilder setSessionId(String str) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setSessionId(this.instance, str);
    return this;
  }

  public final Item getItem(int i) {
    return this.instance.getItem(i);
  }

  public final EventBuilder setOrigin(String str) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setOrigin(this.instance, str);
    return this;
  }

  /**
   * Takes a finished Item rather than a builder, and passes it with index i to Event.setItem.
   */
  public final EventBuilder setItem(int i, Item item) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setItem(this.instance, i, item);
    return this;
  }

  public final EventBuilder setPackage(String str) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setPackage(this.instance, str);
    return this;
  }

  public final EventBuilder addItem(Item item) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.addItem(this.instance, item);
    return this;
  }

  public final EventBuilder setVersion(int i) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setVersion(this.instance, i);
    return this;
  }

  /**
   * Builds the ItemBuilder at this call and appends through the same Event.addItem that addItem
   * uses, so both adders store an Item message.
   */
  public final EventBuilder addItemBuilder(ItemBuilder builder) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.addItem(this.instance, builder.build());
    return this;
  }

  public final EventBuilder setLanguage(String str) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setLanguage(this.instance, str);
    return this;
  }

  /**
   * Item counterpart of removeParam: positions refer to the list that getItemsCount measures.
   */
  public final EventBuilder removeItem(int i) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.removeItem(this.instance, i);
    return this;
  }

  public final String getLanguage() {
    return this.instance.getLanguage();
  }

  public final EventBuilder setRuntime(long j) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setRuntime(this.instance, j);
    return this;
  }

  public final EventBuilder setAppVersion(String str) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setAppVersion(this.instance, str);
    return this;
  }

  /**
   * Read without the copy guard, so a value set by setRuntime shows up here at once.
   */
  public final long getRuntime() {
    return this.instance.getRuntime();
  }

  public final EventBuilder setAppId(String str) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setAppId(this.instance, str);
    return this;
  }

  public final EventBuilder setEventTime(long j) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setEventTime(this.instance, j);
    return this;
  }

  /**
   * A long count, separate from the int value taken by setEventCount.
   */
  public final EventBuilder setCount(long j) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setCount(this.instance, j);
    return this;
  }

  public final long getEventTime() {
    return this.instance.getEventTime();
  }

  public final EventBuilder clearLanguage() {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.clearLanguage(this.instance);
    return this;
  }

  /**
   * The score is stored as a long through Event.setScore, after the same guard.
   */
  public final EventBuilder setScore(long j) {
    if (isBuilt) {
      copyOnWrite();
      this.isBuilt = false;
    }
    Event.setScore(this.instance, j);
    return this;
  }
}
