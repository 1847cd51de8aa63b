/*
 * A hot multicast subject that passes each value only to observers subscribed at that moment.
 * Subscribers are held in an immutable array inside an AtomicReference; add and remove copy the
 * array and retry compareAndSet until no other thread has changed it. A terminal call swaps in the
 * TERMINATED array, and later subscribers get the stored error, or completion, replayed to them in
 * m.
 */
package subjects.publish;

import io.reactivex.plugins.RxJavaPlugins;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import u1.a.e;
import u1.a.h.b;

/**
 * PublishSubject 发出一个事件后，之后才订阅的 Observer 无法接收到之前的事件。
 */
public final class PublishSubject<T> extends Subject<T> {
    /**
     * EMPTY and TERMINATED are both zero-length and told apart only by identity, so code must
     * compare with == and never install a different empty array.
     */
    public final AtomicReference<PublishSubscriber<T>[]> subscribers;

    @SuppressWarnings("rawtypes")
    public static final PublishSubscriber[] EMPTY = new PublishSubscriber[0];

    @SuppressWarnings("rawtypes")
    public static final PublishSubscriber[] TERMINATED = new PublishSubscriber[0];

    public Throwable terminalError;

    /**
     * Constructs a PublishSubject.
     */
    @SuppressWarnings("unchecked")
    public PublishSubject() {
        subscribers = new AtomicReference<>(EMPTY);
    }

    @SuppressWarnings("unchecked")
    boolean add(PublishSubscriber<T> ps) {
        for (; ; ) {
            PublishSubscriber<T>[] current = subscribers.get();
            if (current == TERMINATED) {
                return false;
            }
            int n2 = current.length;
            PublishSubscriber<T>[] next = new PublishSubscriber[n2 + 1];
            System.arraycopy(current, 0, next, 0, n2);
            next[n2] = ps;
            if (subscribers.compareAndSet(current, next)) {
                return true;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void remove(PublishSubscriber<T> ps) {
        for (; ; ) {
            PublishSubscriber<T>[] a = subscribers.get();
            // Nothing to remove from EMPTY or TERMINATED; a subscriber that is not found is
            // ignored as well.
            if (a == TERMINATED || a == EMPTY) {
                return;
            }
            int n = a.length;
            int j = -1;

            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }
            PublishSubscriber<T>[] b;
            // Removing the last subscriber installs the shared EMPTY array rather than a new
            // zero-length one, so the identity check above keeps working.
            if (n == 1) {
                b = EMPTY;
            } else {
                b = new PublishSubscriber[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void a() {
        if (subscribers.get() == TERMINATED) {
            return;
        }
        // getAndSet lets only one caller take the live array; a racing second caller gets
        // TERMINATED back, which is empty, so nothing completes twice.
        PublishSubscriber<T>[] a = subscribers.getAndSet(TERMINATED);
        for (PublishSubscriber<T> ps : a) {
            if (!ps.get()) {
                ps.downstream.a();
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void f(Throwable t) {
        Objects.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");

        PublishSubscriber<T>[] a = subscribers.get();
        if (a == TERMINATED) {
            RxJavaPlugins.onError(t);
            return;
        }
        // Stored before the array is swapped, so a subscriber whose add fails afterwards finds the
        // error in m.
        terminalError = t;

        for (PublishSubscriber<T> ps : subscribers.getAndSet(TERMINATED)) {
            if (ps.get()) {
                // A subscriber already disposed cannot take the error, so it goes to
                // RxJavaPlugins.onError instead.
                RxJavaPlugins.onError(t);
            } else {
                ps.downstream.f(t);
            }
        }
    }

    @Override
    public void g(T t) {
        Objects.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");

        // Works on a snapshot; after termination the snapshot is the empty TERMINATED array, so
        // values are dropped.
        PublishSubscriber<T>[] a = subscribers.get();
        for (PublishSubscriber<T> ps : a) {
            if (!ps.get()) {
                ps.downstream.g(t);
            }
        }
    }

    @Override
    public void b(b d) {
        // Only after termination is d() called on the incoming argument; otherwise the argument is
        // ignored.
        if (subscribers.get() == TERMINATED) {
            d.d();
        }
    }

    @Override
    public void m(e<? super T> t) {
        PublishSubscriber<T> ps = new PublishSubscriber<>(t, this);
        // The wrapper is handed to the observer before it is added, so the observer can dispose it
        // at once; the check after add then removes it again.
        t.b(ps);
        if (add(ps)) {
            if (ps.get()) {
                remove(ps);
            }
        } else {
            // Subscribing after f(ex) replays ex, and subscribing after a() replays completion.
            Throwable ex = terminalError;
            if (ex != null) {
                t.f(ex);
            } else {
                t.a();
            }
        }
    }

    /**
     * The boolean value is true once disposed; compareAndSet in d lets only the first call remove
     * it from the parent.
     */
    public static final class PublishSubscriber<T> extends AtomicBoolean implements b {

        public final e<? super T> downstream;
        public final PublishSubject<T> parent;

        public PublishSubscriber(e<? super T> downstream, PublishSubject<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void d() {
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }
    }
}
