/*
 * Carries a timed effect entry through a Parcel. writeToParcel lays its values down in a fixed
 * order, and EffectDataCreator reads them back in that same order into a fresh instance.
 */
package app.editor.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.adapter.EffectType;

/**
 * One effect on the slideshow timeline: its shader effect from startTime to endTime (ms), the
 * colour its range is marked with on the seek bar, and its place in the order effects were added.
 */
public final class EffectData implements Parcelable {
    public static final Parcelable.Creator<EffectData> CREATOR = new EffectDataCreator();

    public long startTime;
    public long endTime;
    public final EffectType type;
    public final String colorCode;
    public int order;

    public EffectData(long startTime, long endTime, EffectType type, String colorCode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.colorCode = colorCode;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is startTime, endTime, type, colorCode. createFromParcel reads in the
        // same order, because Java evaluates constructor arguments left to right.
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
        // The type is sent by its constant name, so EffectType.valueOf on the reading side needs
        // that exact name to exist.
        parcel.writeString(type.name());
        parcel.writeString(colorCode);
    }

    public static final class EffectDataCreator implements Parcelable.Creator<EffectData> {
        @Override
        public EffectData createFromParcel(Parcel in) {
            return new EffectData(in.readLong(), in.readLong(), EffectType.valueOf(in.readString()), in.readString());
        }

        @Override
        public EffectData[] newArray(int size) {
            return new EffectData[size];
        }
    }
}
