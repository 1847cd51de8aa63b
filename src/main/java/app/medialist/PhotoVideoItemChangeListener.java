/*
 * Forwards drag moves from a thumbnail list to the photo-and-video picker's mediaPickedAdapter.
 * The from and to positions are passed on unchanged.
 */
package app.medialist;

import app.ui.adapter.MediaThumbAdapter;

import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoVideoActivity;

public final class PhotoVideoItemChangeListener implements MediaThumbAdapter.OnItemMovedListener {
    public final PickPhotoVideoActivity activity;

    public PhotoVideoItemChangeListener(PickPhotoVideoActivity pickPhotoVideoActivity) {
        this.activity = pickPhotoVideoActivity;
    }

    @Override
    public void onItemMoved(int i, int i2) {
        this.activity.mediaPickedAdapter.moveItem(i, i2);
    }
}
