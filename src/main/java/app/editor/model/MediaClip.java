/*
 * Wraps a MediaData item as a clip with a list position, copying its path, date added, kind and
 * duration into final fields at construction. Clips sort newest-first by that copied start time,
 * trimmed lengths are read live from the wrapped data's start, end and speed, and the clip goes
 * into a Parcel as the MediaData followed by the position.
 */
package app.editor.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.data.MediaData;
import app.media.model.MediaType;
import kotlin.jvm.internal.Intrinsics;

public final class MediaClip implements Comparable, Parcelable {
    public final String title;
    public final long startTime;
    public MediaData mediaData;
    public final MediaType source;
    public final long length;
    public int position;
    public static final Parcelable.Creator<MediaClip> CREATOR = (Creator)(new MediaClipCreator());

    // Orders clips by descending start time.
    @Override
    public int compareTo(Object object) {
        MediaClip other = (MediaClip)object;
        Intrinsics.checkNotNullParameter(other, "other");
        long otherStart = other.startTime;
        long ownStart = this.startTime;
        // Example: this.startTime 500 and other.startTime 300 gives -1, so this clip sorts before
        // the older one.
        return otherStart < ownStart ? -1 : (otherStart == ownStart ? 0 : 1);
    }

    public MediaClip(MediaData mediaData, int position) {
        super();
        Intrinsics.checkNotNullParameter(mediaData, "mMediaData");
        this.mediaData = mediaData;
        this.position = position;
        // Copied once, so replacing mediaData later leaves title, startTime, source and length
        // unchanged.
        this.title = mediaData.filePath;
        this.startTime = mediaData.dateAdded;
        this.source = mediaData.mediaKind;
        this.length = mediaData.duration;
    }

    public final long getScaledDuration() {
        // Float division, then truncation to long. Example: start 2000, end 10000 and speed 2.0
        // give 4000.
        return (long)(((float)(this.mediaData.end - this.mediaData.start)) / this.mediaData.speed);
    }

    public final long getDuration() {
        return this.mediaData.end - this.mediaData.start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Written in the order createFromParcel reads it: MediaData first, then position.
        this.mediaData.writeToParcel(parcel, 0);
        parcel.writeInt(this.position);
    }


    public static final class MediaClipCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new MediaClip(MediaData.CREATOR.createFromParcel(in), in.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new MediaClip[size];
        }
    }
}
