/*
 * Relays one sticker view's select, delete and edit events to the slide show. Selection and
 * deletion update the view model's sticker state. Editing either posts an image sticker's id
 * through live data or reopens a text sticker in the text editing layout. The sticker given to the
 * constructor is the one deleted and edited, while onSelected uses the view it receives.
 */
package app.slideshow.listener;

import android.graphics.Bitmap;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import java.util.Iterator;
import java.util.List;

import app.base.BaseActivity;
import app.editor.model.StickerInfo;
import app.editor.model.TextStickerData;
import app.slideshow.SlideShowViewModel;
import app.ui.sticker.StickerView;
import app.ui.sticker.TextStickerView;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSlideStickerListener implements StickerView.OperationListener {
    public final ImageSlideShowActivity activity;
    public final StickerView sticker;

    public ImageSlideStickerListener(ImageSlideShowActivity imageSlideShowActivity, StickerView stickerView) {
        this.activity = imageSlideShowActivity;
        this.sticker = stickerView;
    }

    @Override
    public void onSelected(StickerView stickerView) {
        Intrinsics.checkNotNullParameter(stickerView, "stickerView");
        // Records the selected sticker by its view id.
        ImageSlideShowActivity.getViewModel(this.activity).setSelectedStickerId(stickerView.getId());
        Intrinsics.checkNotNullParameter("onEdit sticker id= " + stickerView.getId(), "message");
    }

    @Override
    public void onDelete() {
        SlideShowViewModel viewModel = ImageSlideShowActivity.getViewModel(this.activity);
        int id = this.sticker.getId();
        List<Pair<StickerInfo, Bitmap>> list = viewModel.stickers;
        // Linear search for the first pair whose StickerInfo id equals this sticker's view id; if
        // two share an id, only the first is removed.
        Iterator<Pair<StickerInfo, Bitmap>> it = list.iterator();
        Object next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            } else {
                next = it.next();
                if (((StickerInfo) ((Pair) next).getFirst()).id == id) {
                    break;
                }
            }
        }
        Pair pair = (Pair) next;
        // With no match nothing is removed or posted. A match is removed from the list first and
        // then posted, so observers receive the removed pair.
        if (pair != null) {
            list.remove(pair);
            viewModel.stickerChangedData.postValue(pair);
        }
    }

    @Override
    public void onEdit() {
        // Image stickers take another path: their id is posted to durationData and no text editing
        // starts.
        if (this.sticker.isImageSticker()) {
            ImageSlideShowActivity.getViewModel(this.activity).durationData.postValue(Integer.valueOf(this.sticker.getId()));
            return;
        }
        BaseActivity baseActivity = this.activity;
        int i = ImageSlideShowActivity.zero;
        baseActivity.showAddTextViews();
        // A new text view is filled with the sticker's id, text data and bitmap. The text data
        // must be non-null, or checkNotNull throws.
        TextStickerView textStickerView = new TextStickerView(this.activity, null);
        textStickerView.setId(this.sticker.getId());
        TextStickerData textStickerData = this.sticker.getTextStickerData();
        Intrinsics.checkNotNull(textStickerData);
        textStickerView.setTextStickerData(textStickerData);
        textStickerView.setMBitmap(this.sticker.getBitmap());
        ((AddTextLayout) this.activity.findCachedView(R.id.addTextLayout)).setEditTextSticker(textStickerView);
        ((AddTextLayout) this.activity.findCachedView(R.id.addTextLayout)).addGlobalLayoutCallback();
    }
}
