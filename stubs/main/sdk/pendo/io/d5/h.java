package sdk.pendo.io.d5;

import sdk.pendo.io.c5.a;

/**
 * Stand-in for the observable-transformer type of the RxJava copy inside Pendo (not served): turns
 * an upstream observable into another source.
 */
public interface h<T, R> {

    a<R> a(f<T> upstream);
}
