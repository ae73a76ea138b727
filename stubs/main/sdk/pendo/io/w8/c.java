package sdk.pendo.io.w8;

import sdk.pendo.io.d5.f;

/**
 * Stand-in for a Pendo screen-state holder (not served): h() is where native apps send that the
 * screen state is ready; q() counts the requests made for React Native apps instead.
 */
public class c {

    public static final c B = new c();

    private final f.Subject<Boolean> screenReady = new f.Subject<>();
    private int reactScreenRequests;

    public f.Subject<Boolean> h() {
        return screenReady;
    }

    public synchronized void q() {
        reactScreenRequests++;
    }
}
