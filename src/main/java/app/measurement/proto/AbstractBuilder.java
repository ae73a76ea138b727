package app.measurement.proto;

/** Base of the message builders: writes go to instance, copied first once it has been built. */
public abstract class AbstractBuilder<
        MessageType extends GeneratedMessage<MessageType, BuilderType>,
        BuilderType extends AbstractBuilder<MessageType, BuilderType>> {
  protected MessageType instance;
  protected boolean isBuilt;

  @SuppressWarnings("unchecked")
  protected AbstractBuilder(MessageType defaultInstance) {
    this.instance = (MessageType) defaultInstance.dynamicMethod(
        GeneratedMessage.NEW_MUTABLE_INSTANCE, null, null);
    this.isBuilt = false;
  }

  /** Replaces the built instance with a copy, so the message already handed out stays as it is. */
  protected void copyOnWrite() {
    instance = instance.copy();
  }

  public final MessageType build() {
    if (!isBuilt) {
      instance.makeImmutable();
      isBuilt = true;
    }
    return instance;
  }
}
