/*
 * Paints a two-layer progress bar from drawable resources. A background image is stretched over
 * the whole view, and an "on" image is stretched the same way but clipped to the left part given
 * by progressRatio. init loads both images through getBitmapBackground and getBitmapOn, which
 * subclasses can override, and creates the reusable rectangles. setProgressRatio and
 * setProgressPercent store the progress and ask for a redraw. onDraw rebuilds the scaled bitmaps
 * from the current measured size each time.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lorvevex.photovideomaker.R;

import androidx.core.content.ContextCompat;

public class SplashSeekBar extends View {
    /**
     * onDraw reuses destRect and srcRect and overwrites both on every frame, so their zero
     * starting size has no effect.
     */
    public Rect destRect;
    /**
     * Fraction of the measured width that the on image reveals: 0.5 shows the left half.
     */
    public float progressRatio;
    public Rect srcRect;
    public Bitmap backgroundBitmap;
    public Bitmap onBitmap;

    public Bitmap getBitmapBackground() {
        Context context = getContext();
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash_loading_off);
            // A drawable that cannot be decoded (e.g. a vector) falls back to drawing it
            if (bitmap == null) {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.splash_loading_off);
            // Rasterises at the drawable's intrinsic size. createBitmap throws if that size is not
            // positive, and nothing here catches it.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public Bitmap getBitmapOn() {
        Context context = getContext();
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash_loading_on);
            // A drawable that cannot be decoded (e.g. a vector) falls back to drawing it
            if (bitmap == null) {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.splash_loading_on);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public SplashSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /**
     * Not final, so subclasses may run it again. Each call decodes both resources afresh.
     */
    public void init(Context context) {
        this.backgroundBitmap = getBitmapBackground();
        this.onBitmap = getBitmapOn();
        this.srcRect = new Rect(0, 0, 0, 0);
        this.destRect = new Rect(0, 0, 0, 0);
    }

    /**
     * Stretches bitmap to exactly targetWidth by targetHeight, ignoring aspect ratio. The source
     * is drawn centred on the target's centre, and the matrix scales about that centre. Example: a
     * 200x50 source into 400x100 is drawn at (100, 25) to (300, 75), then scaled by 2 about (200,
     * 50), ending at (0, 0) to (400, 100).
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        Bitmap createBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        float width = (float) targetWidth / bitmap.getWidth();
        float height = (float) targetHeight / bitmap.getHeight();
        float centerX = targetWidth / 2.0f;
        float centerY = targetHeight / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(width, height, centerX, centerY);
        Canvas canvas = new Canvas(createBitmap);
        canvas.setMatrix(matrix);
        // The halving uses integer division, so an odd source width or height shifts the image by
        // half a pixel before scaling.
        canvas.drawBitmap(bitmap, centerX - (bitmap.getWidth() / 2), centerY - (bitmap.getHeight() / 2), new Paint(2));
        return createBitmap;
    }

    /**
     * Clamps to the range 0 to 100 before storing. onDraw multiplies the stored value by the
     * measured width, so a value of 1 already covers the whole width.
     */
    public final void setProgressRatio(float f) {
        if (f < 0) {
            f = 0.0f;
        } else if (f > 100) {
            f = 100.0f;
        }
        this.progressRatio = f;
        invalidate();
    }

    /**
     * Divides by 100, so 50 becomes 0.5 and reveals half the width.
     */
    public final void setProgressPercent(int i) {
        setProgressRatio(i / 100.0f);
        invalidate();
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        // Needs a non-null canvas and a measured size above zero, because scaleBitmap cannot
        // create an empty bitmap.
        canvas.save();
        if (this.backgroundBitmap != null) {
            Bitmap bitmap = this.backgroundBitmap;
            Bitmap scaleBitmap = scaleBitmap(bitmap, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawBitmap(scaleBitmap, 0.0f, 0.0f, null);
        }
        if (this.onBitmap != null) {
            // Example: measured width 400 and progressRatio 0.25 give a source rectangle 100 px
            // wide. The int cast drops any fraction.
            float measuredWidth = this.progressRatio * getMeasuredWidth();
            Bitmap bitmap2 = this.onBitmap;
            Bitmap scaleBitmap2 = scaleBitmap(bitmap2, getMeasuredWidth(), getMeasuredHeight());
            Rect rect = this.srcRect;
            rect.set(0, 0, (int) measuredWidth, getMeasuredHeight());
            Rect rect2 = this.destRect;
            Rect rect3 = this.srcRect;
            int width = rect3.width();
            Rect rect4 = this.srcRect;
            // destRect has the same size as srcRect and sits at the origin, so the revealed part
            // is copied without further scaling.
            rect2.set(0, 0, width, rect4.height());
            Rect rect5 = this.srcRect;
            Rect rect6 = this.destRect;
            canvas.drawBitmap(scaleBitmap2, rect5, rect6, (Paint) null);
        }
        canvas.restore();
    }
}
