/*
 * Holds a mutable start/end time pair with a required SplitType and a color code string. Equality
 * and hashing use all four fields, and the Parcel form stores the start, the end, the enum
 * constant's name and the color, in that order.
 */
package app.editor.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.adapter.SplitType;
import kotlin.jvm.internal.Intrinsics;

public final class SplitData implements Parcelable {
    public long startTime;
    public long endTime;
    public final SplitType type;
    public final String colorCode;
    public static final Parcelable.Creator<SplitData> CREATOR = (Creator)(new SplitDataCreator());

    public SplitData(long startTime, long endTime, SplitType type, String colorCode) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(colorCode, "colorCode");
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.colorCode = colorCode;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        // The enum is stored by name and looked up again with Enum.valueOf in createFromParcel, so
        // renaming a SplitType constant makes older parcels fail with IllegalArgumentException.
        parcel.writeString(this.type.name());
        parcel.writeString(this.colorCode);
    }

    @Override
    public int hashCode() {
        // startTime and endTime are mutable and are hashed, so changing them while the object is
        // in a hash-based collection breaks lookups.
        int result = (Long.hashCode(this.startTime) * 31 + Long.hashCode(this.endTime)) * 31;
        SplitType splitType = this.type;
        int colorHash = 0;
        result = (result + (splitType != null ? splitType.hashCode() : 0)) * 31;
        String color = this.colorCode;
        if (color != null) {
            colorHash = color.hashCode();
        }

        return result + colorHash;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof SplitData)) {
                return false;
            }

            SplitData other = (SplitData)object;
            // A difference in any of the four fields makes the objects unequal, while the same
            // reference counts as equal without any comparison.
            if (this.startTime != other.startTime || this.endTime != other.endTime || !Intrinsics.areEqual(this.type, other.type) || !Intrinsics.areEqual(this.colorCode, other.colorCode)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("SplitData(startTime=").append(this.startTime).append(", endTime=");
        builder = builder.append(this.endTime).append(", type=").append(this.type).append(", colorCode=");
        return builder.append(this.colorCode).append(")").toString();
    }

    public static final class SplitDataCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are read left to right (start, end, type name, color) to match
            // writeToParcel. A null type name makes valueOf throw NullPointerException.
            return new SplitData(in.readLong(), in.readLong(), (SplitType)Enum.valueOf(SplitType.class, in.readString()), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new SplitData[size];
        }
    }
}
