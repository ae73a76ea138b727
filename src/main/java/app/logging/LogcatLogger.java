package app.logging;

import timber.log.Timber;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Stateless singleton. Every message is passed unchanged to Timber.d.
 */
public final class LogcatLogger implements HttpLoggingInterceptor.Logger {
    public static final LogcatLogger instance;

    @Override
    public final void log(final String message) {
        Timber.d(message);
    }

    static {
        instance = new LogcatLogger();
    }
}
