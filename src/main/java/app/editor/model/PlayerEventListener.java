package app.editor.model;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.PlaybackParameters;
import d.i.b.b.q0;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards only two callbacks: the second argument of f goes to onEvent, and q calls onError.
 * Every other callback goes to the matching static q0 helper with this listener.
 */
public final class PlayerEventListener implements Player.EventListener {
    public final kotlin.jvm.functions.Function0 onError;
    public final kotlin.jvm.functions.Function1 onEvent;

    public PlayerEventListener(kotlin.jvm.functions.Function0 onError, kotlin.jvm.functions.Function1 onEvent) {
        this.onError = onError;
        this.onEvent = onEvent;
    }

    @Override
    public void D(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        q0.l(this, trackGroups, trackSelections);
    }

    @Override
    public void G(boolean enabled) {
        q0.i(this, enabled);
    }

    @Override
    public void I(PlaybackParameters parameters) {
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
    public void invoke(boolean enabled) {
        q0.b(this, enabled);
    }

    @Override
    public void h(int value) {
        q0.f(this, value);
    }

    @Override
    public void o(Timeline timeline, Object data, int value) {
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
    public void q(ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.onError.a();
    }

    @Override
    public void u(Timeline timeline, int value) {
        q0.j(this, timeline, value);
    }
}
