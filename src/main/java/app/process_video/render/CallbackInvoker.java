/*
 * Wraps a one-argument callback and a path into a no-argument function: invoke passes the stored
 * path to the callback and returns Unit, whatever the callback itself returned.
 */
package app.process_video.render;

public final class CallbackInvoker extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final kotlin.jvm.functions.Function1 callback;
    public final String path;

    public CallbackInvoker(kotlin.jvm.functions.Function1 callback, String str) {
        super(0);
        this.callback = callback;
        this.path = str;
    }

    @Override
    public kotlin.Unit invoke() {
        this.callback.invoke(this.path);
        return kotlin.Unit.INSTANCE;
    }
}
