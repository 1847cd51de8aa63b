/*
 * Selects the sticker view whose view id equals the pushed id, by scanning every child of the
 * sticker container. A null id selects nothing.
 */
package app.editvideo;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.sticker.StickerView;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import androidx.lifecycle.Observer;

public final class StickerIdObserver<T> implements Observer<Integer> {
    public final EditVideoActivity activity;

    public StickerIdObserver(EditVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer id) {

        FrameLayout frameLayout = (FrameLayout) activity.findCachedView(R.id.stickerContainer);
        int childCount = frameLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = frameLayout.getChildAt(i);
            int viewId = view.getId();
            // The null check comes before the comparison unboxes the id; with no break, every
            // matching child is passed to selectSticker in child order.
            if (id != null && viewId == id) {
                activity.selectSticker((StickerView) view);
            }
        }
    }
}
