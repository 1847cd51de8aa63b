/*
 * Runnable, posted to the UI thread by BitmapToUiCallback, that finds sticker_layout in the
 * TextFragment's view and adds the bitmap as a thumbnail; the view is looked up at run time, so it
 * must still exist.
 */
package app.editor.ui;

import android.graphics.Bitmap;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.StickerLayout;

public final class ShowStickerBitmapRunnable implements Runnable {
    public final BitmapToUiCallback owner;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        ((StickerLayout) this.owner.owner.getViewFragment().findViewById(R.id.sticker_layout)).addThumbnail(this.bitmap);
    }

    public ShowStickerBitmapRunnable(BitmapToUiCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

}
