/*
 * Switches the preview between the slideshow GL view and the video player according to the
 * observed MediaType. For PHOTO it releases the GL view's frame buffer, then hides the player and
 * sets it not ready. For any other type it shows the player and sets it ready, and hides the GL
 * view with its renderer marked not ready.
 */
package app.editvideo;

import com.daasuu.gpuv.player.GPUPlayerView;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.edit_video.EVImageSlideGLView;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import androidx.lifecycle.Observer;
import app.base.ViewUtils;
import app.media.model.MediaType;
import app.slideshow.render.SlideRenderer;

public final class MediaTypeObserver<T> implements Observer {
    public final EditVideoActivity this$0;

    public MediaTypeObserver(EditVideoActivity editVideoActivity) {
        this.this$0 = editVideoActivity;
    }

    @Override
    public final void onChanged(Object o) {
        MediaType it = (MediaType) o;
        EditVideoActivity editVideoActivity = this.this$0;
        if (it == MediaType.PHOTO) {
            ((EVImageSlideGLView) editVideoActivity.findCachedView(R.id.mImageGLView)).releaseFrameBuffer();
            GPUPlayerView showGPUPlayerView = (GPUPlayerView) editVideoActivity.findCachedView(R.id.mGPUPlayerView);
            // 4 is View.INVISIBLE and 0 is View.VISIBLE; INVISIBLE keeps the player's layout
            // space.
            showGPUPlayerView.setVisibility(4);
            showGPUPlayerView.setReady(false);
            return;
        }
        GPUPlayerView showGPUPlayerView2 = (GPUPlayerView) editVideoActivity.findCachedView(R.id.mGPUPlayerView);
        showGPUPlayerView2.setVisibility(0);
        showGPUPlayerView2.setReady(true);
        EVImageSlideGLView eVImageSlideGLView = (EVImageSlideGLView) editVideoActivity.findCachedView(R.id.mImageGLView);
        ViewUtils.hide(eVImageSlideGLView);
        SlideRenderer slideRenderer = eVImageSlideGLView.evImageSlideRenderer;
        slideRenderer.ready = false;
    }
}
