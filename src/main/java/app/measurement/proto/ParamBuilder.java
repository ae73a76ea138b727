/*
 * Starts from a fresh mutable Param obtained through Param's default instance.
 */
package app.measurement.proto;

// Builder for Param.
public final class ParamBuilder extends AbstractBuilder<Param, ParamBuilder>
    implements MessageOrBuilder {
  public ParamBuilder() {
    super(Param.getDefaultInstance());
  }
}
