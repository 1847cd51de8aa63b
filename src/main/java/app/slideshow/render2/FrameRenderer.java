/*
 * Pairs frame data with a playing flag. It uses the same value-style equals, hashCode and toString
 * pattern as FrameImage. Two instances are equal only when both the frame (compared null-safely)
 * and the flag match.
 */
package app.slideshow.render2;

import app.slideshow.render.frame.FrameInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FrameRenderer {
    public final FrameInfo frameData;
    public final boolean isPlaying;

    @Override
    public boolean equals(Object other) {
        // same is never reassigned, so every path that returns it returns true.
        boolean same = true;
        if(this != other) {
            if(other instanceof FrameRenderer) {
                if(Intrinsics.areEqual(this.frameData, ((FrameRenderer)other).frameData)) {
                    if(this.isPlaying != ((FrameRenderer)other).isPlaying) {
                        return false;
                    }

                    return same;
                }

                return false;
            }

            return false;
        }

        return same;
    }

    @Override
    public int hashCode() {
        int playingHash = 0;
        FrameInfo frame = this.frameData;
        // The result is frameHash * 31 + (isPlaying ? 1 : 0). For example, a frame hashing to 10
        // that is playing gives 311. A null frame that is not playing gives 0.
        int frameHash = (frame != null ? frame.hashCode() : 0) * 0x1F;
        if(this.isPlaying) {
            playingHash = 1;
        }

        return frameHash + playingHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FrameRenderer(frameData=");
        builder.append(this.frameData);
        builder.append(", isPlaying=");
        builder.append(this.isPlaying);
        builder.append(")");
        return builder.toString();
    }

    public FrameRenderer(FrameInfo frameData, boolean isPlaying) {
        super();
        this.frameData = frameData;
        this.isPlaying = isPlaying;
    }
}
