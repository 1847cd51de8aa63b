/*
 * Toggles eraser mode on the drawing surface: each emitted Boolean is passed unchanged to the
 * activity's FreeView.setEraser.
 */
package app.editimage;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.drawlib.FreeView;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

public final class EraserObserver<T> implements Observer<Boolean> {
    public final EditImageActivity activity;

    public EraserObserver(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean it) {
        FreeView freeView = (FreeView) activity.findCachedView(R.id.freeView);
        freeView.setEraser(it);
    }
}
