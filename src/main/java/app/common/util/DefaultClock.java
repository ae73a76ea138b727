package app.common.util;

import android.os.SystemClock;

/**
 * The device clocks: wall-clock time and the time since boot.
 */
public final class DefaultClock {

    private static final DefaultClock INSTANCE = new DefaultClock();

    private DefaultClock() {
    }

    public static DefaultClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
