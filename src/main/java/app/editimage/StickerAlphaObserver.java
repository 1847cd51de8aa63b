/*
 * Applies an opacity change to one sticker: the emitted array holds the sticker's view id at index
 * 0 and the new alpha at index 1.
 */
package app.editimage;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.ui.sticker.StickerView;

public final class StickerAlphaObserver<T> implements Observer<Integer[]> {
    public final EditImageActivity activity;

    public StickerAlphaObserver(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer[] it) {
        final FrameLayout frameLayout = (FrameLayout) activity.findCachedView(R.id.stickerContainer);
        final int count = frameLayout.getChildCount();
        // Every child of stickerContainer with a matching id is updated, and nothing changes if
        // none match. The cast relies on such a child being a StickerView, as stickers added by
        // DrawStickerCoroutine are.
        for (int i = 0; i < count; i++) {
            final View child = frameLayout.getChildAt(i);
            if (child.getId() == it[0]) {
                ((StickerView) child).setAlphaBitmap(it[1]);
            }
        }
    }
}
