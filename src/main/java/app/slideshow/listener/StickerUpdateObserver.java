/*
 * Applies a sticker update given as a pair of StickerInfo and bitmap. Every child of the sticker
 * container whose id matches gets the new bitmap, is enabled, receives text data and is redrawn.
 * If no child matches, the activity adds a new sticker view for the pair instead.
 */
package app.slideshow.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.editor.model.StickerInfo;
import app.editor.model.TextStickerData;
import app.ui.sticker.StickerView;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class StickerUpdateObserver<T> implements androidx.lifecycle.Observer<Pair<StickerInfo, Bitmap>> {

    public final ImageSlideShowActivity activity;

    public StickerUpdateObserver(ImageSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Pair<StickerInfo, Bitmap> pair) {
        int i = 0;
        boolean isEmpty = true;
        // isSticker false marks a text sticker; this flag is used only when a new view has to be
        // added.
        boolean mIsTextSticker = !pair.getFirst().isSticker;

        int childCount = ((FrameLayout) activity._$_findCachedViewById(R.id.stickerContainer)).getChildCount();
        while (i < childCount) {
            View stickerView = ((FrameLayout) activity._$_findCachedViewById(R.id.stickerContainer)).getChildAt(i);
            i++;
            Intrinsics.checkExpressionValueIsNotNull(stickerView, "getChildAt(index)");
            if (stickerView.getId() == pair.getFirst().id) {
                StickerView view = (StickerView) stickerView;
                // Keeps the view's current matrix while swapping in the new bitmap.
                view.setStickerBitmapWithMatrix(pair.getSecond(), view.getStickerMatrix());
                view.setEnabled(true);
                TextStickerData textStickerData = pair.getFirst().textInfo;
                // The text data comes from TextStickerData.copy; a null textInfo sets null on the
                // view.
                view.setTextStickerData(textStickerData == null ? null : TextStickerData.copy(textStickerData, 0, null, 0.0f, 0, 0, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 0.0f, 0, false, false, 0, null, 2097151));
                stickerView.invalidate();
                isEmpty = false;
            }
        }

        // A new view is added only when no existing child had the sticker's id.
        if (isEmpty) {
            ImageSlideShowActivity.addStickerView(activity, pair, true, mIsTextSticker);
        }
    }
}
