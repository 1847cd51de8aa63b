/*
 * Applies one background blur setting to both preview surfaces. The slideshow GL view gets it
 * through a task queued on its GL thread, and the video player view gets it directly.
 */
package app.editvideo;

import com.daasuu.gpuv.player.GPUPlayerView;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.edit_video.EVImageSlideGLView;

import app.slideshow.render.BackgroundBlurTask;
import app.video.settings.BackgroundSettings;

public final class BlurItemRunnable implements Runnable {
    public final BackgroundSettings $item;
    public final BlurItemObserver this$0;

    public BlurItemRunnable(BlurItemObserver blurItemObserver, BackgroundSettings item) {
        this.this$0 = blurItemObserver;
        this.$item = item;
    }

    @Override
    public final void run() {
        EVImageSlideGLView imageView = (EVImageSlideGLView) this.this$0.this$0.findCachedView(R.id.mImageGLView);
        // queueEvent runs the task later on the GL view's render thread, where GL state can be
        // touched; the player call below runs on the current thread.
        imageView.queueEvent(new BackgroundBlurTask(imageView, this.$item));
        GPUPlayerView playerView = (GPUPlayerView) this.this$0.this$0.findCachedView(R.id.mGPUPlayerView);
        playerView.setBackgroundBlur(this.$item);
    }
}
