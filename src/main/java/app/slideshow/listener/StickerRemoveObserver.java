package app.slideshow.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.ui.sticker.StickerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * This removes the sticker view whose id matches the emitted value. A null value removes nothing.
 */
public final class StickerRemoveObserver<T> implements androidx.lifecycle.Observer<Integer> {

    public final ImageSlideShowActivity activity;

    public StickerRemoveObserver(ImageSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer integer) {
        int childCount = ((FrameLayout) activity._$_findCachedViewById(R.id.stickerContainer)).getChildCount();
        // childCount is read once before the loop. The loop runs from the last child down, so
        // removing a view shifts only children that were already visited.
        for (int i = childCount - 1; i >= 0; i--) {
            View childAt = ((FrameLayout) activity._$_findCachedViewById(R.id.stickerContainer)).getChildAt(i);
            Intrinsics.checkExpressionValueIsNotNull(childAt, "getChildAt(index)");
            if (integer != null && childAt.getId() == integer.intValue()) {
                activity.removeSticker((StickerView) childAt);
            }
        }
    }
}
