/*
 * Fits a bitmap inside the view by scaling and centring it, and keeps that matrix as baseMatrix.
 * On request it cuts out the part of the bitmap that the current image matrix shows. Refitting
 * happens when the view's size changes and when a bitmap of a new size arrives.
 */
package app.collage.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture inside CropperView, drawn through an image matrix. baseMatrix is the fitted
 * position that zoom and pan start from; a new bitmap is fitted into the view once it has a size.
 */
public class EditorImageView extends AppCompatImageView {
    public Bitmap bitmap;
    public Matrix baseMatrix = new Matrix();
    private float minZoom = 1.0f;
    private float maxZoom = 3.0f;
    private int flagBlur;
    private boolean doPreScaling;

    public EditorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes ImageView draw with the matrix given to setImageMatrix; any other scale
        // type would replace it.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Compared before the field is overwritten. A null old or new bitmap counts as a new size,
        // and fitToView then returns on the null.
        boolean sameSize = this.bitmap != null && bitmap != null
                && this.bitmap.getWidth() == bitmap.getWidth() && this.bitmap.getHeight() == bitmap.getHeight();
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        // A bitmap of the same size keeps the current position, so a filtered or flipped picture
        // stays where it was.
        if (!sameSize) {
            fitToView();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Also runs on the first layout, which fits a bitmap that was set while the view still had
        // no size.
        fitToView();
    }

    // Scales the bitmap to fit inside the view and centres it.
    private void fitToView() {
        // A zero size before layout would give a scale of 0, and onSizeChanged calls again once
        // the size is known.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1080x1080 view and a 2000x1000 bitmap give scale min(0.54, 1.08) = 0.54. The
        // picture is then 1080x540, translated by (0, 270).
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2.0f, (getHeight() - bitmap.getHeight() * scale) / 2.0f);
        baseMatrix = matrix;
        setImageMatrix(matrix);
    }

    // The part of the bitmap that shows in the view, in bitmap pixels.
    public Bitmap getBitmapCrop() {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        // The inverse maps view coordinates back to bitmap pixels, including any zoom or pan set
        // since fitting.
        getImageMatrix().invert(inverse);
        // Only the view's top-left and bottom-right corners are mapped, which gives an
        // axis-aligned box.
        float[] corners = {0f, 0f, getWidth(), getHeight()};
        inverse.mapPoints(corners);
        // Example with the fit above: (0,0) maps to (0,-500) and (1080,1080) to (2000,1500).
        // Clamping then gives the whole 2000x1000 bitmap.
        int left = Math.max(0, (int) corners[0]);
        int top = Math.max(0, (int) corners[1]);
        int right = Math.min(bitmap.getWidth(), (int) corners[2]);
        int bottom = Math.min(bitmap.getHeight(), (int) corners[3]);
        // Width and height are kept at 1 or more, since createBitmap throws on 0.
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setFlagBlur(int flagBlur) {
        this.flagBlur = flagBlur;
    }

    public void setDoPreScaling(boolean doPreScaling) {
        this.doPreScaling = doPreScaling;
    }
}
