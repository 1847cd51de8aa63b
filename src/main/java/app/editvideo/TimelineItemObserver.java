/*
 * Passes each observed Pair to both preview surfaces. The player view takes it directly as its
 * flip setting, and the slideshow GL view receives it through a TransitionUpdateTask queued to run
 * on its GL thread.
 */
package app.editvideo;

import com.daasuu.gpuv.player.GPUPlayerView;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.edit_video.EVImageSlideGLView;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import androidx.lifecycle.Observer;
import app.slideshow.render.TransitionUpdateTask;
import kotlin.Pair;

public final class TimelineItemObserver<T> implements Observer {
    public final EditVideoActivity this$0;

    public TimelineItemObserver(EditVideoActivity editVideoActivity) {
        this.this$0 = editVideoActivity;
    }

    @Override
    public final void onChanged(Object o) {
        Pair it = (Pair) o;
        GPUPlayerView playerView = (GPUPlayerView) this.this$0.findCachedView(R.id.mGPUPlayerView);
        playerView.setFlip(it);
        EVImageSlideGLView imageView = (EVImageSlideGLView) this.this$0.findCachedView(R.id.mImageGLView);
        // The same Pair instance reaches both views.
        imageView.queueEvent(new TransitionUpdateTask(imageView, it));
    }
}
