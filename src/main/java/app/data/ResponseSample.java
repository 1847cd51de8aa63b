/*
 * JSON-mapped record that Gson fills from count, next, previous and results, where results holds
 * ItemSample entries, and that Android passes between components as a Parcelable. writeToParcel
 * emits count, next, previous, the list size and then every item inline, and the creator reads the
 * same sequence back. Only results must be non-null; next and previous may be null.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResponseSample implements Parcelable {

    public static final class ResponseSampleCreator implements Parcelable.Creator<ResponseSample> {

        @Override public ResponseSample createFromParcel(Parcel in) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(in, "in");
            var count = in.readInt();
            var next = in.readString();
            var previous = in.readString();
            // The loop reads exactly size items: 2 reads two, 0 leaves the list empty, and a
            // negative value fails when the ArrayList is created.
            int size = in.readInt();
            ArrayList<ItemSample> results = new ArrayList<>(size);
            for (; size != 0; size--) {
                // Each item consumes its own id, four strings and nested DataSample before the
                // next item begins, matching ItemSample.writeToParcel.
                results.add(ItemSample.CREATOR.createFromParcel(in));
            }
            return new ResponseSample(count,next,previous,results);
        }

        @Override public ResponseSample[] newArray(int size) { return new ResponseSample[size]; }
    }

    public static final Parcelable.Creator<ResponseSample> CREATOR = new ResponseSampleCreator();

    @SerializedName("count")
    public final int count;
    @SerializedName("next")
    public final String next;
    @SerializedName("previous")
    public final String previous;
    @SerializedName("results")
    public final ArrayList<ItemSample> results;

    public ResponseSample(final int count,final String next,final String previous,final ArrayList<ItemSample> results) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(results, "results");
        this.count = count;
        this.next = next;
        this.previous = previous;
        this.results = results;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ResponseSample) {
                ResponseSample other = (ResponseSample) o;
                // Lists compare element by element in order, so the same items in another order
                // are unequal.
                if (this.count == other.count && kotlin.jvm.internal.Intrinsics.areEqual(this.next, other.next)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.previous, other.previous)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.results, other.results)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        var result = Integer.valueOf(this.count).hashCode();
        result = result * 31 + (this.next != null ? this.next.hashCode() : 0);
        result = result * 31 + (this.previous != null ? this.previous.hashCode() : 0);
        // The list hash depends on each ItemSample hash in order, which agrees with the ordered
        // list equality above.
        result = result * 31 + (this.results != null ? this.results.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ResponseSample(count=");
        builder.append(this.count);
        builder.append(", next=");
        builder.append(this.next);
        builder.append(", previous=");
        builder.append(this.previous);
        builder.append(", results=");
        builder.append(this.results);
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
        parcel.writeInt(this.count);
        parcel.writeString(this.next);
        parcel.writeString(this.previous);
        // Writing the count before the items tells the creator where the list ends; a null entry
        // in results would throw when its writeToParcel is called.
        parcel.writeInt(this.results.size());
        for (ItemSample item : this.results) {
            item.writeToParcel(parcel, 0);
        }
    }
}
