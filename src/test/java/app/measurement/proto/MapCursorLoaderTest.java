package app.measurement.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

@RunWith(RobolectricTestRunner.class)
public class MapCursorLoaderTest {

  /** Two key/value rows; remembers whether it was closed. */
  private static final class RowsCursor extends BaseCursor {
    private final String[][] rows = {{"a", "1"}, {"b", "2"}};
    private int position = -1;
    boolean closed;

    @Override
    public int getCount() {
      return rows.length;
    }

    @Override
    public boolean moveToNext() {
      return ++position < rows.length;
    }

    @Override
    public String getString(int column) {
      return rows[position][column];
    }

    @Override
    public void close() {
      closed = true;
    }
  }

  @Test
  public void readsRowsIntoMapAndClosesCursor() {
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    Uri uri = Uri.parse("content://app.measurement.test/flags");
    RowsCursor cursor = new RowsCursor();
    shadowOf(resolver).setCursor(uri, cursor);

    Map<String, String> values = new MapCursorLoader(new ContentSource(resolver, uri)).get();

    Map<String, String> expected = new HashMap<>();
    expected.put("a", "1");
    expected.put("b", "2");
    assertEquals(expected, values);
    assertTrue(cursor.closed);
  }
}
