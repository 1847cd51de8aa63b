/*
 * Sends each observed slider Float as the filter strength to both preview surfaces. The slideshow
 * GL view gets it through a task queued on its GL thread, and the player view gets it directly.
 */
package app.editvideo;

import com.daasuu.gpuv.player.GPUPlayerView;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.edit_video.EVImageSlideGLView;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import androidx.lifecycle.Observer;
import app.slideshow.render.FilterProgressTask;

public final class SliderValueObserver<T> implements Observer {
    public final EditVideoActivity this$0;

    public SliderValueObserver(EditVideoActivity editVideoActivity) {
        this.this$0 = editVideoActivity;
    }

    @Override
    public final void onChanged(Object o) {
        Float it = (Float) o;
        EVImageSlideGLView imageView = (EVImageSlideGLView) this.this$0.findCachedView(R.id.mImageGLView);
        // Queuing keeps the renderer's filter change on the GL thread that owns its state, instead
        // of the thread that delivered the value.
        imageView.queueEvent(new FilterProgressTask(imageView, it.floatValue()));
        GPUPlayerView playerView = (GPUPlayerView) this.this$0.findCachedView(R.id.mGPUPlayerView);
        playerView.setFilterProgress(it.floatValue());
    }
}
