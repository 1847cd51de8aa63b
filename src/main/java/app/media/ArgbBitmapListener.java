/*
 * Glide request listener that hands the loaded bitmap to a Kotlin callback, converting it to
 * ARGB_8888 when its config differs, or passes null when the load fails or yields no bitmap.
 */
package app.media;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;
import kotlin.jvm.functions.Function1;

public final class ArgbBitmapListener implements com.bumptech.glide.request.RequestListener<Bitmap> {
    public final Function1 callback;

    public ArgbBitmapListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        this.callback.invoke(null);
        // Returning false lets Glide go on with its own failure handling after the callback has
        // seen null.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap == null) {
            this.callback.invoke(null);
        } else {
            Bitmap result;
            if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                // copy returns a new mutable ARGB_8888 bitmap and leaves the loaded one as it is.
                result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                result = bitmap;
            }
            this.callback.invoke(result);
        }

        // Returning true tells Glide the resource was handled, so its target does not receive it.
        return true;
    }
}
