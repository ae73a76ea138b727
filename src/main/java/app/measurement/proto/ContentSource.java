package app.measurement.proto;

import android.content.ContentResolver;
import android.net.Uri;

/** A content provider table of key/value rows. */
public final class ContentSource {
  /** The key column, then the value column. */
  public static final String[] PROJECTION = {"key", "value"};

  public final ContentResolver resolver;
  public final Uri uri;

  public ContentSource(ContentResolver resolver, Uri uri) {
    this.resolver = resolver;
    this.uri = uri;
  }
}
