/*
 * Holds one slideshow frame as plain public values: the two pictures, the lookup bitmap with its
 * progress, the transition progress, a slide id and a time. The static copy builds a new frame
 * field by field, taking each value from the source frame or from the arguments according to a bit
 * mask. The no-argument copy calls it with every bit set. equals, hashCode and toString cover all
 * eight fields.
 */
package app.slideshow.render.transition;

import android.graphics.Bitmap;

import java.util.Objects;

@SuppressWarnings("CanBeFinal")
public final class SlideFrame {

    public int typeScale;
    public ImageBitmapData currentBitmapData; // 第一张图片
    public ImageBitmapData nextBitmapData; // 第二张图片
    public Bitmap filterBitmap; // EV滤镜图片
    public float progressFilter; // EV滤镜进度
    public float progressTransition; // a-b转场进度
    public long slideId;
    public int time;

    // mask 中置位的字段取自 frame；未置位时取传入的参数
    public static SlideFrame copy(SlideFrame frame, int typeScale, ImageBitmapData currentBitmapData,
                                         ImageBitmapData nextBitmapData, Bitmap filterBitmap, float progressFilter,
                                         float progressTransition, long slideId, int time, int mask) {
        // Bits in order: 1 typeScale, 2 current picture, 4 next picture, 8 lookup bitmap, 0x10
        // progressFilter, 0x20 progressTransition, 0x40 slideId, 0x80 time. For example, mask 0x21
        // keeps typeScale and progressTransition from frame and takes the other six from the
        // arguments.
        int newTypeScale = (mask & 1) != 0 ? frame.typeScale : typeScale;
        // When a bitmap's mask bit is clear the result holds the passed value.
        ImageBitmapData newCurrentBitmapData = (mask & 2) != 0 ? frame.currentBitmapData : currentBitmapData;
        ImageBitmapData newNextBitmapData = (mask & 4) != 0 ? frame.nextBitmapData : nextBitmapData;
        Bitmap newFilterBitmap = (mask & 8) != 0 ? frame.filterBitmap : filterBitmap;
        float newProgressFilter = (mask & 0x10) != 0 ? frame.progressFilter : progressFilter;
        float newProgressTransition = (mask & 0x20) != 0 ? frame.progressTransition : progressTransition;
        long newSlideId = (mask & 0x40) != 0 ? frame.slideId : slideId;
        int newTime = (mask & 0x80) != 0 ? frame.time : time;
        return new SlideFrame(newTypeScale, newCurrentBitmapData, newNextBitmapData, newFilterBitmap,
                newProgressFilter, newProgressTransition, newSlideId, newTime);
    }

    /** A copy holding the same values. */
    public SlideFrame copy() {
        // 0xff sets all eight bits, so every value comes from this and the zero and null arguments
        // are never used. The pictures and bitmap are the same objects as in this.
        return copy(this, 0, null, null, null, 0f, 0f, 0L, 0, 0xff);
    }

    public SlideFrame(int typeScale, ImageBitmapData currentBitmapData, ImageBitmapData nextBitmapData,
                             Bitmap filterBitmap, float progressFilter, float progressTransition, long slideId,
                             int time) {
        this.typeScale = typeScale;
        this.currentBitmapData = currentBitmapData;
        this.nextBitmapData = nextBitmapData;
        this.filterBitmap = filterBitmap;
        this.progressFilter = progressFilter;
        this.progressTransition = progressTransition;
        this.slideId = slideId;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof SlideFrame) {
            SlideFrame other = (SlideFrame) o;
            // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, which matches the
            // floatToIntBits used in hashCode.
            return typeScale == other.typeScale
                    && Objects.equals(currentBitmapData, other.currentBitmapData)
                    && Objects.equals(nextBitmapData, other.nextBitmapData)
                    && Objects.equals(filterBitmap, other.filterBitmap)
                    && Float.compare(progressFilter, other.progressFilter) == 0
                    && Float.compare(progressTransition, other.progressTransition) == 0
                    && slideId == other.slideId
                    && time == other.time;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every field is folded in with a factor of 31, so any two frames that are equal also get
        // the same hash.
        int result = typeScale * 31;
        result = (result + (currentBitmapData != null ? currentBitmapData.hashCode() : 0)) * 31;
        result = (result + (nextBitmapData != null ? nextBitmapData.hashCode() : 0)) * 31;
        result = (result + (filterBitmap != null ? filterBitmap.hashCode() : 0)) * 31;
        result = (Float.floatToIntBits(progressFilter) + result) * 31;
        // Worked case: with every field zero or null except time = 5, each step adds 0 and the
        // result is 5.
        return ((Float.floatToIntBits(progressTransition) + result) * 31 + Long.hashCode(slideId)) * 31 + time;
    }

    @Override
    public String toString() {
        return "SlideFrame(typeScale=" + typeScale
                + ", currentBitmapData=" + currentBitmapData
                + ", nextBitmapData=" + nextBitmapData
                + ", filterBitmap=" + filterBitmap
                + ", progressFilter=" + progressFilter
                + ", progressTransition=" + progressTransition
                + ", slideId=" + slideId
                + ", time=" + time + ")";
    }
}
