/*
 * Glide request listener that crops the loaded bitmap to a square around its non-transparent
 * pixels and hands the crop to a Kotlin callback as ARGB_8888. A failed load or a null resource
 * gives the callback null. A bitmap with no visible pixel gives a 100 x 100 filled placeholder
 * instead of a crop. onResourceReady returns true, so Glide does not deliver the uncropped bitmap
 * to its target.
 */
package app.media;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TransparentCropListener implements com.bumptech.glide.request.RequestListener {
    public final Function1 callback;

    public TransparentCropListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        this.callback.invoke(null);
        // Returning false lets Glide continue with its own failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap == null) {
            this.callback.invoke(null);
        } else {
            // Bounding box of the pixels that are not fully transparent
            int left = bitmap.getWidth();
            int top = bitmap.getHeight();
            int rows = bitmap.getHeight();
            // Starting left and top at the far edges and right and bottom at -1 makes the first
            // visible pixel set all four; if no pixel is visible, right stays below left.
            int right = -1;
            int bottom = -1;
            for (int y = 0; y < rows; y++) {
                int columns = bitmap.getWidth();
                for (int x = 0; x < columns; x++) {
                    // Alpha is the top byte of the ARGB int, and any alpha above 0 counts as
                    // visible.
                    if ((bitmap.getPixel(x, y) >> 24 & 0xff) > 0) {
                        if (x < left) {
                            left = x;
                        }
                        if (x > right) {
                            right = x;
                        }
                        if (y < top) {
                            top = y;
                        }
                        if (y > bottom) {
                            bottom = y;
                        }
                    }
                }
            }

            // The side is the larger box extent; a 30 x 50 box gives a 50 x 50 square. It is
            // limited to the shorter side of the bitmap so the square stays inside it.
            int size = Math.min(Math.max(right - left + 1, bottom - top + 1),
                    Math.min(bitmap.getWidth(), bitmap.getHeight()));
            // Each axis has its own offset; the square starts at the box corner and is shifted
            // back where it would pass the bitmap edge.
            int offsetX = Math.max(0, Math.min(left, bitmap.getWidth() - size));
            // For example, a 200 x 100 bitmap with a box from x 180 to 199 and y 10 to 59 gives
            // size 50, offsetX min(180, 150) = 150 and offsetY 10, so the square spans x 150 to
            // 199.
            int offsetY = Math.max(0, Math.min(top, bitmap.getHeight() - size));
            Bitmap cropped;
            // The box is valid only if some pixel was seen; otherwise the sentinels make size
            // negative, so a placeholder is used instead of the crop.
            if (right >= left && bottom >= top) {
                cropped = Bitmap.createBitmap(bitmap, offsetX, offsetY, size, size);
                Intrinsics.checkNotNullExpressionValue(cropped, "Bitmap.createBitmap(\n   \u2026           size\n        )");
            } else {
                // A 100 x 100 placeholder filled pixel by pixel with a fixed colour value, as
                // createBlackBitmap does.
                cropped = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(cropped, "bitmap");
                int width = cropped.getWidth();
                for (int x = 0; x < width; x++) {
                    int height = cropped.getHeight();
                    for (int y = 0; y < height; y++) {
                        cropped.setPixel(x, y, -16777216);
                    }
                }
            }

            Bitmap result = cropped;
            // A region copied with createBitmap keeps the source's config, so a source that is not
            // ARGB_8888 is converted here.
            if (cropped.getConfig() != Bitmap.Config.ARGB_8888) {
                result = cropped.copy(Bitmap.Config.ARGB_8888, true);
            }

            this.callback.invoke(result);
        }

        // Returning true tells Glide the resource was consumed, so its target does not receive it.
        return true;
    }
}
