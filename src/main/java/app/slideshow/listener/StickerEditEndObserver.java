/*
 * When sticker editing ends, removes the selected sticker from the sticker container; the emitted
 * pair is never read.
 */
package app.slideshow.listener;

import android.widget.FrameLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.ui.sticker.StickerView;

import kotlin.Pair;

public final class StickerEditEndObserver<T> implements androidx.lifecycle.Observer<Pair> {

    public final ImageSlideShowActivity activity;

    public StickerEditEndObserver(ImageSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Pair pair) {
        // The selection is saved first because the second branch clears it before calling
        // removeView.
        StickerView stickerEdit = activity.selectedSticker;
        // With an empty container, the selection is only passed to removeView; it keeps its edit
        // mode and stays selected.
        if (((FrameLayout) activity._$_findCachedViewById(R.id.stickerContainer)).getChildCount() == 0) {
            ((FrameLayout) activity._$_findCachedViewById(R.id.stickerContainer)).removeView(activity.selectedSticker);
        } else {
            StickerView stickerView = activity.selectedSticker;
            if (stickerView != null) {
                // Leaves edit mode before the view is detached and the selection is cleared.
                stickerView.setInEdit(false);
            }
            activity.selectedSticker = null;
            ((FrameLayout) activity._$_findCachedViewById(R.id.stickerContainer)).removeView(stickerEdit);
        }
    }
}
