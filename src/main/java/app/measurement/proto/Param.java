/*
 * An empty message type: dynamicMethod gives a fresh Param only for NEW_MUTABLE_INSTANCE and
 * returns null for every other method number.
 */
package app.measurement.proto;

public final class Param extends GeneratedMessage<Param, ParamBuilder>
    implements MessageOrBuilder {
  private static final Param DEFAULT_INSTANCE = new Param();

  public static Param getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    return method == NEW_MUTABLE_INSTANCE ? new Param() : null;
  }
}
