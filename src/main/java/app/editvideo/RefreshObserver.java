/*
 * Ignores the observed value and treats any emission as a signal to refresh, in this order: the
 * video controller, the seek bar, the whole media list and the stickers.
 */
package app.editvideo;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import androidx.lifecycle.Observer;

public final class RefreshObserver<T> implements Observer {
    public final EditVideoActivity this$0;

    public RefreshObserver(EditVideoActivity editVideoActivity) {
        this.this$0 = editVideoActivity;
    }

    @Override
    public final void onChanged(Object o) {
        this.this$0.updateVideoController();
        this.this$0.updateSeekBarPosition();
        this.this$0.mediaAdapter.notifyDataSetChanged();
        EditVideoActivity.getViewModel(this.this$0).refreshStickers();
    }
}
