/*
 * Holds a slide frame together with a flag saying whether it must be reloaded. Equality and
 * hashing use only imageSlideFrame and needReload. frameInfo is given the same reference in the
 * constructor, so it never changes the result of equals.
 */
package app.slideshow.render.frame;

import kotlin.jvm.internal.Intrinsics;

public final class FrameImage {
    public final FrameInfo imageSlideFrame;
    public final boolean needReload;
    /** The frame under the name the preview code reads. */
    public final FrameInfo frameInfo;

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof FrameImage) {
                FrameImage image = (FrameImage) other;
                // Intrinsics.areEqual counts two null frames as equal and otherwise calls equals
                // on the frame.
                if(Intrinsics.areEqual(this.imageSlideFrame, image.imageSlideFrame) && this.needReload == image.needReload) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int reloadHash = 0;
        FrameInfo frame = this.imageSlideFrame;
        // Gives frameHash * 31 + reloadHash. For example, a frame hashing to 2 with needReload
        // true gives 2 * 31 + 1 = 63. A null frame gives 0 or 1.
        int frameHash = (frame != null ? frame.hashCode() : 0) * 0x1F;
        if(this.needReload) {
            reloadHash = 1;
        }

        return frameHash + reloadHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FrameImage(imageSlideFrame=");
        builder.append(this.imageSlideFrame);
        builder.append(", needReload=");
        builder.append(this.needReload);
        builder.append(")");
        return builder.toString();
    }

    public FrameImage(FrameInfo imageSlideFrame, boolean needReload) {
        super();
        this.imageSlideFrame = imageSlideFrame;
        this.needReload = needReload;
        // Both fields point to the same frame object, so a change made through either name shows
        // in the other.
        this.frameInfo = imageSlideFrame;
    }
}
