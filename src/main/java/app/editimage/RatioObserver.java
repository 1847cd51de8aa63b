/*
 * A LiveData observer for the crop ratio. It stores the new ratio in the activity's view model and
 * sets it on the picture area's constraint layout params. It also registers a layout listener that
 * fits the picture once the new layout is done.
 */
package app.editimage;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.editor.model.CropRatio;

/**
 * Gives the picture area the chosen ratio (the free one lets it fill the edit space) and keeps it
 * as the current ratio; once the area is laid out again the picture is fitted into it.
 */
public final class RatioObserver implements Observer<CropRatio> {
    public final EditImageActivity activity;

    public RatioObserver(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(CropRatio it) {
        // Stored first, so the view model holds the new ratio even before the layout changes.
        EditImageActivity.getViewModel(activity).ratio = it;
        ConstraintLayout constraintImage = (ConstraintLayout) activity.findCachedView(R.id.constraint_image);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) constraintImage.getLayoutParams();
        // Example: aspectX 16 and aspectY 9 give "16:9". The free preset is found by its icon, not
        // by its numbers, and a null ratio lets the constraints size the area.
        params.dimensionRatio = it.iconResId == R.drawable.ic_ratio_free ? null : it.aspectX + ":" + it.aspectY;
        // Added before setLayoutParams so the layout pass that applies the ratio reaches the
        // listener.
        constraintImage.getViewTreeObserver().addOnGlobalLayoutListener(new CanvasLayoutListener(constraintImage, activity, params));
        constraintImage.setLayoutParams(params);
    }
}
