/*
 * Reacts to live data events on the video editing activity, and the kind fixed at construction
 * picks the reaction. Kind 0 takes the selected sticker out of edit mode and forgets it. Kind 1
 * rebuilds the sticker container from the view model's sticker list. The emitted Boolean is cast
 * but never consulted, so any emission triggers the reaction.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import app.base.BaseActivity;
import app.editor.model.StickerInfo;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import app.ui.sticker.StickerView;
import kotlin.Pair;

/**
 * Observes sticker events to update [EditVideoActivity].
 */
public final class EditVideoObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    public EditVideoObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object it) {
        int kind = this.kind;
        if (kind == 0) {
            Boolean value = (Boolean) it;
            BaseActivity activity = (EditVideoActivity) this.target;
            int index = EditVideoActivity.DEFAULT_INDEX;
            StickerView stickerView = activity.selectedSticker;
            // The null check covers the case where no sticker is selected; the field is cleared
            // either way.
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            ((EditVideoActivity) this.target).selectedSticker = null;
        } else if (kind == 1) {
            Boolean value = (Boolean) it;
            ((FrameLayout) ((EditVideoActivity) this.target).findCachedView(R.id.stickerContainer)).removeAllViews();
            for (Pair<StickerInfo, Bitmap> pair : EditVideoActivity.getViewModel((EditVideoActivity) this.target).stickerList) {
                EditVideoActivity.addStickerView((EditVideoActivity) this.target, pair, false, true);
            }
        } else {
            throw null;
        }
    }
}
