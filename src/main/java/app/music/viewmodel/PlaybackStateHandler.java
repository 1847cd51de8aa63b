/*
 * Maps the player's integer playback states to the screen's callbacks. The ended state calls
 * onEnded every time. The ready state calls onReady only once after each new source, gated by the
 * view model's sourceLoading flag. Other states are ignored.
 */
package app.music.viewmodel;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaybackStateHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final Function0 onEnded;
    public final Function0 onReady;
    public final MusicViewModel viewModel;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Integer state) {
        int intValue = state.intValue();
        // 4 is the ended state, 3 the ready state
        if (intValue == 4) {
            this.onEnded.invoke();
        } else if (intValue == 3) {
            Log.d("MusicViewModel", "jdoe initMediaController: ready =======");
            if (this.viewModel.sourceLoading) {
                // Cleared before the call, so later ready states after a seek or resume do not
                // call onReady again.
                this.viewModel.sourceLoading = false;
                this.onReady.invoke();
            }
        }
        return Unit.INSTANCE;
    }

    public PlaybackStateHandler(MusicViewModel viewModel2, Function0 onEnded2, Function0 onReady2) {
        super(1);
        this.viewModel = viewModel2;
        this.onEnded = onEnded2;
        this.onReady = onReady2;
    }
}
