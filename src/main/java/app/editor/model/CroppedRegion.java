/*
 * An immutable value holding the bitmap cut from the draw layer, together with the left, top,
 * width and height of the box it came from.
 */
package app.editor.model;

import android.graphics.Bitmap;

/**
 * The drawn part of the draw layer: its bitmap (null when nothing was drawn) and where it sat.
 */
public final class CroppedRegion {
    public final Bitmap bitmap;
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public CroppedRegion(Bitmap bitmap, int left, int top, int width, int height) {
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
