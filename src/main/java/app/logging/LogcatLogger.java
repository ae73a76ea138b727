package app.logging;

import timber.log.Timber;
import com.evnetor.android.provider.api.ApiClient;

/**
 * Stateless singleton. Every message is passed unchanged to o.a.a.a.
 */
public final class LogcatLogger implements k.s0.a.b_2 {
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
