package sdk.pendo.io.c5;

import sdk.pendo.io.j5.e;

/**
 * Stand-in for the observable-source type of the RxJava copy inside Pendo (not served): what a
 * transformer returns, something a consumer can subscribe to.
 */
public interface a<T> {

    void a(e<? super T> consumer);
}
