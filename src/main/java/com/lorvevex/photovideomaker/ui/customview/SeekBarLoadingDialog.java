/*
 * A loading progress bar that reuses SplashSeekBar's drawing and background image, but overrides
 * getBitmapOn so the filled part uses loading_on.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lorvevex.photovideomaker.R;

import androidx.core.content.ContextCompat;

public final class SeekBarLoadingDialog extends SplashSeekBar {
    @Override // com.lorvevex.photovideomaker.ui.customview.SplashSeekBar
    public Bitmap getBitmapOn() {
        Context context = getContext();
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_on);
            // A drawable that cannot be decoded (e.g. a vector) falls back to drawing it
            if (bitmap == null) {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.loading_on);
            // Rasterises the drawable at its intrinsic size. createBitmap throws if that size is
            // zero or negative, and nothing here catches it.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public SeekBarLoadingDialog(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // init already ran in the superclass constructor. This second call loads both bitmaps
        // again and resets the rectangles.
        init(context);
    }
}
