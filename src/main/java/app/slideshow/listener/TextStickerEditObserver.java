/*
 * Opens text editing for a text sticker. A non-null sticker hides its controls, is redrawn and
 * enters edit mode. The activity then shows its add-text views, and the add-text layout receives
 * the sticker and adds a global layout callback.
 */
package app.slideshow.listener;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.ui.sticker.TextStickerView;

public final class TextStickerEditObserver<T> implements androidx.lifecycle.Observer<TextStickerView> {

    public final ImageSlideShowActivity activity;

    public TextStickerEditObserver(ImageSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(TextStickerView textSticker) {
        if (textSticker != null) {
            textSticker.showControls = false;
            textSticker.invalidate();
            textSticker.setInEdit(true);
        }
        // These steps run even when the sticker is null, so the layout can receive null as the
        // sticker to edit.
        activity.showAddTextViews();
        ((AddTextLayout) activity._$_findCachedViewById(R.id.addTextLayout)).setEditTextSticker(textSticker);
        ((AddTextLayout) activity._$_findCachedViewById(R.id.addTextLayout)).addGlobalLayoutCallback();
    }
}
