/*
 * Forwards drag moves from a thumbnail list to the photo picker's mediaPickedAdapter. The two
 * positions are passed on exactly as received.
 */
package app.medialist;

import app.ui.adapter.MediaThumbAdapter;

import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;

public final class PickPhotoItemChangeListener implements MediaThumbAdapter.OnItemMovedListener {
    public final PickPhotoActivity activity;

    public PickPhotoItemChangeListener(PickPhotoActivity pickPhotoActivity) {
        this.activity = pickPhotoActivity;
    }

    @Override
    public void onItemMoved(int i, int i2) {
        this.activity.mediaPickedAdapter.moveItem(i, i2);
    }
}
