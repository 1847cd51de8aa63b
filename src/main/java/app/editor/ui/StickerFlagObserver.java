/*
 * Observer bound to a StickerFragment2 whose onChanged reads the fragment's viewCreated flag into
 * a local and has no other effect.
 */
package app.editor.ui;

import androidx.lifecycle.Observer;

public final class StickerFlagObserver<T> implements Observer {
    public final StickerFragment2 owner;

    public StickerFlagObserver(StickerFragment2 stickerFragment2) {
        this.owner = stickerFragment2;
    }

    @Override
    public void onChanged(Object o) {
        boolean stickerFlag = this.owner.viewCreated;
    }
}
