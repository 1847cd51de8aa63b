/*
 * Applies the fit mode chosen in the edit-image view model by replacing the editor image's display
 * matrix. Modes 0, 2 and 3 build a Matrix from the drawable's intrinsic size and the view's width,
 * install it with setImageMatrix and keep it as the view's baseMatrix. Mode 1 leaves the fitting
 * to the CropperView's own fitImageToView. The matrix branches reach the image through the
 * activity's cached imgEditor view, and they stop early when there is no drawable or the view has
 * no width yet.
 */
package app.editimage;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.collage.CropperView;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.slideshow.EditImageViewModel;
import app.collage.crop.EditorImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageScaleObserver<T> implements Observer {
   public final EditImageActivity activity;

   public ImageScaleObserver(EditImageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object o) {
      EditImageViewModel.FitMode fitMode = (EditImageViewModel.FitMode) o;
      // A null FitMode is ignored, so the current matrix stays in place.
      if (fitMode != null) {
         // Dispatch is by ordinal, so the case numbers follow the declaration order of FitMode's
         // constants, and reordering that enum changes which mode runs.
         switch (fitMode.ordinal()) {
         case 0: {
            // scale the shorter side to the view width and center the image
            EditorImageView imageView = ((CropperView) this.activity.findCachedView(R.id.imgEditor)).imageView;
            // An unset image view ends in an UninitializedPropertyAccessException that names
            // mImageView.
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mImageView");
               throw null;
            }
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
               int width = imageView.getWidth();
               // A zero width means the view has no size yet. Returning here avoids dividing by
               // zero when the ratio is computed, and it leaves the matrix unchanged.
               if (width == 0) {
                  return;
               }

               int intrinsicWidth = drawable.getIntrinsicWidth();
               int intrinsicHeight = drawable.getIntrinsicHeight();
               // Only the width is read, so the view is treated as a square of that side for both
               // the scale and the vertical offset.
               float viewSize = (float) width;
               // Example: a 2000x1000 image in a 500 px view gives a ratio of 1000/500 = 2 and a
               // scale of 0.5. It is drawn at 1000x500 and shifted by ((500-1000)/2, (500-500)/2)
               // = (-250, 0), so it fills the view with the sides cropped equally.
               float ratio = (float) Math.min(intrinsicWidth, intrinsicHeight) / viewSize;
               Matrix matrix = new Matrix();
               float scale = 1.0F / ratio;
               matrix.setScale(scale, scale);
               matrix.postTranslate((viewSize - (float) intrinsicWidth / ratio) / 2.0F, (viewSize - (float) intrinsicHeight / ratio) / 2.0F);
               imageView.setImageMatrix(matrix);
               // The old baseMatrix object is reset before the field is pointed at the new matrix,
               // so baseMatrix holds the same transform just given to setImageMatrix.
               imageView.baseMatrix.reset();
               imageView.baseMatrix = matrix;
            }
            break;
         }
         // This mode skips the drawable and width checks that the other modes make.
         case 1:
            ((CropperView) this.activity.findCachedView(R.id.imgEditor)).fitImageToView();
            break;
         case 2: {
            // scale the longer side to the view width, anchored at the top left
            EditorImageView imageView = ((CropperView) this.activity.findCachedView(R.id.imgEditor)).imageView;
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mImageView");
               throw null;
            }
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
               int width = imageView.getWidth();
               if (width == 0) {
                  return;
               }

               // Example: a 2000x1000 image in a 500 px view gives a ratio of 2000/500 = 4 and a
               // scale of 0.25. The whole image fits as 500x250 from the top left corner, and the
               // zero translation keeps it there.
               float ratio = (float) Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) / width;
               Matrix matrix = new Matrix();
               float scale = 1.0F / ratio;
               matrix.setScale(scale, scale);
               matrix.postTranslate(0.0F, 0.0F);
               imageView.setImageMatrix(matrix);
               imageView.baseMatrix.reset();
               imageView.baseMatrix = matrix;
            }
            break;
         }
         case 3: {
            // scale the longer side to the view width, anchored at the bottom right
            EditorImageView imageView = ((CropperView) this.activity.findCachedView(R.id.imgEditor)).imageView;
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mImageView");
               throw null;
            }
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
               int width = imageView.getWidth();
               if (width == 0) {
                  return;
               }

               int intrinsicWidth = drawable.getIntrinsicWidth();
               int intrinsicHeight = drawable.getIntrinsicHeight();
               float viewSize = (float) width;
               float ratio = (float) Math.max(intrinsicWidth, intrinsicHeight) / viewSize;
               Matrix matrix = new Matrix();
               float scale = 1.0F / ratio;
               matrix.setScale(scale, scale);
               // Example: a 2000x1000 image in a 500 px view gives 500x250, offset by (0, 250) so
               // it touches the bottom right.
               matrix.postTranslate(viewSize - (float) intrinsicWidth / ratio, viewSize - (float) intrinsicHeight / ratio);
               imageView.setImageMatrix(matrix);
               imageView.baseMatrix.reset();
               imageView.baseMatrix = matrix;
            }
            break;
         }
         }
      }
   }
}
