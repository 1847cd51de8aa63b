/*
 * When a text sticker is pushed for editing, hides its on-view controls, redraws it and marks it
 * as being edited. It then opens the add-text views and hands the sticker to AddTextLayout, which
 * registers a global layout callback.
 */
package app.editvideo;

import app.ui.sticker.TextStickerView;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import androidx.lifecycle.Observer;

public final class EditTextObserver<T> implements Observer<TextStickerView> {
    public final EditVideoActivity activity;

    public EditTextObserver(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(TextStickerView tsv) {
        TextStickerView textStickerView = tsv;
        // A null sticker skips the view changes, but the text layout still opens and receives null
        // as its sticker.
        if (textStickerView != null) {
            textStickerView.showControls = false;
            textStickerView.invalidate();
            textStickerView.setInEdit(true);
        }
        activity.showAddTextViews();
        ((AddTextLayout) activity.findCachedView(R.id.addTextLayout)).setEditTextSticker(tsv);
        ((AddTextLayout) activity.findCachedView(R.id.addTextLayout)).addGlobalLayoutCallback();
    }
}
