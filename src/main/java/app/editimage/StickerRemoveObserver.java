/*
 * Selects the sticker whose view id equals the observed id, by scanning the children of the
 * sticker container and passing the match to the activity's selectSticker.
 */
package app.editimage;

import android.view.View;
import android.widget.FrameLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.ui.sticker.StickerView;

public final class StickerRemoveObserver<T> implements androidx.lifecycle.Observer {
    public final EditImageActivity activity;

    @Override
    public void onChanged(Object o) {
        Integer stickerId = (Integer) o;
        StickerView stickerViewActive;
        FrameLayout stickerContainer = (FrameLayout) this.activity.findCachedView(R.id.stickerContainer);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stickerContainer, "stickerContainer");
        int childCount = stickerContainer.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View childAt = stickerContainer.getChildAt(i);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(childAt, "getChildAt(index)");
            int id = childAt.getId();
            // A null id matches nothing, and the loop does not stop at a match, so every child
            // carrying that id is selected in turn.
            if (stickerId != null && id == stickerId.intValue()) {
                // The cast assumes any child with a matching id is a StickerView; a child of
                // another type throws ClassCastException.
                stickerViewActive = (StickerView) childAt;
                this.activity.selectSticker(stickerViewActive);
            }
        }
    }

    public StickerRemoveObserver(EditImageActivity activity) {
        this.activity = activity;
    }
}
