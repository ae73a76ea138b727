package app.util;

import android.net.Uri;
import android.os.Build;

import com.evnetor.android.provider.application.ForceApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NetworkUtils {

    /**
     * Convert a URL without a scheme to HTTPS.
     *
     * @param url the URL to be converted. if null, returns null.
     * @return url with https:// scheme. if it already has a scheme or cannot be converted,
     * possibly due to being an invalid URL, the original url gets returned
     */
    public static String toHttpsUrl(String url) {
        try {
            if (url != null) {
                // first test if url scheme already exists
                Uri uri = Uri.parse(url);
                // Only scheme-less input is rewritten; a URL that already has a scheme is returned
                // untouched.
                if (uri.getScheme() == null) {
                    // Without a leading "//" the host would be parsed as a path, and the built URL
                    // would have no authority.
                    if (!url.startsWith("//")) {
                        url = "//" + url;
                    }
                    return Uri.parse(url).buildUpon().scheme("https").build().toString();
                }
            }
        } catch (Exception e) {
            ForceApp.crashlytics.recordException(e);
        }
        // Also reached for null input and after any exception, in both cases unchanged.
        return url;
    }

    /**
     * Simple method that creates a date format (restricted to a given pattern) and returns output
     * based on information in the supplied date.
     * @param date - a date that needs to be formatted
     * @param pattern - the format and pattern to output
     * @return String representing the reformatted date.
     */
    public static String formatDate(Date date, String pattern) {
        // Locale.US keeps month and day names and digits the same on every device. A new formatter
        // per call means no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat fmt = new SimpleDateFormat(pattern, Locale.US);
        return fmt.format(date);
    }

    public static String userAgent() {
        // lets set the user agent to contain the version and build
        return "example/com.example.android.provider (Example Provider 90; SDK Version "
                + Build.VERSION.SDK_INT + ")";
    }
}
