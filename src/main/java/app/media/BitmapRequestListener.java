package app.media;

import android.graphics.Bitmap;

import d.e.a.l.u.r;
import kotlin.jvm.functions.Function1;

/**
 * Passes a loaded Bitmap to the callback, or null when loading fails.
 */
public final class BitmapRequestListener implements d.e.a.p.f {
   public final Function1 callback;

   public BitmapRequestListener(Function1 callback) {
      this.callback = callback;
   }

   @Override
   public boolean k(r e, Object model, d.e.a.p.j.h target, boolean isFirstResource) {
      this.callback.g(null);
      // Returning false on failure lets the loader carry on with its own failure handling.
      return false;
   }

   @Override
   public boolean d(Object resource, Object model, d.e.a.p.j.h target, d.e.a.l.a dataSource, boolean isFirstResource) {
      Bitmap result = (Bitmap) resource;
      this.callback.g(result);
      // Returning true marks the resource as handled.
      return true;
   }
}
