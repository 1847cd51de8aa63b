/*
 * Adapts ExoPlayer's Player.EventListener to two callbacks: player state changes go to onEvent
 * with the state int, and playback errors trigger onError. Every other listener method is an empty
 * no-op, so changes to tracks, timeline, loading, seeking and parameters are ignored.
 */
package app.editor.model;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerEventListener implements Player.EventListener {
    public final kotlin.jvm.functions.Function0 onError;
    public final kotlin.jvm.functions.Function1 onEvent;

    /**
     * Neither callback is checked for null here, so a null one throws only when its event arrives.
     */
    public PlayerEventListener(kotlin.jvm.functions.Function0 onError, kotlin.jvm.functions.Function1 onEvent) {
        this.onError = onError;
        this.onEvent = onEvent;
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public void onIsPlayingChanged(boolean enabled) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
    }

    @Override
    public void onPlayerStateChanged(boolean enabled, int state) {
        // Only the state is passed on; the boolean flag is dropped, and the int is boxed for the
        // Function1.
        this.onEvent.invoke(state);
    }

    @Override
    public void onLoadingChanged(boolean enabled) {
    }

    @Override
    public void onPositionDiscontinuity(int value) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object data, int value) {
    }

    @Override
    public void onRepeatModeChanged(int value) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The error is not forwarded, so onError learns only that playback failed.
        this.onError.invoke();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int value) {
    }
}
