/*
 * Applies the crop aspect ratio chosen in the UI to the activity's CropImageView.
 */
package app.editimage;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.editor.model.CropRatio;

public final class CropRatioObserver<T> implements Observer<CropRatio> {
    public final EditImageActivity activity;

    public CropRatioObserver(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(CropRatio it) {
        // The free entry is recognised by its icon resource, not its aspect fields. It sets 1:1
        // and then unlocks the ratio, so the box starts square but can be dragged to any shape.
        // Every other entry locks the box to aspectX:aspectY, e.g. 16 and 9 give a fixed 16:9
        // frame.
        if (it.iconResId == R.drawable.ic_ratio_free) {
            final CropImageView cropImageView = (CropImageView) activity.findCachedView(R.id.cropImageView);
            cropImageView.setAspectRatio(1, 1);
            cropImageView.setFixedAspectRatio(false);
        } else {
            final CropImageView cropImageView = (CropImageView) activity.findCachedView(R.id.cropImageView);
            int w = it.aspectX;
            int h = it.aspectY;
            cropImageView.setAspectRatio(w, h);
            cropImageView.setFixedAspectRatio(true);
        }
    }
}
