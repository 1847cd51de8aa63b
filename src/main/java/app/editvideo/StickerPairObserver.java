/*
 * Shows a sticker pushed from the view model as a StickerInfo paired with its bitmap. If a child
 * of the sticker container has the same id, that view gets the new bitmap while keeping its
 * current matrix, is enabled, receives the text data and is redrawn. If no child matches, a new
 * sticker view is added through the activity, with a flag telling text stickers from plain ones.
 */
package app.editvideo;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import app.editor.model.StickerInfo;
import app.editor.model.TextStickerData;
import app.ui.sticker.StickerView;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import androidx.lifecycle.Observer;
import kotlin.Pair;

public final class StickerPairObserver<T> implements Observer<Pair<? extends StickerInfo, ? extends Bitmap>> {
    public final EditVideoActivity activity;

    public StickerPairObserver(EditVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(Pair<? extends StickerInfo, ? extends Bitmap> pair) {
        View view;
        Pair p;
        boolean bAddNew;
        p = pair;
        boolean isTextStickerSticker;
        // isSticker false marks a text sticker, and the result goes to addStickerView only when a
        // new view is created.
        isTextStickerSticker = !((StickerInfo) p.getFirst()).isSticker;
        bAddNew = false;
        FrameLayout frameLayout = (FrameLayout) activity.findCachedView(R.id.stickerContainer);
        int childCount = frameLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {

            view = frameLayout.getChildAt(i);

            // update an existing sticker view with the same id
            if (view.getId() == ((StickerInfo) p.getFirst()).id) {
                StickerView stickerView = (StickerView) view;
                // The view's own current matrix is passed back, so the new bitmap keeps the view's
                // existing transform.
                stickerView.setStickerBitmapWithMatrix((Bitmap) p.getSecond(), stickerView.getStickerMatrix());
                stickerView.setEnabled(true);

                TextStickerData textInfo = ((StickerInfo) p.getFirst()).textInfo;
                // Without text info, the view's text data is set to null.
                stickerView.setTextStickerData(textInfo != null ? TextStickerData.copy(textInfo, 0, null, 0.0f, 0, 0, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 0.0f, 0, false, false, 0, null, 2097151) : null);

                view.invalidate();
                // Despite its name, bAddNew being true means a matching view was updated, so no
                // new view is added; the loop has no break, so every match is updated.
                bAddNew = true;
            }
        }

        if (!bAddNew) {
            // Reached only when no child had the sticker's id.
            EditVideoActivity.addStickerView(activity, p, true, isTextStickerSticker);
        }
    }
}
