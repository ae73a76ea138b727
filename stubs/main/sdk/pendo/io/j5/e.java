package sdk.pendo.io.j5;

/**
 * Stand-in for the consumer type of the RxJava copy inside Pendo (not served): receives one value.
 */
public interface e<T> {

    void accept(T value) throws Exception;
}
