/*
 * A one-shot layout listener that waits until a view has a measured size. It then queues a player
 * event carrying the activity's pending text, loads the clip at the stored index, and keeps each
 * sticker's translation within limits now that sizes are known.
 */
package app.editvideo;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.player.gl.event.QueuedPlayerEvent;
import app.ui.sticker.StickerView;
import com.daasuu.gpuv.player.GPUPlayerView;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

public final class StickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final EditVideoActivity activity;
    public final int index;

    public StickerLayoutListener(View view, EditVideoActivity activity, int index) {
        super();
        this.view = view;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onGlobalLayout() {
        // wait until the view has been measured
        if (this.view.getMeasuredHeight() > 0 && this.view.getMeasuredWidth() > 0) {

            // The listener is removed before the work below, so later layout passes do not run it
            // again; until the view has a size it stays registered and checks again on each pass.
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            GPUPlayerView mGPUPlayerView = (GPUPlayerView) activity.findCachedView(R.id.mGPUPlayerView);
            String pendingText = activity.pendingText;
            mGPUPlayerView.queueEvent(new QueuedPlayerEvent(mGPUPlayerView, pendingText));
            // Loads the clip at the index given when the listener was created.
            EditVideoActivity.getViewModel(activity).loadClip(index, null);

            FrameLayout frameLayout = (FrameLayout) activity.findCachedView(R.id.stickerContainer);
            int n = frameLayout.getChildCount();

            for (int i = 0; i < n; i++) {
                View view2 = frameLayout.getChildAt(i);
                // Non-sticker children of the container are skipped by the instanceof check.
                if (view2 instanceof StickerView) {
                    ((StickerView) view2).limitTranslation();
                }
            }
        }
    }
}
