/*
 * Sets an alpha value on stickers. The emitted array holds a view id at index 0 and an alpha at
 * index 1, and every child of the sticker container with that id gets the alpha through
 * setAlphaBitmap.
 */
package app.slideshow.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.ui.sticker.StickerView;

import kotlin.jvm.internal.Intrinsics;

public final class StickerAlphaObserver<T> implements androidx.lifecycle.Observer<Integer[]> {

    public final ImageSlideShowActivity activity;

    public StickerAlphaObserver(ImageSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer[] integers) {
        int childCount = ((FrameLayout) activity._$_findCachedViewById(R.id.stickerContainer)).getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ((FrameLayout) activity._$_findCachedViewById(R.id.stickerContainer)).getChildAt(i);
            Intrinsics.checkExpressionValueIsNotNull(childAt, "getChildAt(index)");
            // A child with a matching id is cast to StickerView, so that id must belong to a
            // sticker view.
            if (childAt.getId() == integers[0].intValue()) {
                ((StickerView) childAt).setAlphaBitmap(integers[1]);
            }
        }
    }
}
