/*
 * Lets calls from several threads reach one downstream strictly one at a time. The thread that
 * finds emitting false under the lock sets it and delivers outside the lock, while threads
 * arriving meanwhile add their event to queue. After each value the owning thread runs emitLoop,
 * which takes and replays the queue until none is left. The volatile terminated flag lets calls
 * made after a terminal event return before taking the lock.
 */
package observers.serialized;

import io.reactivex.plugins.RxJavaPlugins;
import u1.a.e;
import u1.a.h.b;
import u1.a.k.h.f;

public final class SerializedObserver<T> implements e<T>, b {
    public final e<? super T> downstream;
    public b upstream;
    /**
     * True while one thread owns delivery to downstream; read and written only under the lock on
     * this.
     */
    public boolean emitting;

    /**
     * Null when nothing is waiting; built with capacity 4 by whichever method must queue, and
     * reset to null by emitLoop.
     */
    public u1.a.k.h.a<Object> queue;

    public volatile boolean terminated;

    public SerializedObserver(e<? super T> observer) {
        this.downstream = observer;
    }

    @Override
    public void f(Throwable t) {
        // Checked once without the lock and again inside it, because another thread can terminate
        // in between.
        if (terminated) {
            RxJavaPlugins.onError(t);
        } else {
            boolean reportError;
            synchronized (this) {
                if (terminated) {
                    reportError = true;
                } else {
                    // Another thread is delivering, so the error is left in the queue; emitLoop
                    // hands it to downstream.f and stops.
                    if (emitting) {
                        terminated = true;
                        u1.a.k.h.a<Object> q = queue;
                        if (q == null) {
                            q = new u1.a.k.h.a<>(4);
                            queue = q;
                        }
                        // The error takes the first queued slot, ahead of anything still waiting.
                        q.a[0] = new f.b(t);
                        return;
                    }
                    terminated = true;
                    emitting = true;
                    reportError = false;
                }
            }
            if (reportError) {
                RxJavaPlugins.onError(t);
                return;
            }
            downstream.f(t);
        }
    }

    @Override
    public void g(T value) {
        if (terminated) {
            return;
        }
        // A null value calls upstream.d() and then reports a NullPointerException through f, so b
        // must already have set upstream.
        if (value == null) {
            upstream.d();
            f(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                u1.a.k.h.a<Object> q = queue;
                if (q == null) {
                    q = new u1.a.k.h.a<>(4);
                    queue = q;
                }
                q.a(value);
                return;
            }
            emitting = true;
        }
        // Delivered outside the lock; emitLoop then drains whatever other threads queued during
        // this call.
        downstream.g(value);
        emitLoop();
    }

    @Override
    public void a() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                u1.a.k.h.a<Object> q = queue;
                if (q == null) {
                    q = new u1.a.k.h.a<>(4);
                    queue = q;
                }
                // Completion is queued like a value, so it reaches downstream only after the
                // values ahead of it.
                q.a(f.COMPLETE);
                return;
            }
            terminated = true;
            emitting = true;
        }
        downstream.a();
    }

    @Override
    public void b(b s) {
        // Only when this check passes is s stored and this object, not s, passed downstream, so
        // downstream's calls to d reach upstream through d here.
        if (u1.a.k.a.b.o(this.upstream, s)) {
            this.upstream = s;
            downstream.b(this);
        }
    }

    @Override
    public void d() {
        upstream.d();
    }

    @SuppressWarnings("unchecked")
    void emitLoop() {
        for (; ; ) {
            u1.a.k.h.a<Object> q;

            synchronized (this) {
                // The whole queue is taken and nulled under the lock, so callers during the replay
                // start a new queue for the next pass; emitting is cleared only when no queue is
                // found.
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // Queued events sit in chunks of four; slot 4 links to the next chunk.
            Object[] chunk = q.a;
            while (chunk != null) {
                for (int i = 0; i < 4; i++) {
                    Object o = chunk[i];
                    // A null slot ends the current chunk: with chunk[2] null, only chunk[0] and
                    // chunk[1] are delivered before moving to the next chunk.
                    if (o == null) {
                        break;
                    }
                    // A terminal entry ends the drain, and entries queued after it are not
                    // delivered.
                    if (o == f.COMPLETE) {
                        downstream.a();
                        return;
                    }
                    if (o instanceof f.b) {
                        downstream.f(((f.b) o).n);
                        return;
                    }
                    if (o instanceof f.a) {
                        downstream.b(null);
                    } else {
                        downstream.g((T) o);
                    }
                }
                chunk = (Object[]) chunk[4];
            }
        }
    }
}
