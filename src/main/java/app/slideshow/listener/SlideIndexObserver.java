/*
 * For each emitted slide position, seeks the audio to it, passing whether the activity is playing,
 * then refreshes the video controls.
 */
package app.slideshow.listener;

import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SlideIndexObserver implements androidx.lifecycle.Observer<Integer> {

    public final ImageSlideShowActivity activity;

    public SlideIndexObserver(ImageSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        activity.getAudioController().seekTo(it.intValue(), activity.isPlaying());
        activity.updateVideoController();
    }
}
