/*
 * Describes one media file: when it was added, its path, name and folder, its MediaType, a
 * duration, and a playback speed with start and end positions. Of these, fileName, speed, start
 * and end can change after construction. Instances travel between Android components as
 * Parcelables; writeToParcel and the creator must keep one field order, with the MediaType sent as
 * its enum name. Two mask-driven helpers stand in for default arguments: the eleven-argument
 * constructor swaps in defaults for set bits, and copy takes set-bit fields from an existing
 * instance.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.model.MediaType;

import java.util.Objects;

public final class MediaData implements Parcelable {

    public static final class MediaDataCreator implements Parcelable.Creator<MediaData> {

        /**
         * Reads the ten fields in the order writeToParcel wrote them. MediaType.valueOf throws
         * IllegalArgumentException for a name with no matching constant and NullPointerException
         * for a null one.
         */
        @Override public MediaData createFromParcel(Parcel in) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(in, "in");
            var dateAdded = in.readLong();
            var filePath = in.readString();
            var fileName = in.readString();
            var mediaKind = MediaType.valueOf(in.readString());
            var folderId = in.readString();
            var folderName = in.readString();
            var duration = in.readLong();
            var speed = in.readFloat();
            var start = in.readLong();
            var end = in.readLong();
            return new MediaData(dateAdded,filePath,fileName,mediaKind,folderId,folderName,duration,speed,start,end);
        }

        @Override public MediaData[] newArray(int size) { return new MediaData[size]; }
    }

    public static final Parcelable.Creator<MediaData> CREATOR = new MediaDataCreator();

    public final long dateAdded;
    public final String filePath;
    /**
     * fileName, speed, start and end are mutable yet part of equals and hashCode, so changing one
     * on an instance held as a hash key or in a set breaks later lookups.
     */
    public String fileName;
    public final MediaType mediaKind;
    public final String folderId;
    public final String folderName;
    public final long duration;
    public float speed;
    public long start;
    public long end;

    // Each set bit of mask takes that field from source; a clear bit takes the passed argument.
    public static MediaData copy(MediaData source, long dateAdded, String filePath, String fileName, MediaType mediaKind, String folderId, String folderName, long duration, float speed, long start, long end, int mask) {
        // Example: mask 511 sets every bit but 512, so the result copies all fields from source
        // except end, which becomes the passed end. Unlike the eleven-argument constructor, set
        // bits here never fall back to defaults.
        long newDateAdded = (mask & 1) != 0 ? source.dateAdded : dateAdded;
        String newFilePath = (mask & 2) != 0 ? source.filePath : filePath;
        String newFileName = (mask & 4) != 0 ? source.fileName : fileName;
        MediaType newMediaKind = (mask & 8) != 0 ? source.mediaKind : mediaKind;
        String newFolderId = (mask & 16) != 0 ? source.folderId : folderId;
        String newFolderName = (mask & 32) != 0 ? source.folderName : folderName;
        long newDuration = (mask & 64) != 0 ? source.duration : duration;
        float newSpeed = (mask & 128) != 0 ? source.speed : speed;
        long newStart = (mask & 256) != 0 ? source.start : start;
        long newEnd = (mask & 512) != 0 ? source.end : end;
        // A mask bit left clear keeps the passed argument, so the checks below throw if that
        // argument is null.
        Objects.requireNonNull(source);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newFilePath, "filePath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newFileName, "fileName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newMediaKind, "mediaKind");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newFolderId, "folderId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newFolderName, "folderName");
        return new MediaData(newDateAdded, newFilePath, newFileName, newMediaKind, newFolderId, newFolderName, newDuration, newSpeed, newStart, newEnd);
    }

   /**
    * Mask 1023 sets all ten bits, so every null or zero argument here is replaced: dateAdded
    * becomes the current time, strings become empty, mediaKind becomes PHOTO, duration 2000, speed
    * 1.0, start 0 and end 2000.
    */
   public  MediaData() {
      this(0L, (String)null, (String)null, (MediaType)null, (String)null, (String)null, 0L, 0.0F, 0L, 0L, 1023);
   }

   /**
    * Only the five reference arguments are checked; numeric values are stored as given, so nothing
    * ties start and end to duration or keeps speed positive.
    */
   public  MediaData(long dateAdded, String filePath, String fileName, MediaType mediaKind, String folderId, String folderName, long duration, float speed, long start, long end) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filePath, "filePath");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileName, "fileName");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaKind, "mediaKind");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(folderId, "folderId");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(folderName, "folderName");
      this.dateAdded = dateAdded;
      this.filePath = filePath;
      this.fileName = fileName;
      this.mediaKind = mediaKind;
      this.folderId = folderId;
      this.folderName = folderName;
      this.duration = duration;
      this.speed = speed;
      this.start = start;
      this.end = end;
   }

   // Each set bit of mask replaces that argument with its default; end defaults to the resulting duration.
   public  MediaData(long dateAdded, String filePath, String fileName, MediaType mediaKind, String folderId, String folderName, long duration, float speed, long start, long end, int mask) {
      // Bit order: 1 dateAdded (current time), 2 filePath, 4 fileName, 8 mediaKind (PHOTO), 16
      // folderId, 32 folderName (empty strings), 64 duration (2000), 128 speed (1.0), 256 start
      // (0), 512 end. Example: duration 9000 with mask 512 gives end 9000, but mask 576 also
      // defaults duration, giving duration and end 2000.
      this((mask & 1) != 0 ? System.currentTimeMillis() : dateAdded,
              (mask & 2) != 0 ? "" : filePath,
              (mask & 4) != 0 ? "" : fileName,
              (mask & 8) != 0 ? MediaType.PHOTO : mediaKind,
              (mask & 16) != 0 ? "" : folderId,
              (mask & 32) != 0 ? "" : folderName,
              (mask & 64) != 0 ? 2000L : duration,
              (mask & 128) != 0 ? 1.0F : speed,
              (mask & 256) != 0 ? 0L : start,
              (mask & 512) != 0 ? ((mask & 64) != 0 ? 2000L : duration) : end);
   }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MediaData) {
                MediaData other = (MediaData) o;
                // speed is compared with Float.compare, so two NaN speeds are equal while 0.0 and
                // -0.0 differ.
                if (this.dateAdded == other.dateAdded && kotlin.jvm.internal.Intrinsics.areEqual(this.filePath, other.filePath)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.fileName, other.fileName)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.mediaKind, other.mediaKind)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.folderId, other.folderId)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.folderName, other.folderName)
                        && this.duration == other.duration
                        && Float.compare(this.speed, other.speed) == 0
                        && this.start == other.start && this.end == other.end) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so large timestamps still spread
        // across int hashes.
        var result = Long.valueOf(this.dateAdded).hashCode();
        result = result * 31 + (this.filePath != null ? this.filePath.hashCode() : 0);
        result = result * 31 + (this.fileName != null ? this.fileName.hashCode() : 0);
        result = result * 31 + (this.mediaKind != null ? this.mediaKind.hashCode() : 0);
        result = result * 31 + (this.folderId != null ? this.folderId.hashCode() : 0);
        result = result * 31 + (this.folderName != null ? this.folderName.hashCode() : 0);
        result = result * 31 + Long.valueOf(this.duration).hashCode();
        // floatToIntBits matches the Float.compare rule used in equals, so equal speeds give equal
        // hashes.
        result = result * 31 + java.lang.Float.floatToIntBits(this.speed);
        result = result * 31 + Long.valueOf(this.start).hashCode();
        result = result * 31 + Long.valueOf(this.end).hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MediaData(dateAdded=");
        builder.append(this.dateAdded);
        builder.append(", filePath=");
        builder.append(this.filePath);
        builder.append(", fileName=");
        builder.append(this.fileName);
        builder.append(", mediaKind=");
        builder.append(this.mediaKind);
        builder.append(", folderId=");
        builder.append(this.folderId);
        builder.append(", folderName=");
        builder.append(this.folderName);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", speed=");
        builder.append(this.speed);
        builder.append(", start=");
        builder.append(this.start);
        builder.append(", end=");
        builder.append(this.end);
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
        parcel.writeLong(this.dateAdded);
        parcel.writeString(this.filePath);
        parcel.writeString(this.fileName);
        // The enum goes out as its name() string and is turned back by valueOf, so both sides need
        // the same constant names.
        parcel.writeString(this.mediaKind.name());
        parcel.writeString(this.folderId);
        parcel.writeString(this.folderName);
        parcel.writeLong(this.duration);
        parcel.writeFloat(this.speed);
        parcel.writeLong(this.start);
        parcel.writeLong(this.end);
    }
}
