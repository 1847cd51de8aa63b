/*
 * Applies an alpha value pushed from the view model to the sticker views. It scans every child of
 * the sticker container and updates each one whose view id matches.
 */
package app.editvideo;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.sticker.StickerView;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import androidx.lifecycle.Observer;

public final class StickerAlphaObserver<T> implements Observer<Integer[]> {
    public final EditVideoActivity activity;

    public StickerAlphaObserver(EditVideoActivity activity) {
        super();
        this.activity = activity;
    }

    // info[0] is the sticker id, info[1] the alpha value
    @Override
    public void onChanged(Integer[] info) {

        FrameLayout frameLayout = (FrameLayout) activity.findCachedView(R.id.stickerContainer);
        int childCount = frameLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = frameLayout.getChildAt(i);

            // The loop does not stop at the first match, so every child with that id is updated,
            // and each match must be a StickerView for the cast to succeed.
            if (view.getId() == info[0]) {
                ((StickerView) view).setAlphaBitmap(info[1]);
            }
        }
    }
}
