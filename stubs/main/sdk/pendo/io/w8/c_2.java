package sdk.pendo.io.w8;

import sdk.pendo.io.d5.f_2;

/**
 * Stand-in for a Pendo screen-state holder (not served): h() is where native apps send that the
 * screen state is ready; q() counts the requests made for React Native apps instead.
 */
public class c_2 {

    public static final c_2 B = new c_2();

    private final f_2.Subject<Boolean> screenReady = new f_2.Subject<>();
    private int reactScreenRequests;

    public f_2.Subject<Boolean> h() {
        return screenReady;
    }

    public synchronized void q() {
        reactScreenRequests++;
    }
}
