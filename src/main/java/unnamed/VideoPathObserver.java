/*
 * Reacts to live data on the video editing activity with two behaviours chosen by kind. Kind 0
 * receives a video path, stores it on the activity and queues an event on the player view to load
 * it. Kind 1 receives a ConstraintLayout dimension ratio. It clears temporary images, applies the
 * ratio to the video group, marks the edit data dirty and registers a layout listener that is
 * given the current playback position. Any other kind throws a NullPointerException.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.daasuu.gpuv.player.GPUPlayerView;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import java.io.File;

import app.editvideo.StickerLayoutListener;
import app.media.StorageManager;
import app.slideshow.EditVideoViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.player.gl.event.QueuedPlayerEvent;

/**
 * Observes the video path and the video ratio to update [EditVideoActivity].
 */
public final class VideoPathObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    public VideoPathObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object it) {
        int kind = this.kind;
        if (kind == 0) {
            String pathVideo = (String) it;
            EditVideoActivity editVideoActivity = (EditVideoActivity) this.target;
            Intrinsics.checkNotNullExpressionValue(pathVideo, "pathVideo");
            editVideoActivity.pendingText = pathVideo;
            GPUPlayerView gpuPlayerView = (GPUPlayerView) ((EditVideoActivity) this.target).findCachedView(R.id.mGPUPlayerView);
            // queueEvent hands the load over to the player view instead of running it inline in
            // the observer.
            gpuPlayerView.queueEvent(new QueuedPlayerEvent(gpuPlayerView, pathVideo));
        } else if (kind == 1) {
            String dimensionRatio = (String) it;
            EditVideoActivity editVideoActivity = (EditVideoActivity) this.target;
            Intrinsics.checkNotNullExpressionValue(dimensionRatio, "it");
            int index = EditVideoActivity.DEFAULT_INDEX;
            editVideoActivity.showProgressBar();
            StorageManager.instance.clearDirectory(new File(StorageManager.TEMP_IMAGE_PATH));
            // The set is cloned from the live root layout, so applying it back changes only the
            // video group's ratio.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone((ConstraintLayout) editVideoActivity.findCachedView(R.id.rootView));
            ConstraintLayout groupVideo = (ConstraintLayout) editVideoActivity.findCachedView(R.id.groupVideo);
            Intrinsics.checkNotNullExpressionValue(groupVideo, "groupVideo");
            constraintSet.getConstraint(groupVideo.getId()).layout.dimensionRatio = dimensionRatio;
            constraintSet.applyTo((ConstraintLayout) editVideoActivity.findCachedView(R.id.rootView));
            EditVideoViewModel editVideoViewModel = editVideoActivity.editVideoViewModel;
            if (editVideoViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
                throw null;
            }
            // The position is captured here and passed to the listener, which runs after the next
            // layout pass under the new ratio.
            int currentPosition = editVideoViewModel.currentPosition;
            EditVideoViewModel editVideoViewModel2 = editVideoActivity.editVideoViewModel;
            if (editVideoViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
                throw null;
            }
            editVideoViewModel2.editVideoDataContainer.dirty = true;
            editVideoActivity.lastSeekTime = 0;
            GPUPlayerView gpuPlayerView = (GPUPlayerView) editVideoActivity.findCachedView(R.id.mGPUPlayerView);
            Intrinsics.checkNotNullExpressionValue(gpuPlayerView, "mGPUPlayerView");
            gpuPlayerView.getViewTreeObserver().addOnGlobalLayoutListener(new StickerLayoutListener(gpuPlayerView, editVideoActivity, currentPosition));
            // The progress bar is hidden as soon as the listener is registered, before that layout
            // pass has happened.
            editVideoActivity.hideProgressBar();
        } else {
            throw null;
        }
    }
}
