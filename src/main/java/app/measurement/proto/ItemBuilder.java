/*
 * Starts from a fresh mutable Item obtained through Item's default instance.
 */
package app.measurement.proto;

// Builder for Item.
public final class ItemBuilder extends AbstractBuilder<Item, ItemBuilder>
    implements MessageOrBuilder {
  public ItemBuilder() {
    super(Item.getDefaultInstance());
  }
}
