/*
 * Runnable that opens a video by path, grabs a frame at time 0 and passes its [width, height] to
 * the callback as an int array, or [1, 1] when no frame comes back. On either outcome it shuts
 * down the executor it was given, after which that executor takes no new work.
 */
package app.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoFrameSizeTask implements Runnable {
    public final String path;
    public final Function1 callback;
    public final ExecutorService executor;

    public VideoFrameSizeTask(String path, Function1 callback, ExecutorService executor) {
        this.path = path;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void run() {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this.path);

            // Tries option 2 first and falls back to option 3 only when that returns no frame; the
            // time is 0 microseconds.
            Bitmap frame = retriever.getFrameAtTime(0L * 1000L, 2);
            if (frame == null)
                frame = retriever.getFrameAtTime(0L * 1000L, 3);

            int[] size;
            if (frame != null) {
                size = new int[]{frame.getWidth(), frame.getHeight()};
            } else {
                size = new int[]{1, 1};
            }

            // The callback runs on the executor's thread, before the retriever is released.
            this.callback.invoke(size);
            retriever.release();
            this.executor.shutdown();
        } catch (Exception e) {

            // On an exception the callback is not called, but the executor is still shut down.
            Intrinsics.checkNotNullParameter(String.valueOf(e.getMessage()), "message");
            this.executor.shutdown();
        }

    }
}
