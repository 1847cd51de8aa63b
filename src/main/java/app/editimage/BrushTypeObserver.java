/*
 * Forwards each brush selection to the drawing surface: whenever a BrushItem is emitted, its
 * brushType is set on the activity's FreeView, so later strokes use that brush.
 */
package app.editimage;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.drawlib.FreeView;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.editor.model.BrushItem;

public final class BrushTypeObserver<T> implements Observer<BrushItem> {
    public final EditImageActivity activity;

    public BrushTypeObserver(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(BrushItem it) {
        FreeView freeView = (FreeView) activity.findCachedView(R.id.freeView);
        freeView.setTypeBrush(it.brushType);
    }
}
