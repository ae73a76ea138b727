package app.measurement.proto;

// Builder for EventBatch.
public final class EventBatchBuilder extends AbstractBuilder<EventBatch, EventBatchBuilder>
    implements MessageOrBuilder {
  /** The argument is not used; EventBatch passes null. */
  public EventBatchBuilder(Object unused) {
    super(EventBatch.getDefaultInstance());
  }
}
