/*
 * Observer tied to a TextFragment; onChanged casts each value to Integer, so a value of any other
 * type throws ClassCastException.
 */
package app.editor.ui;

import androidx.lifecycle.Observer;

public final class StickerModeObserver<T> implements Observer {
    public final TextFragment stickerFragment;

    @Override
    public void onChanged(Object value) {
        Integer mode = (Integer) value;
        boolean isResumed = this.stickerFragment.resumed;
    }

    public StickerModeObserver(TextFragment stickerFragment) {
        this.stickerFragment = stickerFragment;
    }
}
