/*
 * Holds a set of settings made of five integer lists, a filter float and two image counts, which
 * Gson reads from JSON and Android passes between components as a Parcelable. writeToParcel and
 * DataSampleCreator must agree on one fixed order: listSplit, filterValue, delayTimeList,
 * maxImage, filterType, transitionTimeList, transitionTypeList, listEffect, minImage. Each list is
 * written as its size followed by its elements. equals, hashCode and toString cover the same nine
 * fields in that order.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class DataSample implements Parcelable {
    /**
     * Android uses this creator to rebuild instances from a Parcel, reading fields in exactly the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<DataSample> CREATOR = new DataSampleCreator();
    @SerializedName("delayTimeList")
    public final ArrayList<Integer> delayTimeList;
    @SerializedName("filterType")
    public final int filterType;
    @SerializedName("filterValue")
    public final float filterValue;
    @SerializedName("listEffect")
    public final ArrayList<Integer> listEffect;
    @SerializedName("listSplit")
    public final ArrayList<Integer> listSplit;
    @SerializedName("maxImage")
    public final int maxImage;
    @SerializedName("minImage")
    public final int minImage;
    @SerializedName("transitionTimeList")
    public final ArrayList<Integer> transitionTimeList;
    @SerializedName("transitionTypeList")
    public final ArrayList<Integer> transitionTypeList;

    /**
     * Parameter order follows the parcel order, not the field declaration order. Each list
     * argument is null-checked before any field is set, and the lists are stored by reference, so
     * later changes a caller makes to a passed list show through this object. The int and float
     * arguments have no range check.
     */
    public DataSample(ArrayList<Integer> listSplit2, float filterValue2, ArrayList<Integer> delayTimeList2, int maxImage2, int filterType2, ArrayList<Integer> transitionTimeList2, ArrayList<Integer> transitionTypeList2, ArrayList<Integer> listEffect2, int minImage2) {
        Intrinsics.checkNotNullParameter(listSplit2, "listSplit");
        Intrinsics.checkNotNullParameter(delayTimeList2, "delayTimeList");
        Intrinsics.checkNotNullParameter(transitionTimeList2, "transitionTimeList");
        Intrinsics.checkNotNullParameter(transitionTypeList2, "transitionTypeList");
        Intrinsics.checkNotNullParameter(listEffect2, "listEffect");
        this.listSplit = listSplit2;
        this.filterValue = filterValue2;
        this.delayTimeList = delayTimeList2;
        this.maxImage = maxImage2;
        this.filterType = filterType2;
        this.transitionTimeList = transitionTimeList2;
        this.transitionTypeList = transitionTypeList2;
        this.listEffect = listEffect2;
        this.minImage = minImage2;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        // A same-reference comparison returns true at once; otherwise all nine fields must match,
        // with lists compared element by element through ArrayList.equals.
        if (this != other) {
            if (other instanceof DataSample) {
                DataSample dataSample = (DataSample) other;
                // Float.compare is used instead of ==, so two NaN filterValues count as equal and
                // 0.0f differs from -0.0f, which agrees with the floatToIntBits value that
                // hashCode uses.
                if (Intrinsics.areEqual(this.listSplit, dataSample.listSplit) && Float.compare(this.filterValue, dataSample.filterValue) == 0 && Intrinsics.areEqual(this.delayTimeList, dataSample.delayTimeList)) {
                    if (this.maxImage == dataSample.maxImage) {
                        if ((this.filterType == dataSample.filterType) && Intrinsics.areEqual(this.transitionTimeList, dataSample.transitionTimeList) && Intrinsics.areEqual(this.transitionTypeList, dataSample.transitionTypeList) && Intrinsics.areEqual(this.listEffect, dataSample.listEffect)) {
                            if (this.minImage == dataSample.minImage) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        ArrayList<Integer> arrayList = this.listSplit;
        int i = 0;
        // The null checks map a null list to 0, although the constructor never stores a null list.
        int hashCode = arrayList != null ? arrayList.hashCode() : 0;
        int floatToIntBits = Float.floatToIntBits(this.filterValue);
        ArrayList<Integer> arrayList2 = this.delayTimeList;
        int hashCode2 = arrayList2 != null ? arrayList2.hashCode() : 0;
        int i2 = this.maxImage;
        int i3 = this.filterType;
        ArrayList<Integer> arrayList3 = this.transitionTimeList;
        int hashCode3 = arrayList3 != null ? arrayList3.hashCode() : 0;
        ArrayList<Integer> arrayList4 = this.transitionTypeList;
        int hashCode4 = arrayList4 != null ? arrayList4.hashCode() : 0;
        ArrayList<Integer> arrayList5 = this.listEffect;
        if (arrayList5 != null) {
            i = arrayList5.hashCode();
        }
        // Folds the nine field hashes in parcel order with a multiplier of 31; int overflow simply
        // wraps, which does not matter for a hash value.
        return (((((((((((((((hashCode * 31) + floatToIntBits) * 31) + hashCode2) * 31) + i2) * 31) + i3) * 31) + hashCode3) * 31) + hashCode4) * 31) + i) * 31) + this.minImage;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DataSample(listSplit=");
        stringBuilder.append(this.listSplit);
        stringBuilder.append(", filterValue=");
        stringBuilder.append(this.filterValue);
        stringBuilder.append(", delayTimeList=");
        stringBuilder.append(this.delayTimeList);
        stringBuilder.append(", maxImage=");
        stringBuilder.append(this.maxImage);
        stringBuilder.append(", filterType=");
        stringBuilder.append(this.filterType);
        stringBuilder.append(", transitionTimeList=");
        stringBuilder.append(this.transitionTimeList);
        stringBuilder.append(", transitionTypeList=");
        stringBuilder.append(this.transitionTypeList);
        stringBuilder.append(", listEffect=");
        stringBuilder.append(this.listEffect);
        stringBuilder.append(", minImage=");
        stringBuilder.append(this.minImage);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Each list is written as an int size followed by its elements as ints; a null element would
     * throw NullPointerException when it is unboxed through intValue.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Collection arrayList = this.listSplit;
        parcel.writeInt(arrayList.size());
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            parcel.writeInt(((Number) it.next()).intValue());
        }
        // filterValue sits between listSplit and delayTimeList, so moving any write here needs the
        // same move in createFromParcel.
        parcel.writeFloat(this.filterValue);
        arrayList = this.delayTimeList;
        parcel.writeInt(arrayList.size());
        Iterator it2 = arrayList.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            parcel.writeInt(((Number) it2.next()).intValue());
        }
        parcel.writeInt(this.maxImage);
        parcel.writeInt(this.filterType);
        arrayList = this.transitionTimeList;
        parcel.writeInt(arrayList.size());
        it2 = arrayList.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            parcel.writeInt(((Number) it2.next()).intValue());
        }
        arrayList = this.transitionTypeList;
        parcel.writeInt(arrayList.size());
        it2 = arrayList.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            parcel.writeInt(((Number) it2.next()).intValue());
        }
        arrayList = this.listEffect;
        parcel.writeInt(arrayList.size());
        it2 = arrayList.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            parcel.writeInt(((Number) it2.next()).intValue());
        }
        parcel.writeInt(this.minImage);
    }

    public static final class DataSampleCreator implements Creator {
        /**
         * Reads values in write order; each list is preallocated to its stored size and then
         * filled by a countdown loop.
         */
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            int mListSplitSize = in.readInt();
            // A negative size read from a malformed parcel makes the ArrayList constructor throw
            // IllegalArgumentException.
            ArrayList mListSplit = new ArrayList(mListSplitSize);
            while (0 != mListSplitSize) {
                mListSplit.add(in.readInt());
                mListSplitSize--;
            }
            // mFilterType receives the float that was written from filterValue and is passed into
            // the constructor's filterValue slot.
            float mFilterType = in.readFloat();
            int mListDurationSize = in.readInt();
            ArrayList mListDuration = new ArrayList(mListDurationSize);
            // Each pass reads one int before testing the count. While mListDurationSize is above
            // zero, that int becomes a delayTimeList element; once the count reaches zero, the
            // same read yields maxImage. With a stored size of 2, the loop reads three ints: two
            // elements and then maxImage.
            while (true) {
                int mMaxImage = in.readInt();
                if (mListDurationSize == 0) {
                    // mFilterValue holds the filterType int, and mListFilter below holds
                    // transitionTypeList; the constructor call places each of them in its proper
                    // slot.
                    int mFilterValue = in.readInt();
                    int mListTransitionTimeSize = in.readInt();
                    ArrayList mListTransitionTime = new ArrayList(mListTransitionTimeSize);
                    while (0 != mListTransitionTimeSize) {
                        mListTransitionTime.add(in.readInt());
                        mListTransitionTimeSize--;
                    }
                    int mListFilterSize = in.readInt();
                    ArrayList mListFilter = new ArrayList(mListFilterSize);
                    while (0 != mListFilterSize) {
                        mListFilter.add(in.readInt());
                        mListFilterSize--;
                    }
                    int mListEffectSize = in.readInt();
                    ArrayList mListEffect = new ArrayList(mListEffectSize);
                    // This loop uses the same read-then-test pattern: the int read after the last
                    // listEffect element becomes minImage, and the object is then built and
                    // returned.
                    while (true) {
                        int mMinImage = in.readInt();
                        if (mListEffectSize == 0) {
                            return new DataSample(mListSplit, mFilterType, mListDuration, mMaxImage, mFilterValue, mListTransitionTime, mListFilter, mListEffect, mMinImage);
                        }
                        mListEffect.add(mMinImage);
                        mListEffectSize--;
                    }
                }
                mListDuration.add(mMaxImage);
                mListDurationSize--;
            }
        }

        /**
         * Parcelable.Creator requires this method for typed array allocation; every slot starts
         * out null.
         */
        public Object[] newArray(int size) {
            return new DataSample[size];
        }
    }
}
