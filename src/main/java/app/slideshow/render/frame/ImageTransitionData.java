/*
 * A Parcelable record of a transition from one image path to another over a duration.
 * writeToParcel writes duration, then fromImagePath, then toImagePath, and TransitionDataCreator
 * reads them back in that order. slideId is not written, so a copy read from a Parcel has slideId
 * 0.
 */
package app.slideshow.render.frame;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImageTransitionData implements Parcelable {

    public ImageTransitionData(long duration, String fromImagePath, String toImagePath) {
        super();
        this.duration = duration;
        this.fromImagePath = fromImagePath;
        this.toImagePath = toImagePath;
    }

    public static final Parcelable.Creator<ImageTransitionData> CREATOR;
    public final long duration;
    public final String toImagePath;
    public final String fromImagePath;
    /** Index of the slide on its timeline, set when SlideDataContainer builds the timeline. */
    public long slideId;

    @Override
    public int describeContents() {
        // Returning 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order must match the read order in createFromParcel, or the two paths come
        // back swapped.
        parcel.writeLong(this.duration);
        parcel.writeString(this.fromImagePath);
        parcel.writeString(this.toImagePath);
    }

    static {
        CREATOR = new TransitionDataCreator();
    }

    public static final class TransitionDataCreator implements Parcelable.Creator<ImageTransitionData> {

        @Override
        public ImageTransitionData createFromParcel(Parcel in) {
            // Java evaluates arguments left to right. The first readString therefore becomes
            // fromImagePath, matching the constructor's parameter order.
            return new ImageTransitionData(in.readLong(), in.readString(), in.readString());
        }

        @Override
        public ImageTransitionData[] newArray(int size) {
            return new ImageTransitionData[size];
        }

    }

}
