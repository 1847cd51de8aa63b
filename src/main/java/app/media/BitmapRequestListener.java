/*
 * Glide request listener that passes the loaded resource, cast to Bitmap, to a Kotlin callback, or
 * passes null when the load fails.
 */
package app.media;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;
import kotlin.jvm.functions.Function1;

public final class BitmapRequestListener implements com.bumptech.glide.request.RequestListener {
   public final Function1 callback;

   public BitmapRequestListener(Function1 callback) {
      this.callback = callback;
   }

   @Override
   public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
      this.callback.invoke(null);
      // Returning false lets Glide continue its own failure handling after the callback.
      return false;
   }

   @Override
   public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
      // The bitmap is passed on as loaded, with no config conversion and no null check.
      Bitmap result = (Bitmap) resource;
      this.callback.invoke(result);
      return true;
   }
}
