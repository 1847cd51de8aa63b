/*
 * Immutable record of a sticker path with integer start and end offsets, passed between Android
 * components as a Parcelable. writeToParcel writes the path and then both offsets, and the creator
 * reads them back in that order. Equality and hashing cover all three fields; the constructor
 * rejects a null path but does not compare the offsets.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class StickerForRenderData implements Parcelable {

    public static final class StickerForRenderDataCreator implements Parcelable.Creator<StickerForRenderData> {

        /**
         * The path comes first, matching writeToParcel; a null string at that position makes the
         * constructor's check throw.
         */
        @Override public StickerForRenderData createFromParcel(Parcel in) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(in, "in");
            var stickerPath = in.readString();
            var startOffset = in.readInt();
            var endOffset = in.readInt();
            return new StickerForRenderData(stickerPath,startOffset,endOffset);
        }

        @Override public StickerForRenderData[] newArray(int size) { return new StickerForRenderData[size]; }
    }

    public static final Parcelable.Creator<StickerForRenderData> CREATOR = new StickerForRenderDataCreator();

    public final String stickerPath;
    public final int startOffset;
    public final int endOffset;

    public StickerForRenderData(final String stickerPath,final int startOffset,final int endOffset) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stickerPath, "stickerPath");
        this.stickerPath = stickerPath;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StickerForRenderData) {
                StickerForRenderData other = (StickerForRenderData) o;
                // Paths are compared with the null-safe areEqual, offsets by value.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.stickerPath, other.stickerPath) && this.startOffset == other.startOffset
                        && this.endOffset == other.endOffset) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a path with hash h and offsets 10 and 20 gives (h × 31 + 10) × 31 + 20, that is
        // 961h + 330.
        var result = this.stickerPath != null ? this.stickerPath.hashCode() : 0;
        result = result * 31 + Integer.valueOf(this.startOffset).hashCode();
        result = result * 31 + Integer.valueOf(this.endOffset).hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StickerForRenderData(stickerPath=");
        builder.append(this.stickerPath);
        builder.append(", startOffset=");
        builder.append(this.startOffset);
        builder.append(", endOffset=");
        builder.append(this.endOffset);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Keep this order in step with createFromParcel; swapping the two offset writes would swap
        // start and end on the reading side.
        parcel.writeString(this.stickerPath);
        parcel.writeInt(this.startOffset);
        parcel.writeInt(this.endOffset);
    }
}
