package app.measurement.proto;

/** Describes a message: its default instance, its field info and the objects that info names. */
public final class MessageSchema {
  public final GeneratedMessage<?, ?> defaultInstance;
  public final String info;
  public final Object[] objects;

  public MessageSchema(GeneratedMessage<?, ?> defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;
  }
}
