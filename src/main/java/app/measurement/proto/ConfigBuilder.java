/*
 * Starts from ConfigMessage's default instance and adds nothing beyond what AbstractBuilder
 * provides.
 */
package app.measurement.proto;

// Builder for ConfigMessage.
public final class ConfigBuilder extends
      AbstractBuilder<ConfigMessage, ConfigBuilder> implements MessageOrBuilder {
  public ConfigBuilder() {
    super(ConfigMessage.getDefaultInstance());
  }
}
