/*
 * Reads a string-to-string map from a content query, one entry per cursor row, with column 0 as
 * the key and column 1 as the value.
 */
package app.measurement.proto;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapCursorLoader implements ValueLoader<Map<String, String>> {

  public final ContentSource source;

  public MapCursorLoader(ContentSource source) {
    this.source = source;
  }

  @Override
  public final Map<String, String> get() {
    Cursor c = source.resolver.query(source.uri, ContentSource.PROJECTION, null, null, null);
    // A null cursor and a zero-row cursor both yield an immutable empty map.
    if (c == null) {
      return Collections.emptyMap();
    }
    try {
      int count = c.getCount();
      if (count == 0) {
        return Collections.emptyMap();
      }
      // Larger than necessary maps are wasteful. Smaller than necessary maps result in resizing
      // during insertion of elements.
      Map<String, String> result =
          count <= 256 ? new ArrayMap<>(count) : new HashMap<>(count, 1f);
      // Counts up to 256 use an ArrayMap; 300 rows, for example, get a HashMap with capacity 300
      // and load factor 1.
      while (c.moveToNext()) {
        // On duplicate keys the last row's value wins.
        result.put(c.getString(0), c.getString(1));
      }
      return result;
    } finally {
      // Runs in finally, so the cursor is closed on both returns and also when a read throws.
      c.close();
    }
  }
}
