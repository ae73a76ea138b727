package app.measurement.proto;

import java.util.ArrayList;

/** Holds the shared immutable empty list that repeated fields start from. */
public final class EmptyProtoList {
  public static final ProtoList<Object> EMPTY = new ProtoArrayList<>(new ArrayList<>(0), false);

  private EmptyProtoList() {}
}
