package app.editor.model;

import d.i.b.b.b0;
import d.i.b.b.k1.j0;
import d.i.b.b.o0;
import d.i.b.b.q0;
import d.i.b.b.r0;
import d.i.b.b.z0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards only two callbacks: the second argument of f goes to onEvent, and q calls onError.
 * Every other callback goes to the matching static q0 helper with this listener.
 */
public final class PlayerEventListener implements r0.a {
    public final kotlin.jvm.functions.Function0 onError;
    public final kotlin.jvm.functions.Function1 onEvent;

    public PlayerEventListener(kotlin.jvm.functions.Function0 onError, kotlin.jvm.functions.Function1 onEvent) {
        this.onError = onError;
        this.onEvent = onEvent;
    }

    @Override
    public void D(j0 trackGroups, d.i.b.b.m1.h trackSelections) {
        q0.l(this, trackGroups, trackSelections);
    }

    @Override
    public void G(boolean enabled) {
        q0.i(this, enabled);
    }

    @Override
    public void I(o0 parameters) {
        q0.c(this, parameters);
    }

    @Override
    public void M(boolean enabled) {
        q0.a(this, enabled);
    }

    @Override
    public void c() {
        q0.h(this);
    }

    @Override
    public void e(int value) {
        q0.d(this, value);
    }

    /**
     * The boolean argument is dropped; onEvent receives only the int.
     */
    @Override
    public void f(boolean enabled, int state) {
        this.onEvent.g(state);
    }

    @Override
    public void g(boolean enabled) {
        q0.b(this, enabled);
    }

    @Override
    public void h(int value) {
        q0.f(this, value);
    }

    @Override
    public void o(z0 timeline, Object data, int value) {
        q0.k(this, timeline, data, value);
    }

    @Override
    public void p(int value) {
        q0.g(this, value);
    }

    /**
     * The error object is null-checked but never passed on; onError takes no arguments.
     */
    @Override
    public void q(b0 error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.onError.a();
    }

    @Override
    public void u(z0 timeline, int value) {
        q0.j(this, timeline, value);
    }
}
