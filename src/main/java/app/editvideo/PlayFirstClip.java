/*
 * Runs after the first frame has been drawn. It resets the clip index to -1 and advances from
 * there. If the first media item of the resulting clip list is a video, it applies the
 * play-when-ready flag from InitSlideCoroutine. Finally it seeks to position 0.
 */
package app.editvideo;

import app.slideshow.EditVideoViewModel;
import app.media.model.MediaType;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayFirstClip extends Lambda<Unit> implements Function0<Unit> {
    public final ApplyMedia parent;

    public PlayFirstClip(ApplyMedia parent) {
        super(0);
        this.parent = parent;
    }

    @Override
    public Unit invoke() {
        EditVideoActivity activity = this.parent.outer.activity;
        boolean prevPlayOnPause = this.parent.playWhenReadyRef.element;
        EditVideoViewModel arg0 = activity.editVideoViewModel;
        // Setting -1 before advancing makes the advance start from before any clip, not from the
        // current one.
        arg0.currentClipIndex = -1;
        arg0.advanceClip();
        // get(0) needs the selected clip list to have at least one item; photos skip the
        // play-when-ready setting.
        if (arg0.editVideoDataContainer.clipLists.get(arg0.currentClipIndex).get(0).source == MediaType.VIDEO) {
            arg0.setPlayWhenReady(prevPlayOnPause);
        }
        // The seek to 0 runs for every media type.
        activity.editVideoViewModel.setPosition(0);
        return Unit.INSTANCE;
    }
}
