/*
 * Removes the currently selected sticker view from the container whenever a removal pair is
 * pushed; the pair's contents are not read. With children present, it first takes the selected
 * sticker out of edit mode and clears the activity's selection, then removes the view. With an
 * empty container, it only calls removeView and leaves the selection unchanged.
 */
package app.editvideo;

import android.widget.FrameLayout;

import app.editor.model.StickerInfo;
import app.ui.sticker.StickerView;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import androidx.lifecycle.Observer;
import kotlin.Pair;

public final class StickerRemovalObserver<T> implements Observer<Pair<? extends Integer, ? extends StickerInfo>> {
    public final EditVideoActivity activity;

    public StickerRemovalObserver(EditVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(Pair<? extends Integer, ? extends StickerInfo> pair) {
        StickerView stickerView;
        // The reference is saved first so that removeView still gets the view after
        // selectedSticker is set to null below.
        stickerView = activity.selectedSticker;
        FrameLayout frameLayout = (FrameLayout) activity.findCachedView(R.id.stickerContainer);
        if (frameLayout.getChildCount() == 0) {
            ((FrameLayout) activity.findCachedView(R.id.stickerContainer)).removeView(activity.selectedSticker);
        } else {
            StickerView stickerView2 = activity.selectedSticker;
            if (stickerView2 != null) {
                stickerView2.setInEdit(false);
            }
            // The selection is cleared before the view leaves the container.
            activity.selectedSticker = null;
            ((FrameLayout) activity.findCachedView(R.id.stickerContainer)).removeView(stickerView);
        }
    }
}
