package app.logging;

import timber.log.Timber;
import com.evnetor.android.provider.api.ApiClient;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Stateless singleton. Every message is passed unchanged to Timber.d.
 */
public final class LogcatLogger implements HttpLoggingInterceptor.Logger {
    public static final LogcatLogger instance;

    @Override
    public final void log(final String s) {
        String apiToken = ApiClient.apiToken;
        Timber.d(s);
    }

    static {
        instance = new LogcatLogger();
    }
}
