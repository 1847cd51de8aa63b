/*
 * Immutable record of one sample item that Gson fills from the JSON keys id, name, file_video_url,
 * thumbnail_video_url, file_mp3_url and data_sample, and that Android passes between components as
 * a Parcelable. writeToParcel writes the id, the four strings, then the nested DataSample, and the
 * creator reads them back in the same order, so the two must change together. Equality, hashing
 * and text cover all six fields.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class ItemSample implements Parcelable {

    public static final class ItemSampleCreator implements Parcelable.Creator<ItemSample> {

        /**
         * Reads the id and the four strings in write order, then lets DataSample.CREATOR consume
         * the bytes that follow directly; a null string read here makes the constructor throw.
         */
        @Override public ItemSample createFromParcel(Parcel in) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(in, "in");
            var id = in.readInt();
            var name = in.readString();
            var file_video_url = in.readString();
            var thumbnail_video_url = in.readString();
            var file_mp3_url = in.readString();
            var data_sample = DataSample.CREATOR.createFromParcel(in);
            return new ItemSample(id,name,file_video_url,thumbnail_video_url,file_mp3_url,data_sample);
        }

        @Override public ItemSample[] newArray(int size) { return new ItemSample[size]; }
    }

    /**
     * Android rebuilds instances from a parcel through this public static field, which must be
     * named CREATOR.
     */
    public static final Parcelable.Creator<ItemSample> CREATOR = new ItemSampleCreator();

    /**
     * Each SerializedName gives the JSON key Gson uses for the field; changing an annotation
     * changes which key is read, while renaming the Java field does not.
     */
    @SerializedName("id")
    public final int itemId;
    @SerializedName("name")
    public final String itemName;
    @SerializedName("file_video_url")
    public final String fileVideoUrl;
    @SerializedName("thumbnail_video_url")
    public final String thumbnailVideoUrl;
    @SerializedName("file_mp3_url")
    public final String fileMp3Url;
    @SerializedName("data_sample")
    public final DataSample dataSample;

    public ItemSample(final int itemId,final String itemName,final String fileVideoUrl,final String thumbnailVideoUrl,final String fileMp3Url,final DataSample dataSample) {
        // Every reference field must be non-null; the messages name the JSON keys rather than the
        // Java parameters.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemName, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileVideoUrl, "file_video_url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thumbnailVideoUrl, "thumbnail_video_url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileMp3Url, "file_mp3_url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataSample, "data_sample");
        this.itemId = itemId;
        this.itemName = itemName;
        this.fileVideoUrl = fileVideoUrl;
        this.thumbnailVideoUrl = thumbnailVideoUrl;
        this.fileMp3Url = fileMp3Url;
        this.dataSample = dataSample;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ItemSample) {
                ItemSample other = (ItemSample) o;
                // DataSample is compared by its own equals through the null-safe areEqual.
                if (this.itemId == other.itemId && kotlin.jvm.internal.Intrinsics.areEqual(this.itemName, other.itemName)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.fileVideoUrl, other.fileVideoUrl)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.thumbnailVideoUrl, other.thumbnailVideoUrl)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.fileMp3Url, other.fileMp3Url)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.dataSample, other.dataSample)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold starting from the id, with a null field adding 0; objects equal
        // under equals give equal hashes.
        var result = Integer.valueOf(this.itemId).hashCode();
        result = result * 31 + (this.itemName != null ? this.itemName.hashCode() : 0);
        result = result * 31 + (this.fileVideoUrl != null ? this.fileVideoUrl.hashCode() : 0);
        result = result * 31 + (this.thumbnailVideoUrl != null ? this.thumbnailVideoUrl.hashCode() : 0);
        result = result * 31 + (this.fileMp3Url != null ? this.fileMp3Url.hashCode() : 0);
        result = result * 31 + (this.dataSample != null ? this.dataSample.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ItemSample(id=");
        builder.append(this.itemId);
        builder.append(", name=");
        builder.append(this.itemName);
        builder.append(", file_video_url=");
        builder.append(this.fileVideoUrl);
        builder.append(", thumbnail_video_url=");
        builder.append(this.thumbnailVideoUrl);
        builder.append(", file_mp3_url=");
        builder.append(this.fileMp3Url);
        builder.append(", data_sample=");
        builder.append(this.dataSample);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Zero means the parcel content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.itemId);
        parcel.writeString(this.itemName);
        parcel.writeString(this.fileVideoUrl);
        parcel.writeString(this.thumbnailVideoUrl);
        parcel.writeString(this.fileMp3Url);
        // DataSample is written inline rather than with writeParcelable, so no class name precedes
        // it; createFromParcel mirrors this by calling DataSample.CREATOR itself.
        this.dataSample.writeToParcel(parcel, 0);
    }
}
