/*
 * When the song list changes, gives it to the audio controller as the new playlist, together with
 * the activity's current position and playing state.
 */
package app.slideshow.listener;

import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SongListObserver<T> implements androidx.lifecycle.Observer<ArrayList> {

    public final ImageSlideShowActivity activity;

    public SongListObserver(ImageSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ArrayList it) {
        // A null list fails these checks with an exception before the controller is called.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Objects.requireNonNull(activity);
        Intrinsics.checkNotNullParameter(it, "songList");
        activity.getAudioController().setPlaylist(it,
                activity.getCurrentPosition(),
                activity.isPlaying());
    }
}
