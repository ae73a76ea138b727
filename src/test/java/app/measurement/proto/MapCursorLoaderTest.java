/*
 * Checks under Robolectric that MapCursorLoader, given a ContentSource over the application's
 * content resolver and a content URI, turns the queried cursor's rows into one map entry each and
 * closes that cursor once it has read it. A small in-test provider supplies the rows, and it is
 * registered under the URI's authority so the resolver reaches it.
 */
package app.measurement.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class MapCursorLoaderTest {

  /** Serves one cursor of two key/value rows. */
  private static final class FlagsProvider extends ContentProvider {
    /**
     * Kept in a field so the test can check afterwards that the loader closed this very cursor.
     * Each row must be as wide as ContentSource.PROJECTION, or addRow throws.
     */
    final MatrixCursor cursor = new MatrixCursor(ContentSource.PROJECTION);

    FlagsProvider() {
      cursor.addRow(new Object[] {"a", "1"});
      cursor.addRow(new Object[] {"b", "2"});
    }

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
        String sortOrder) {
      // Ignores the URI, projection, selection and sort order and always returns the same cursor,
      // so whatever the loader asks for, it sees both rows.
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
    }
  }

  @Test
  public void readsRowsIntoMapAndClosesCursor() {
    FlagsProvider provider = new FlagsProvider();
    // Registering under the authority used in the URI below routes the resolver's query to this
    // instance without any manifest entry.
    ShadowContentResolver.registerProviderInternal("app.measurement.test", provider);
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    Uri uri = Uri.parse("content://app.measurement.test/flags");

    // get() performs the query and the reading in one call, so the cursor is already read and
    // closed when it returns.
    Map<String, String> values = new MapCursorLoader(new ContentSource(resolver, uri)).get();

    Map<String, String> expected = new HashMap<>();
    expected.put("a", "1");
    expected.put("b", "2");
    assertEquals(expected, values);
    // The loader owns the cursor it is handed: after get() returns, that cursor must already be
    // closed.
    assertTrue(provider.cursor.isClosed());
  }
}
