/*
 * Runnable that grabs the sync frame nearest a given position in a video from a Uri, scales it to
 * 240 pixels wide with its aspect ratio kept, and passes it to the callback on the executor's
 * thread. If no frame is found, the callback is not called. Both success and failure shut down the
 * executor it was given.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoFrameThumbnailTask implements Runnable {
   public final Context context;
   public final Uri uri;
   /**
    * Position in milliseconds, converted to microseconds for getFrameAtTime.
    */
   public final long positionMs;
   public final Function1 callback;
   public final ExecutorService executor;

   public VideoFrameThumbnailTask(Context context, Uri uri, long positionMs, Function1 callback, ExecutorService executor) {
      this.context = context;
      this.uri = uri;
      this.positionMs = positionMs;
      this.callback = callback;
      this.executor = executor;
   }

   @Override
   public final void run() {
      try {
         MediaMetadataRetriever retriever = new MediaMetadataRetriever();
         retriever.setDataSource(this.context, this.uri);
         long timeUs = 1000L * this.positionMs;
         // OPTION_CLOSEST_SYNC returns the nearest key frame, which can lie before or after the
         // requested time.
         Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
         if (frame != null) {
            try {
               Intrinsics.checkNotNullParameter(frame, "bitmap");
               // The height keeps the aspect ratio with integer maths: a 1920 x 1080 frame gives
               // 1080 x 240 / 1920 = 135. Multiplying before dividing keeps precision until the
               // final truncation.
               int scaledHeight = frame.getHeight() * 240 / frame.getWidth();
               // Passing false for filter means nearest-neighbour sampling.
               frame = Bitmap.createScaledBitmap(frame, 240, scaledHeight, false);
               Intrinsics.checkNotNullExpressionValue(frame, "Bitmap.createScaledBitma\u2026          false\n        )");
               this.callback.invoke(frame);
            } catch (Throwable e) {
               // Errors from scaling or from the callback are caught here, so the retriever is
               // still released and the executor shut down below.
               e.printStackTrace();
               Intrinsics.checkNotNullParameter("exception = " + e.getMessage(), "message");
            }
         }

         retriever.release();
         this.executor.shutdown();
      } catch (Throwable e) {
         // Logs the error and shuts down.
         e.printStackTrace();
         Intrinsics.checkNotNullParameter("Throwable = " + e.getMessage(), "message");
         this.executor.shutdown();
      }

   }
}
