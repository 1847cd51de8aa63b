/*
 * Builds a sticker record from a text sticker view, made of its id, its text matrix, a copy of its
 * text data and its current bitmap. It then stores that record in the view model's image items.
 * Because it is a Callable, addTextSticker can run it on an IO thread. ImageObserver then passes
 * the returned pair to stickerLiveData.
 */
package app.slideshow;

import android.graphics.Bitmap;

import app.editor.model.StickerInfo;
import app.editor.model.TextStickerData;
import app.ui.sticker.TextStickerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CaptureCallable<V> implements Callable {
    public final EditImageViewModel viewModel;
    public final TextStickerView stickerView;
    public final TextStickerData textData;

    public CaptureCallable(EditImageViewModel editImageViewModel, TextStickerView textStickerView, TextStickerData textStickerData) {
        this.viewModel = editImageViewModel;
        this.stickerView = textStickerView;
        this.textData = textStickerData;
    }

    /** Stores the sticker view's current bitmap, replacing any item with the same id. */
    @Override
    public final Object call() {
        int id = this.stickerView.getId();
        TextStickerData textCopy = TextStickerData.copy(this.textData, 0, null, 0.0f, 0, 0, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 0.0f, 0, false, false, 0, null, 2097151);
        StickerInfo stickerInfo = new StickerInfo(id, null, 0L, 0L, this.stickerView.getTextMatrix(), false, textCopy, 0, 0, 0, 898);
        Bitmap mBitmap = this.stickerView.getMBitmap();
        // Throws when the view has no bitmap yet, so the view must have rendered its text before
        // this runs.
        Intrinsics.checkNotNull(mBitmap);
        Pair<StickerInfo, Bitmap> data = new Pair<>(stickerInfo, mBitmap);
        Iterator<Pair<StickerInfo, Bitmap>> it = this.viewModel.imageItems.iterator();
        Object obj;
        // Linear search for the first item whose sticker id equals the view id; obj stays null
        // when no item matches.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            Object next = it.next();
            Pair pair = (Pair) next;
            boolean matches = false;
            if (((StickerInfo) pair.getFirst()).id == id) {
                matches = true;
            }
            if (matches) {
                obj = next;
                break;
            }
        }
        // A match is replaced at the same index, so the sticker keeps its place in the list.
        // Capturing the same text view again therefore never adds a second entry for its id.
        Pair pair2 = (Pair) obj;
        if (pair2 != null) {
            ArrayList<Pair<StickerInfo, Bitmap>> arrayList = this.viewModel.imageItems;
            arrayList.set(arrayList.indexOf(pair2), data);
        } else {
            this.viewModel.imageItems.add(data);
        }
        return data;
    }
}
