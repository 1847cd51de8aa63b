/*
 * Holds the data of one frame; the pictures and slideId are fixed at construction, while strength,
 * progress and timing stay mutable. The constructor never sets frameTime or time, so they are 0
 * until the builder assigns them. SlideDataContainer.frame sets both to the same position.
 */
package app.slideshow.render.frame;

import android.graphics.Bitmap;

/**
 * One frame of the slideshow as the GL view draws it: the slide's picture and the next one (the
 * split layout already applied), the filter's lookup table and strength, how far the transition
 * between the two pictures has gone (0 to 1), the slide it belongs to and its time on the
 * timeline (ms).
 */
public final class FrameInfo {
    public final Bitmap currentBitmap;
    public final Bitmap nextBitmap;
    public final Bitmap filterBitmap;
    public float filterProgress;
    public float progress;
    public final long slideId;
    public long frameTime;
    /** frameTime under the name the restore code reads. */
    public long time;

    public FrameInfo(Bitmap currentBitmap, Bitmap nextBitmap, Bitmap filterBitmap, float filterProgress, float progress, long slideId) {
        this.currentBitmap = currentBitmap;
        this.nextBitmap = nextBitmap;
        this.filterBitmap = filterBitmap;
        this.filterProgress = filterProgress;
        this.progress = progress;
        this.slideId = slideId;
    }
}
