/*
 * Observes LiveData for the image editor and routes each value by kind. Kind 0 passes it to a new
 * ToggleLoadingObserver on every change, and any other kind shows it with showToast.
 */
package shared;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.editimage.ToggleLoadingObserver;

/**
 * The image editor's status: kind 0 shows or hides the progress bar for a loading flag, kind 1
 * shows a message.
 */
public final class StatusObserver implements Observer<Object> {
    public final int kind;
    public final EditImageActivity activity;

    public StatusObserver(int kind, EditImageActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        if (kind == 0) {
            new ToggleLoadingObserver<Object>(activity).onChanged(o);
        } else {
            // The value must be a String here; anything else throws ClassCastException.
            activity.showToast((String) o);
        }
    }
}
