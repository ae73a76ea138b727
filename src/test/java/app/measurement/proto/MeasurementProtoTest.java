/*
 * Unit tests for three small helpers: an EventBatch filled through its static addEvent, the two
 * memoizing Supplier wrappers, including their refusal of a null delegate, and ZigZag decoding of
 * signed numbers from their unsigned code.
 */
package app.measurement.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

public class MeasurementProtoTest {

  @Test
  public void eventBatchHoldsAddedEvents() {
    Event first = new EventBuilder().setEventName("open").setEventTime(5L).build();
    Event second = new EventBuilder().setEventName("close").build();
    EventBatch batch = EventBatch.newBuilder().build();

    // addEvent is static and changes the already built batch in place; the list keeps the order of
    // the calls, and getFirstEvent returns the first one added.
    EventBatch.addEvent(batch, first);
    EventBatch.addEvent(batch, second);

    assertEquals(Arrays.asList(first, second), batch.getEventsList());
    assertEquals("open", batch.getFirstEvent().getEventName());
    assertEquals(5L, batch.getFirstEvent().getEventTime());
  }

  @Test
  public void memoizingSuppliersCallDelegateOnce() {
    int[] calls = {0};
    // The delegate counts its calls in a one-element array the lambda can change, so each memoizer
    // that calls it exactly once gets its own suffix: the lazy one sees value1 and the
    // serializable one value2.
    Supplier<String> delegate = () -> "value" + ++calls[0];
    Supplier<String> lazy = new LazySupplier<>(delegate);
    Supplier<String> serializable = new SerializableMemoizer<>(delegate);

    assertEquals("value1", lazy.get());
    assertEquals("value1", lazy.get());
    assertEquals("value2", serializable.get());
    assertEquals("value2", serializable.get());
    assertEquals(2, calls[0]);
  }

  @Test
  public void memoizingSuppliersRefuseNullDelegate() {
    assertThrows(NullPointerException.class, () -> new LazySupplier<String>(null));
    assertThrows(NullPointerException.class, () -> new SerializableMemoizer<String>(null));
  }

  @Test
  public void zigZagDecodes() {
    assertEquals(0, ZigZag.decodeInt(0));
    assertEquals(-1, ZigZag.decodeInt(1));
    assertEquals(1, ZigZag.decodeInt(2));
    // Even codes decode to non-negative values and odd ones to negative values. The code -1 read
    // as unsigned is the largest odd code, so it decodes to Integer.MIN_VALUE, while -2L is the
    // largest even code and decodes to Long.MAX_VALUE.
    assertEquals(Integer.MIN_VALUE, ZigZag.decodeInt(-1));
    assertEquals(-2L, ZigZag.decodeLong(3L));
    assertEquals(Long.MAX_VALUE, ZigZag.decodeLong(-2L));
  }
}
