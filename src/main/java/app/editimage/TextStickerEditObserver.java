/*
 * Opens the add-text layout to edit an observed text sticker. The sticker, if present, hides its
 * controls, redraws and enters edit mode; then the text views are shown, and the layout receives
 * the sticker and registers its global layout callback.
 */
package app.editimage;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.base.BaseActivity;
import app.ui.sticker.TextStickerView;

public final class TextStickerEditObserver<T> implements androidx.lifecycle.Observer {
    public final EditImageActivity activity;

    @Override
    public void onChanged(Object o) {
        TextStickerView textStickerView = (TextStickerView) o;
        // A null value skips these view changes but still opens the text views and passes null to
        // the layout.
        if (textStickerView != null) {
            textStickerView.showControls = false;
            textStickerView.invalidate();
            textStickerView.setInEdit(true);
        }
        BaseActivity activity2 = this.activity;
        int defaultIndex = EditImageActivity.DEFAULT_INDEX;
        activity2.showAddTextViews();
        ((AddTextLayout) this.activity.findCachedView(R.id.addTextLayout)).setEditTextSticker(textStickerView);
        ((AddTextLayout) this.activity.findCachedView(R.id.addTextLayout)).addGlobalLayoutCallback();
    }

    public TextStickerEditObserver(EditImageActivity activity) {
        this.activity = activity;
    }
}
