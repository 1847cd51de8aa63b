/*
 * Holds one audio track's path, name, author, duration, a start/end range, selection and playing
 * flags, an album id, a progress value and an optional bitmap. Equality, hashing and toString
 * cover every field, the mutable ones included. A mask constructor swaps in defaults, the album id
 * is turned into an album-art content Uri, and the object is written to and rebuilt from a Parcel
 * in one fixed field order.
 */
package app.editor.model;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Song implements Parcelable {
    public final String path;
    /**
     * Mutable; the mask constructor copies it into endTime when bit 0x20 is set.
     */
    public long duration;
    public final String name;


    public final String author;
    public long startTime;
    public long endTime;
    public boolean selected;
    public boolean playing;
    public final String albumId;
    public long currentProgress;
    public Bitmap bitmap;
    public static final Parcelable.Creator<Song> CREATOR = (Creator)(new SongCreator());

    /**
     * The four strings must be non-null, so a null string read from a Parcel makes this
     * constructor throw NullPointerException.
     */
    public Song(String path, long duration, String name, String author, long startTime, long endTime, boolean selected, boolean playing, String albumId, long currentProgress, Bitmap bitmap) {
        super();
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(author, "author");
        Intrinsics.checkNotNullParameter(albumId, "albumId");
        this.path = path;
        this.duration = duration;
        this.name = name;
        this.author = author;
        this.startTime = startTime;
        this.endTime = endTime;
        this.selected = selected;
        this.playing = playing;
        this.albumId = albumId;
        this.currentProgress = currentProgress;
        this.bitmap = bitmap;
    }

    // Bits of mask replace the matching arguments with their defaults.
    public Song(String path, long duration, String name, String author, long startTime, long endTime, boolean selected, boolean playing, String albumId, long currentProgress, Bitmap bitmap, int mask) {
        // Only bits 0x10 to 0x400 are examined, so path, duration, name and author always pass
        // through. Example: mask 0x230 gives startTime 0, endTime equal to duration and
        // currentProgress 0, because the progress default is the start time after its own mask is
        // applied. Bit 0x100 sets albumId to "-1".
        this(path, duration, name, author, (mask & 0x10) != 0 ? 0L : startTime, (mask & 0x20) != 0 ? duration : endTime,
                (mask & 0x40) != 0 ? false : selected, (mask & 0x80) != 0 ? false : playing,
                (mask & 0x100) != 0 ? "-1" : albumId,
                (mask & 0x200) != 0 ? ((mask & 0x10) != 0 ? 0L : startTime) : currentProgress,
                (mask & 0x400) != 0 ? null : bitmap);
    }


    public final Uri getAlbumArtUri() {


        // albumId must parse as a long, and a non-numeric value throws NumberFormatException. The
        // id is appended as the last path segment of the album-art Uri, so the default "-1" gives
        // .../albumart/-1.
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), Long.parseLong(this.albumId));
        Intrinsics.checkNotNullExpressionValue(uri, "ContentUris.withAppended\u2026lbumId.toLong()\n        )");
        return uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Song) {
                Song other = (Song)object;
                // Compares every field, bitmap included, through each type's equals.
                if (Intrinsics.areEqual(this.path, other.path) && this.duration == other.duration && Intrinsics.areEqual(this.name, other.name)
                        && Intrinsics.areEqual(this.author, other.author) && this.startTime == other.startTime
                        && this.endTime == other.endTime && this.selected == other.selected
                        && this.playing == other.playing && Intrinsics.areEqual(this.albumId, other.albumId)
                        && this.currentProgress == other.currentProgress && Intrinsics.areEqual(this.bitmap, other.bitmap)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A chain that multiplies by 31, with each null reference adding 0. The times, progress,
        // flags and bitmap are mutable, so changing them while the song is in a hash-based
        // collection leaves it impossible to find there.
        int result = ((this.path != null ? this.path.hashCode() : 0) * 31 + Long.hashCode(this.duration)) * 31;
        result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
        result = (((result + (this.author != null ? this.author.hashCode() : 0)) * 31 + Long.hashCode(this.startTime)) * 31 + Long.hashCode(this.endTime)) * 31;
        result = (result + (this.selected ? 1 : 0)) * 31;
        result = (result + (this.playing ? 1 : 0)) * 31;
        result = ((result + (this.albumId != null ? this.albumId.hashCode() : 0)) * 31 + Long.hashCode(this.currentProgress)) * 31;
        return result + (this.bitmap != null ? this.bitmap.hashCode() : 0);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("Song(path=").append(this.path).append(", duration=").append(this.duration)
                .append(", name=").append(this.name).append(", author=").append(this.author)
                .append(", startTime=").append(this.startTime).append(", endTime=").append(this.endTime)
                .append(", isSelected=").append(this.selected).append(", isPlaying=").append(this.playing)
                .append(", albumId=").append(this.albumId).append(", mCurrentProgress=").append(this.currentProgress)
                .append(", bitmap=").append(this.bitmap).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The field order here must match the constructor argument order used by createFromParcel.
        parcel.writeString(this.path);
        parcel.writeLong(this.duration);
        parcel.writeString(this.name);
        parcel.writeString(this.author);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        // Booleans are written as the ints 1 or 0.
        int flag = this.selected ? 1 : 0;
        parcel.writeInt(flag);
        flag = this.playing ? 1 : 0;
        parcel.writeInt(flag);
        parcel.writeString(this.albumId);
        parcel.writeLong(this.currentProgress);
        Bitmap image = this.bitmap;
        // A 1 or 0 marker tells the reader whether bitmap data follows.
        if (image != null) {
            parcel.writeInt(1);
            image.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }


    public static final class SongCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so each read takes the value written in the
            // same position, and the last marker decides whether Bitmap.CREATOR reads a bitmap.
            return new Song(in.readString(), in.readLong(), in.readString(), in.readString(), in.readLong(), in.readLong(), in.readInt() != 0, in.readInt() != 0, in.readString(), in.readLong(), in.readInt() != 0 ? (Bitmap)Bitmap.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public Object[] newArray(int size) {
            return new Song[size];
        }
    }
}
