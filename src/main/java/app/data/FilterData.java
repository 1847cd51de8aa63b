/*
 * Pairs a FilterType with a name string and carries the pair through Parcels by writing the enum
 * constant's name and then the string. The creator rebuilds the enum with Enum.valueOf, so a
 * stored name that matches no FilterType constant makes reading fail. type always mirrors
 * lookupType, and equals and hashCode look only at lookupType and name.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import app.media.FilterType;
import kotlin.jvm.internal.Intrinsics;

public final class FilterData implements Parcelable {
    /**
     * Reads what writeToParcel writes, first the enum name and then the name string.
     */
    public static final Parcelable.Creator<FilterData> CREATOR = new FilterDataCreator();

    public final FilterType lookupType;

    public final String name;

    /** lookupType under the name callers read it by. */
    public final FilterType type;

    public FilterData(FilterType lookupType, String name) {
        Intrinsics.checkNotNullParameter(lookupType, "lookupType");
        Intrinsics.checkNotNullParameter(name, "name");
        this.lookupType = lookupType;
        this.name = name;
        // type is given the same reference as lookupType, and both fields are final, so the two
        // can never diverge.
        this.type = lookupType;
    }

    /**
     * Copies the fields selected by mask (bit 1: lookupType, bit 2: name) from source;
     * fields not selected are null. The lookupType and name arguments are not used.
     */
    public static FilterData copy(FilterData source, FilterType lookupType, String name, int mask) {
        if ((mask & 1) != 0) {
            lookupType = source.lookupType;
        } else {
            lookupType = null;
        }
        if ((mask & 2) != 0) {
            name = source.name;
        } else {
            name = null;
        }
        Objects.requireNonNull(source);
        Intrinsics.checkNotNullParameter(lookupType, "lookupType");
        Intrinsics.checkNotNullParameter(name, "name");
        return new FilterData(lookupType, name);
    }

    /** A copy holding the same values. */
    public FilterData copy() {
        // Mask 3 sets both bits, so lookupType and name are both taken from this instance.
        return copy(this, null, null, 3);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FilterData) {
                FilterData that = (FilterData) other;
                if (Intrinsics.areEqual(this.lookupType, that.lookupType) && Intrinsics.areEqual(this.name, that.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        FilterType lookupType = this.lookupType;
        int i = 0;
        // The result is lookupType's hash times 31 plus name's hash. An enum's hash is its
        // identity hash, which can change between process runs, so this value must not be
        // persisted.
        int hashCode = (lookupType != null ? lookupType.hashCode() : 0) * 31;
        String str = this.name;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("FilterData(lookupType=");
        stringBuilder.append(this.lookupType);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writing name() instead of the ordinal keeps stored parcels readable if the enum
        // constants are reordered.
        parcel.writeString(this.lookupType.name());
        parcel.writeString(this.name);
    }

    public static final class FilterDataCreator implements Creator {
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the first readString feeds valueOf and
            // the second becomes name.
            return new FilterData(Enum.valueOf(FilterType.class, in.readString()), in.readString());
        }

        public Object[] newArray(int size) {
            return new FilterData[size];
        }
    }
}
