/*
 * Builds a text sticker record from a sticker view and stores it in the slide show view model's
 * stickers list, replacing an entry with the same view id or appending a new one. The stored
 * (info, bitmap) pair is returned, which is the shape SlideShowStickerSubscriber.onNext accepts.
 */
package app.slideshow;

import android.graphics.Bitmap;

import app.editor.model.StickerInfo;
import app.editor.model.TextStickerData;
import app.ui.sticker.TextStickerView;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

public final class SlideShowStickerSaveTask<V> implements Callable {

    public final TextStickerData textStickerData;
    public final TextStickerView stickerView;
    public final SlideShowViewModel viewModel;

    public SlideShowStickerSaveTask(SlideShowViewModel slideShowViewModel, TextStickerView textStickerView, TextStickerData textStickerData) {
        this.viewModel = slideShowViewModel;
        this.stickerView = textStickerView;
        this.textStickerData = textStickerData;
    }

    @Override
    public Object call() {
        Object found;
        // The view id is the key, so saving again from the same view replaces its earlier entry
        // instead of adding a second one.
        int id = this.stickerView.getId();
        // The duration comes from the slide data container at call time, so the record reflects
        // the slide show as it is when the save runs.
        long duration = this.viewModel.getSlideDataContainer().getDuration();
        TextStickerData textCopy = TextStickerData.copy(this.textStickerData, 0, null, 0.0f, 0, 0, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 0.0f, 0, false, false, 0, null, 2097151);
        StickerInfo stickerInfo = new StickerInfo(id, null, 0, duration, this.stickerView.getTextMatrix(), false, textCopy, 0, 0, 0, 898);
        Bitmap mBitmap = this.stickerView.getMBitmap();
        // A view without a bitmap makes this check throw, so call() fails before the list is
        // changed.
        Intrinsics.checkNotNull(mBitmap);
        Pair<StickerInfo, Bitmap> pair = new Pair<>(stickerInfo, mBitmap);
        // Replace the sticker with the same view id if there is one, otherwise append it.
        Iterator<Pair<StickerInfo, Bitmap>> it = this.viewModel.stickers.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            // The search stops at the first pair whose StickerInfo id matches.
            if (((StickerInfo) ((Pair) found).getFirst()).id == id) {
                break;
            }
        }
        Pair pair2 = (Pair) found;
        if (pair2 != null) {
            ArrayList<Pair<StickerInfo, Bitmap>> arrayList = this.viewModel.stickers;
            // indexOf compares with equals. The match above is the first entry with this id, so
            // indexOf finds that same slot, and set replaces it in place.
            arrayList.set(arrayList.indexOf(pair2), pair);
        } else {
            this.viewModel.stickers.add(pair);
        }
        // The new pair is returned whether it replaced an entry or was appended.
        return pair;
    }
}
