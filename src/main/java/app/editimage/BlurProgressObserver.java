/*
 * Reprocesses the effect image each time the observed float changes, but only once a preview
 * bitmap exists, so changes made before an image is loaded are ignored.
 */
package app.editimage;

import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

public final class BlurProgressObserver<T> implements androidx.lifecycle.Observer {
    public final EditImageActivity activity;

    @Override
    public void onChanged(Object o) {
        Float f = (Float) o;
        if (EditImageActivity.getViewModel(this.activity).previewBitmap != null) {
            this.activity.processEffectImage();
        }
    }

    public BlurProgressObserver(EditImageActivity activity) {
        this.activity = activity;
    }
}
