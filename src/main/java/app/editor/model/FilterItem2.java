/*
 * Keeps a chosen LUT filter with its strength and sends both through a Parcel. The filter's own
 * writeToParcel comes first, then the float, and FilterItem2Creator reads them back in that order.
 */
package app.editor.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.data.FilterData;

/**
 * The LUT filter picked for a whole video or slideshow and its strength from 0 (off) to 1 (full).
 * It travels to the export screen in the bundle, so it is Parcelable.
 */
public final class FilterItem2 implements Parcelable {
    public static final Parcelable.Creator<FilterItem2> CREATOR = new FilterItem2Creator();

    public final FilterData filterData;
    // filterData under the other names callers read it by.
    public final FilterData filterInfo;
    public final FilterData lookup;
    public final FilterData filter;
    public float intensity;

    public FilterItem2(FilterData filterData, float intensity) {
        this.filterData = filterData;
        // All four fields hold the same object, so a change made through one is seen through the
        // others, and this stays true after unparcelling.
        this.filterInfo = filterData;
        this.lookup = filterData;
        this.filter = filterData;
        this.intensity = intensity;
    }

    /** intensity under the name the slideshow view model reads it by. */
    public float getProgress() {
        return intensity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        filterData.writeToParcel(parcel, 0);
        parcel.writeFloat(intensity);
    }

    public static final class FilterItem2Creator implements Parcelable.Creator<FilterItem2> {
        @Override
        public FilterItem2 createFromParcel(Parcel in) {
            // The filter is read before the float because it was written first, and Java evaluates
            // these arguments left to right.
            return new FilterItem2(FilterData.CREATOR.createFromParcel(in), in.readFloat());
        }

        @Override
        public FilterItem2[] newArray(int size) {
            return new FilterItem2[size];
        }
    }
}
