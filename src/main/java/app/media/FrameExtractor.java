/*
 * Samples a fixed number of frames from a video file and delivers each one, with its index, to a
 * two-argument callback on the thread running this task. Frames are spaced evenly from the start
 * time to 500 ms before the end of the given duration, then scaled to 240 pixels wide. After the
 * last frame, or on any failure outside a single frame's scaling, the executor passed in is shut
 * down, so it accepts no further tasks.
 */
package app.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

public final class FrameExtractor implements Runnable {
    public final String path;
    public final kotlin.jvm.functions.Function2 callback;
    public final ExecutorService executor;
    /**
     * durationMs and startMs are milliseconds; they are converted to the microseconds that
     * getFrameAtTime expects.
     */
    public final long durationMs;
    public final long startMs;
    public final int frameCount;

    public FrameExtractor(String path, long durationMs, long startMs, int frameCount, kotlin.jvm.functions.Function2 callback, ExecutorService executor) {

        this.path = path;
        this.durationMs = durationMs;
        this.startMs = startMs;
        this.frameCount = frameCount;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void run() {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this.path);

            // Example: duration 10500 and start 0 give a span of 10000; with five frames the step
            // is 2500, so frames are taken at 0, 2500, 5000, 7500 and 10000 ms.
            long span = (this.durationMs - 500) - this.startMs;
            int count = this.frameCount;
            // A frameCount of 1 divides by zero here, and the outer catch then shuts the executor
            // down without any callback.
            long step = span / ((long) (count - 1));
            int index = 0;
            while (index < count) {
                long timeUs = ((((long) index) * step) + this.startMs) * 1000;
                // Option 2 is MediaMetadataRetriever.OPTION_CLOSEST_SYNC and option 3 is
                // OPTION_CLOSEST.
                Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(timeUs, 2);
                // fall back to the closest frame when no sync frame was found
                if (frameAtTime == null) {
                    frameAtTime = mediaMetadataRetriever.getFrameAtTime(timeUs, 3);
                }

                try {
                    // If both lookups returned null, this throws and the inner catch passes the
                    // null frame to the callback.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(frameAtTime);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(frameAtTime, "bitmap");
                    int width = frameAtTime.getWidth();
                    int height = frameAtTime.getHeight();

                    Bitmap createScaledBitmap =
                            Bitmap.createScaledBitmap(frameAtTime, 240, (height * 240) / width, false);

                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createScaledBitmap, "Bitmap.createScaledBitma\u2026          false\n        )");

                    frameAtTime = createScaledBitmap;

                } catch (Exception e) {
                    e.printStackTrace();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter("exception: " + e.getMessage(), "message");
                }

                this.callback.invoke(frameAtTime, index);
                index++;
            }
            mediaMetadataRetriever.release();
            this.executor.shutdown();
        } catch (Exception e) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(String.valueOf(e.getMessage()), "message");
            this.executor.shutdown();
        }
    }
}
