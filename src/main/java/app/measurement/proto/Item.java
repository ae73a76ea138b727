/*
 * An empty message type that also counts as an ItemLike; dynamicMethod gives a fresh Item only for
 * NEW_MUTABLE_INSTANCE, else null.
 */
package app.measurement.proto;

public final class Item extends GeneratedMessage<Item, ItemBuilder>
    implements ItemLike, MessageOrBuilder {
  private static final Item DEFAULT_INSTANCE = new Item();

  public static Item getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    return method == NEW_MUTABLE_INSTANCE ? new Item() : null;
  }
}
