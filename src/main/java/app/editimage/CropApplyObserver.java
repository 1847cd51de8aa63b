/*
 * Commits a crop whenever the observed flag emits, since the Boolean value itself is never read.
 * The handler takes the cropped bitmap from the CropImageView and swaps the crop view out for the
 * image container. It then replaces the GPU helper's source image with the crop and reprocesses
 * the preview, so the existing filter layers are redrawn on the cropped image.
 */
package app.editimage;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.base.ViewUtils;

public final class CropApplyObserver<T> implements Observer<Boolean> {
    public final EditImageActivity activity;

    public CropApplyObserver(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean it) {
        activity.showProgressBar();
        final CropImageView cropImageView = (CropImageView) activity.findCachedView(R.id.cropImageView);
        // The crop must be read before the view is hidden and the helper's image is deleted.
        final Bitmap cropImage = cropImageView.getCroppedImage();
        final ConstraintLayout constraintLayout = (ConstraintLayout) activity.findCachedView(R.id.constraint_image);
        ViewUtils.showView(constraintLayout);
        final CropImageView cropImageView1 = (CropImageView) activity.findCachedView(R.id.cropImageView);
        ViewUtils.hideView(cropImageView1);
        jp.co.cyberagent.android.gpuimage.GPUImage gpuHelper = activity.getGpuHelper();
        gpuHelper.deleteImage();
        gpuHelper = activity.getGpuHelper();
        gpuHelper.setImage(cropImage);
        activity.processEffectImage();
    }
}
