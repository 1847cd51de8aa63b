package app.process_video.render;

/**
 * Defers a one-argument callback, passing it the stored path when invoked.
 */
public final class CallbackInvoker extends x1.q.c.k implements x1.q.b.a<x1.l> {
    public final x1.q.b.l callback;
    public final String path;

    public CallbackInvoker(x1.q.b.l callback, String str) {
        super(0);
        this.callback = callback;
        this.path = str;
    }

    @Override
    public Object a() {
        this.callback.g(this.path);
        return x1.l.a;
    }
}
