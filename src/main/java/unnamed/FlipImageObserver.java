/*
 * Flips the editor image in EditImageActivity when a LiveData changes: mode 0 flips it vertically
 * and mode 1 horizontally. Each change first toggles the matching flag on the CropperView found
 * under imgEditor. If that view's EditorImageView holds a bitmap, the code then builds a mirrored
 * copy with a scaling Matrix and sets it on the view. A null image view makes the observer throw,
 * and any other mode throws a NullPointerException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.collage.CropperView;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.collage.crop.EditorImageView;

public final class FlipImageObserver<T> implements androidx.lifecycle.Observer {
    public final int mode;
    public final Object owner;
    public FlipImageObserver(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }
    @Override
    public final void onChanged(Object t) {
        if (this.mode != 0) {
            if (this.mode == 1) {
                Boolean it = (Boolean) t;
                CropperView cropperView = (CropperView) ((EditImageActivity) this.owner).findCachedView(R.id.imgEditor);
                // The flag flips before the bitmap check, so it changes even when no bitmap is
                // loaded. Every emission toggles it, whatever Boolean arrives, so two emissions
                // restore it.
                cropperView.flipHorizontal = !cropperView.flipHorizontal;
                EditorImageView imageView = cropperView.imageView;
                if (imageView != null) {
                    if (imageView.bitmap != null) {
                        Matrix matrix = new Matrix();
                        // Scaling x by -1 mirrors left to right. createBitmap applies this over
                        // the whole bitmap, so an 800 by 600 image comes back as a new 800 by 600
                        // mirrored bitmap, filtered because the last argument is true.
                        matrix.preScale(-1.0f, 1.0f);
                        Bitmap bitmap = imageView.bitmap;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);
                        Bitmap bitmap2 = imageView.bitmap;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap2);
                        int width = bitmap2.getWidth();
                        Bitmap bitmap3 = imageView.bitmap;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap3);
                        imageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, width, bitmap3.getHeight(), matrix, true));
                    }
                    return;
                }
                // This is reached when the CropperView's image view is null. It throws with the
                // name mImageView, so the throw null after it never runs.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                throw null;
            }
            throw null;
        }
        Boolean it2 = (Boolean) t;
        CropperView cropperView2 = (CropperView) ((EditImageActivity) this.owner).findCachedView(R.id.imgEditor);
        cropperView2.flipVertical = !cropperView2.flipVertical;
        EditorImageView imageView2 = cropperView2.imageView;
        if (imageView2 != null) {
            if (imageView2.bitmap != null) {
                Matrix matrix2 = new Matrix();
                // Scaling y by -1 mirrors top to bottom, which gives the vertical flip of mode 0
                // over the same full width and height.
                matrix2.preScale(1.0f, -1.0f);
                Bitmap bitmap4 = imageView2.bitmap;
                kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap4);
                Bitmap bitmap5 = imageView2.bitmap;
                int width2 = bitmap5 != null ? bitmap5.getWidth() : 0;
                int i = 0;
                Bitmap bitmap6 = imageView2.bitmap;
                if (bitmap6 != null) {
                    i = bitmap6.getHeight();
                }
                imageView2.setImageBitmap(Bitmap.createBitmap(bitmap4, 0, 0, width2, i, matrix2, true));
            }
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mImageView");
        throw null;
    }
}
