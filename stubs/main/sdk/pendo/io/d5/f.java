package sdk.pendo.io.d5;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import sdk.pendo.io.j5.e;
import sdk.pendo.io.j5.i;

/**
 * Stand-in for the observable type of the RxJava copy inside Pendo (not served). Values are pushed
 * synchronously on the sender's thread; there are no error or completion signals. Each
 * subscription hands back a Runnable that stops its delivery.
 */
public abstract class f<T> implements sdk.pendo.io.c5.a<T> {

    protected abstract Runnable subscribeActual(e<? super T> consumer);

    /** Subscribes the consumer. A checked exception from it is rethrown to the sender unchecked. */
    @Override
    public final void a(e<? super T> consumer) {
        subscribeActual(consumer);
    }

    /** Passes only the values the predicate accepts. */
    public final f<T> a(i<? super T> predicate) {
        f<T> source = this;
        return new f<T>() {
            @Override
            protected Runnable subscribeActual(e<? super T> consumer) {
                return source.subscribeActual(value -> {
                    if (predicate.test(value)) {
                        consumer.accept(value);
                    }
                });
            }
        };
    }

    /**
     * Passes the values sent within the given time after subscribing; the first later value ends
     * the subscription.
     */
    public final f<T> a(long time, TimeUnit unit) {
        f<T> source = this;
        return new f<T>() {
            @Override
            protected Runnable subscribeActual(e<? super T> consumer) {
                long deadline = System.nanoTime() + unit.toNanos(time);
                AtomicReference<Runnable> upstream = new AtomicReference<>();
                upstream.set(source.subscribeActual(value -> {
                    if (System.nanoTime() - deadline < 0) {
                        consumer.accept(value);
                    } else {
                        cancel(upstream);
                    }
                }));
                return () -> cancel(upstream);
            }
        };
    }

    /** Passes values until the other observable sends one, then ends both subscriptions. */
    public final f<T> b(f<?> other) {
        f<T> source = this;
        return new f<T>() {
            @Override
            protected Runnable subscribeActual(e<? super T> consumer) {
                AtomicBoolean stopped = new AtomicBoolean();
                AtomicReference<Runnable> upstream = new AtomicReference<>();
                AtomicReference<Runnable> until = new AtomicReference<>();
                Runnable stop = () -> {
                    stopped.set(true);
                    cancel(upstream);
                    cancel(until);
                };
                until.set(other.subscribeActual(value -> stop.run()));
                if (stopped.get()) {
                    stop.run();
                    return stop;
                }
                upstream.set(source.subscribeActual(value -> {
                    if (!stopped.get()) {
                        consumer.accept(value);
                    }
                }));
                if (stopped.get()) {
                    stop.run();
                }
                return stop;
            }
        };
    }

    /** Passes the first value only, then ends the subscription. */
    public final f<T> g() {
        f<T> source = this;
        return new f<T>() {
            @Override
            protected Runnable subscribeActual(e<? super T> consumer) {
                AtomicBoolean done = new AtomicBoolean();
                AtomicReference<Runnable> upstream = new AtomicReference<>();
                upstream.set(source.subscribeActual(value -> {
                    if (done.compareAndSet(false, true)) {
                        cancel(upstream);
                        consumer.accept(value);
                    }
                }));
                if (done.get()) {
                    cancel(upstream);
                }
                return () -> cancel(upstream);
            }
        };
    }

    private static void cancel(AtomicReference<Runnable> subscription) {
        Runnable cancel = subscription.get();
        if (cancel != null) {
            cancel.run();
        }
    }

    static <T> void deliver(e<? super T> consumer, T value) {
        try {
            consumer.accept(value);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A source values are sent into with a(value). Built with a starting value, it keeps the
     * latest value and sends it to each new subscriber first.
     */
    public static class Subject<T> extends f<T> {

        private final List<e<? super T>> consumers = new CopyOnWriteArrayList<>();
        private final boolean keepsLatest;
        private volatile T latest;

        public Subject() {
            this.keepsLatest = false;
        }

        public Subject(T initialValue) {
            this.keepsLatest = true;
            this.latest = initialValue;
        }

        public void a(T value) {
            if (keepsLatest) {
                latest = value;
            }
            for (e<? super T> consumer : consumers) {
                deliver(consumer, value);
            }
        }

        @Override
        protected Runnable subscribeActual(e<? super T> consumer) {
            consumers.add(consumer);
            if (keepsLatest) {
                deliver(consumer, latest);
            }
            return () -> consumers.remove(consumer);
        }
    }
}
