/*
 * Shared MediaPlayer error callback: it builds a text from the what and extra codes and returns
 * true, which tells MediaPlayer the error is handled, so the completion callback is not also
 * called.
 */
package app.audio;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public static final MediaErrorListener INSTANCE = new MediaErrorListener();

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        String message = "Error " + what + " -- " + extra;
        Intrinsics.checkNotNullParameter(message, "message");

        return true;
    }
}
