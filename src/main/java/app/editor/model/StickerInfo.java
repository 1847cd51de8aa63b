/*
 * Describes a placed sticker: its id, path, a start/end time, a float transform matrix, whether it
 * is a sticker or text with optional TextStickerData, its size and its opacity. A static copy
 * method and a mask constructor build variants, and equality and hashing cover every field. The
 * Parcel form writes the fields in declaration order, with a presence marker before the text data.
 */
package app.editor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class StickerInfo implements Parcelable {
    public final int id;
    public final String path;
    public long startTime;
    public long endTime;
    /**
     * Stored as given, so anyone still holding the array can change it.
     */
    public float[] saveMatrix;
    public boolean isSticker;
    public TextStickerData textInfo;
    public int width;
    public int height;
    public int opacity;
    public static final Parcelable.Creator<StickerInfo> CREATOR = (Creator)(new StickerInfoCreator());

    // Set bits of mask take the value from source; clear bits take the passed argument.
    public static StickerInfo copy(StickerInfo source, int id, String path, long startTime, long endTime, float[] saveMatrix, boolean isSticker, TextStickerData textInfo, int width, int height, int opacity, int mask) {
        int newId = (mask & 1) != 0 ? source.id : id;
        String newPath = (mask & 2) != 0 ? source.path : path;
        long newStartTime = (mask & 4) != 0 ? source.startTime : startTime;
        long newEndTime = (mask & 8) != 0 ? source.endTime : endTime;
        float[] newMatrix = (mask & 16) != 0 ? source.saveMatrix : saveMatrix;
        boolean newIsSticker = (mask & 32) != 0 ? source.isSticker : isSticker;
        TextStickerData newTextInfo = (mask & 64) != 0 ? source.textInfo : textInfo;
        int newWidth = (mask & 128) != 0 ? source.width : width;
        int newHeight = (mask & 256) != 0 ? source.height : height;
        int newOpacity = (mask & 512) != 0 ? source.opacity : opacity;


        return new StickerInfo(newId, newPath, newStartTime, newEndTime, newMatrix, newIsSticker, newTextInfo, newWidth, newHeight, newOpacity);
    }

    /**
     * path and saveMatrix must be non-null; textInfo may be null.
     */
    public StickerInfo(int id,  String path, long startTime, long endTime,  float[] saveMatrix, boolean isSticker, TextStickerData textInfo, int width, int height, int opacity) {
        super();
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(saveMatrix, "saveMatrix");
        this.id = id;
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
        this.saveMatrix = saveMatrix;
        this.isSticker = isSticker;
        this.textInfo = textInfo;
        this.width = width;
        this.height = height;
        this.opacity = opacity;
    }

    // Bits of mask replace the matching arguments with their defaults.
    public StickerInfo(int id, String path, long startTime, long endTime, float[] saveMatrix, boolean isSticker, TextStickerData textInfo, int width, int height, int opacity, int mask) {
        // Only bit 0x2 and bits 0x10 to 0x200 are examined, so id, startTime and endTime always
        // pass through. The defaults are an empty path, a new zero-filled 9-element matrix,
        // isSticker true, no text, zero width and height, and opacity 255.
        this(id, (mask & 2) != 0 ? "" : path, startTime, endTime, (mask & 0x10) != 0 ? new float[9] : saveMatrix,
                (mask & 0x20) != 0 ? true : isSticker, (mask & 0x40) != 0 ? null : textInfo,
                (mask & 0x80) != 0 ? 0 : width, (mask & 0x100) != 0 ? 0 : height,
                (mask & 0x200) != 0 ? 255 : opacity);
    }


    /**
     * Unlike a direct write to the field, this rejects a null matrix.
     */
    public final void setSaveMatrix( float[] matrix) {
        Intrinsics.checkNotNullParameter(matrix, "<set-?>");
        this.saveMatrix = matrix;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof StickerInfo) {
                StickerInfo other = (StickerInfo)object;
                if (this.id == other.id && Intrinsics.areEqual(this.path, other.path) && this.startTime == other.startTime
                        && this.endTime == other.endTime && Intrinsics.areEqual(this.saveMatrix, other.saveMatrix)
                        && this.isSticker == other.isSticker && Intrinsics.areEqual(this.textInfo, other.textInfo)
                        && this.width == other.width && this.height == other.height && this.opacity == other.opacity) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes every field with a multiplier of 31, the matrix by its contents. The times,
        // matrix, size, opacity and text are mutable, so changing them while the sticker is in a
        // hash-based collection breaks lookups.
        int result = this.id * 31;
        result = (((result + (this.path != null ? this.path.hashCode() : 0)) * 31 + Long.hashCode(this.startTime)) * 31 + Long.hashCode(this.endTime)) * 31;
        result = (result + (this.saveMatrix != null ? Arrays.hashCode(this.saveMatrix) : 0)) * 31;
        result = (result + (this.isSticker ? 1 : 0)) * 31;
        return (((result + (this.textInfo != null ? this.textInfo.hashCode() : 0)) * 31 + this.width) * 31 + this.height) * 31 + this.opacity;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("StickerInfo(id=").append(this.id).append(", path=").append(this.path)
                .append(", startTime=").append(this.startTime).append(", endTime=").append(this.endTime)
                .append(", saveMatrix=").append(Arrays.toString(this.saveMatrix)).append(", isSticker=").append(this.isSticker)
                .append(", textInfo=").append(this.textInfo).append(", width=").append(this.width)
                .append(", height=").append(this.height).append(", opacity=").append(this.opacity).append(")").toString();
    }

    @Override
    public void writeToParcel( Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeString(this.path);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        // Writes the length and then the values, and createFloatArray reads them back into a new
        // array.
        parcel.writeFloatArray(this.saveMatrix);
        int stickerFlag = this.isSticker ? 1 : 0;
        parcel.writeInt(stickerFlag);
        TextStickerData text = this.textInfo;
        // Writes 1 followed by the text data, or 0 alone, so the reader knows whether to call
        // TextStickerData.CREATOR.
        if (text != null) {
            parcel.writeInt(1);
            text.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.opacity);
    }


    public static final class StickerInfoCreator implements Creator {
        @Override
        public Object createFromParcel( Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, reading id, path, times, matrix, sticker
            // flag, text marker and text, then width, height and opacity, in the order they were
            // written.
            StickerInfo stickerInfo = new StickerInfo(in.readInt(), in.readString(), in.readLong(), in.readLong(), in.createFloatArray(),
                    in.readInt() != 0, in.readInt() != 0 ? TextStickerData.CREATOR.createFromParcel(in) : null, in.readInt(),
                    in.readInt(), in.readInt());

            return stickerInfo;
        }

        @Override
        public Object[] newArray(int size) {
            return new StickerInfo[size];
        }
    }
}
