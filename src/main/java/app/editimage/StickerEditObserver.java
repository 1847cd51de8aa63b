/*
 * Switches the editor into sticker mode and opens the sticker tool when a pick arrives with its
 * flag set.
 */
package app.editimage;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import kotlin.Pair;

/**
 * A sticker picked for editing outside the sticker tool (second of the pair true) opens the
 * sticker tool; inside it the tool's own panel takes the pick.
 */
public final class StickerEditObserver implements Observer<Pair<Integer, Boolean>> {
    public final EditImageActivity activity;

    public StickerEditObserver(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Pair<Integer, Boolean> it) {
        // The Integer of the pair is not read here; only the flag decides.
        if (it.getSecond()) {
            activity.setCurrentMode(EditImageActivity.EditMode.STICKER);
            activity.openStickerTool();
        }
    }
}
