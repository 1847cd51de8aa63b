/*
 * Parcelable value describing one slide transition: the slide id with the image path it starts
 * from and the one it goes to. It gives value equality and hashing over all three fields, and
 * parcels them as a long followed by two strings.
 */
package app.slideshow.render.transition;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSlideData implements Parcelable {

    public final long slideId;
    public final String fromImagePath;
    public final String toImagePath;

    public static final Parcelable.Creator<ImageSlideData> CREATOR =
            new ImageSlideDataCreator();

    /**
     * Both paths must be non-null; the slide id has no range check.
     */
    public ImageSlideData(long slideId, String fromImagePath, String toImagePath) {
        Intrinsics.checkNotNullParameter(fromImagePath, "fromImagePath");
        Intrinsics.checkNotNullParameter(toImagePath, "toImagePath");
        this.slideId = slideId;
        this.fromImagePath = fromImagePath;
        this.toImagePath = toImagePath;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(slideId);
        parcel.writeString(fromImagePath);
        parcel.writeString(toImagePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once; otherwise the other object must be an
        // ImageSlideData matching id and both paths, and anything else, null included, is unequal.
        if (this != o) {
            if (o instanceof ImageSlideData) {
                ImageSlideData other = (ImageSlideData) o;
                if (this.slideId == other.slideId && Intrinsics.areEqual(
                        this.fromImagePath, other.fromImagePath) && Intrinsics.areEqual(
                        this.toImagePath, other.toImagePath)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over the same fields as equals: slideId 1 with path
        // hashes a and b gives (31 * 1 + a) * 31 + b.
        int result = Long.hashCode(this.slideId);
        int scaled = result * 31;
        String path = this.fromImagePath;
        int toHash = 0;
        // A null path would count as 0, though the constructor never accepts one.
        result = (scaled + (path != null ? path.hashCode() : 0)) * 31;
        path = this.toImagePath;
        if (path != null) {
            toHash = path.hashCode();
        }

        return result + toHash;
    }

    @Override
    public String toString() {
        return "EVImageSlideData(slideId=" + this.slideId + ", fromImagePath=" + this.fromImagePath + ", toImagePath=" + this.toImagePath + ")";
    }

    public static final class ImageSlideDataCreator implements Parcelable.Creator<ImageSlideData> {
        @Override
        public ImageSlideData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads in argument order: id, from path, to path; a null string from the parcel is
            // rejected by the constructor.
            return new ImageSlideData(parcel.readLong(), parcel.readString(), parcel.readString());
        }

        @Override
        public ImageSlideData[] newArray(int size) {
            return new ImageSlideData[size];
        }
    }
}
