/*
 * Carries one frame step: an int time, a SplitType, and the two bitmaps the step goes from and to.
 * It is a plain value holder with no parceling, and equals and hashCode cover all four fields.
 */
package app.data;

import android.graphics.Bitmap;

import app.ui.adapter.SplitType;
import kotlin.jvm.internal.Intrinsics;

public final class FrameData {

    public final int time;

    public final SplitType splitType;
    /**
     * fromBitmap and toBitmap can be reassigned and take part in equals and hashCode, so replacing
     * either one changes the instance's hash; do not replace them while the object is a key in a
     * hash-based collection.
     */
    public Bitmap fromBitmap;
    public Bitmap toBitmap;

    public FrameData(int time, SplitType splitType, Bitmap fromBitmap, Bitmap toBitmap) {
        // The split type and both bitmaps are null-checked, while time is stored without a range
        // check.
        Intrinsics.checkNotNullParameter(splitType, "splitType");
        Intrinsics.checkNotNullParameter(fromBitmap, "fromBitmap");
        Intrinsics.checkNotNullParameter(toBitmap, "toBitmap");
        this.time = time;
        this.splitType = splitType;
        this.fromBitmap = fromBitmap;
        this.toBitmap = toBitmap;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FrameData) {
                FrameData that = (FrameData) other;
                if (this.time == that.time && Intrinsics.areEqual(this.splitType, that.splitType) && Intrinsics.areEqual(this.fromBitmap, that.fromBitmap) && Intrinsics.areEqual(this.toBitmap, that.toBitmap)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes ((time·31 + splitHash)·31 + fromHash)·31 + toHash; for example, time 2 with the
        // other three hashes at 0 gives 62 → 1922 → 59582.
        int i = this.time * 31;
        SplitType splitType = this.splitType;
        int i2 = 0;
        int hashCode = (i + (splitType != null ? splitType.hashCode() : 0)) * 31;
        Bitmap bitmap = this.fromBitmap;
        int hashCode2 = (hashCode + (bitmap != null ? bitmap.hashCode() : 0)) * 31;
        Bitmap bitmap2 = this.toBitmap;
        if (bitmap2 != null) {
            i2 = bitmap2.hashCode();
        }
        return hashCode2 + i2;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("FrameData(time=");
        stringBuilder.append(this.time);
        stringBuilder.append(", splitType=");
        stringBuilder.append(this.splitType);
        stringBuilder.append(", fromBitmap=");
        stringBuilder.append(this.fromBitmap);
        stringBuilder.append(", toBitmap=");
        stringBuilder.append(this.toBitmap);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
