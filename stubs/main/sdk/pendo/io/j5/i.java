package sdk.pendo.io.j5;

/**
 * Stand-in for the predicate type of the RxJava copy inside Pendo (not served): decides whether a
 * value passes.
 */
public interface i<T> {

    boolean test(T value) throws Exception;
}
