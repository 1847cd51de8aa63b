/*
 * On each observed pair, removes the currently selected sticker view from the sticker container;
 * the contents of the pair are not read.
 */
package app.editimage;

import android.widget.FrameLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.ui.sticker.StickerView;

public final class CurrentStickerRemover<T> implements androidx.lifecycle.Observer {
    public final EditImageActivity activity;

    @Override
    public void onChanged(Object o) {
        kotlin.Pair pair = (kotlin.Pair) o;
        EditImageActivity activity = this.activity;
        int defaultIndex = EditImageActivity.DEFAULT_INDEX;
        // Captured before selectedSticker is cleared, because the removal at the end uses this
        // reference.
        StickerView stickerViewCopy = activity.selectedSticker;
        FrameLayout stickerContainer = (FrameLayout) activity.findCachedView(R.id.stickerContainer);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stickerContainer, "stickerContainer");
        // With an empty container, the selected sticker is removed without leaving edit mode, and
        // selectedSticker keeps its value.
        if (stickerContainer.getChildCount() == 0) {
            ((FrameLayout) activity.findCachedView(R.id.stickerContainer)).removeView(activity.selectedSticker);
            return;
        }
        StickerView stickerViewActive = activity.selectedSticker;
        if (stickerViewActive != null) {
            // The view leaves edit mode, then the selection is cleared, so the activity no longer
            // refers to the view once it has been removed.
            stickerViewActive.setInEdit(false);
        }
        activity.selectedSticker = null;
        ((FrameLayout) activity.findCachedView(R.id.stickerContainer)).removeView(stickerViewCopy);
    }

    public CurrentStickerRemover(EditImageActivity activity) {
        this.activity = activity;
    }
}
