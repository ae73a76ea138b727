/*
 * An empty message type: dynamicMethod answers only NEW_MUTABLE_INSTANCE, with a fresh
 * ConfigMessage for a builder to write to, and returns null for every other call.
 */
package app.measurement.proto;

public final class ConfigMessage extends GeneratedMessage<ConfigMessage, ConfigBuilder>
    implements MessageOrBuilder {
  private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

  public static ConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    return method == NEW_MUTABLE_INSTANCE ? new ConfigMessage() : null;
  }
}
