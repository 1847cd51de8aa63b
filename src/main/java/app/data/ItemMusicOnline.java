/*
 * Models one online music track: catalog data that Gson reads from JSON (id, name, file_mp3_url,
 * author, duration) plus mutable playback state made of a start/end range, selection and playing
 * flags, and a progress position. Instances travel through Parcels, so writeToParcel and the
 * creator must keep one field order, with each boolean stored as an int. reset clears the playback
 * state and widens the range to the full durationTime. Because equals and hashCode include the
 * mutable fields, any change of state changes the instance's equality and hash.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ItemMusicOnline implements Parcelable {
    /**
     * Rebuilds instances in exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<ItemMusicOnline> CREATOR = new ItemMusicOnlineCreator();
    @SerializedName("author")
    public final String author;
    @SerializedName("id")
    public final int id;
    public long currentProgress;
    @SerializedName("duration")
    public String durationString;
    public long durationTime;
    public long endTime;
    @SerializedName("file_mp3_url")
    public final String fileMp3Url;
    public boolean isPlaying;
    public boolean isSelected;
    @SerializedName("name")
    public final String name;
    public long startTime;

    /**
     * Only name, fileMp3Url and durationString are null-checked, so author may be null. No
     * ordering between startTime, endTime and durationTime is enforced.
     */
    public ItemMusicOnline(int id2, String name2, String fileMp3Url2, String author2, String durationString2, long durationTime2, long startTime2, long endTime2, boolean isSelected2, boolean isPlaying2, long currentProgress2) {
        Intrinsics.checkNotNullParameter(name2, "name");
        Intrinsics.checkNotNullParameter(fileMp3Url2, "file_mp3_url");
        Intrinsics.checkNotNullParameter(durationString2, "durationString");
        this.id = id2;
        this.name = name2;
        this.fileMp3Url = fileMp3Url2;
        this.author = author2;
        this.durationString = durationString2;
        this.durationTime = durationTime2;
        this.startTime = startTime2;
        this.endTime = endTime2;
        this.isSelected = isSelected2;
        this.isPlaying = isPlaying2;
        this.currentProgress = currentProgress2;
    }

    /**
     * Returns the item to its unplayed state: progress and startTime go to 0, both flags are
     * cleared, and endTime becomes durationTime, so durationTime 180000 gives the range 0..180000.
     * Catalog fields are left unchanged.
     */
    public final void reset() {
        this.currentProgress = 0;
        this.isSelected = false;
        this.isPlaying = false;
        this.startTime = 0;
        this.endTime = this.durationTime;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ItemMusicOnline) {
                ItemMusicOnline onlineMusicItem = (ItemMusicOnline) other;
                // Every field must match, including the playback state, so the same track at two
                // different progress positions compares as unequal.
                if ((this.id == onlineMusicItem.id) && Intrinsics.areEqual(this.name, onlineMusicItem.name) && Intrinsics.areEqual(this.fileMp3Url, onlineMusicItem.fileMp3Url) && Intrinsics.areEqual(this.author, onlineMusicItem.author) && Intrinsics.areEqual(this.durationString, onlineMusicItem.durationString)) {
                    if (this.durationTime == onlineMusicItem.durationTime) {
                        if (this.startTime == onlineMusicItem.startTime) {
                            if (this.endTime == onlineMusicItem.endTime) {
                                if (this.isSelected == onlineMusicItem.isSelected) {
                                    if (this.isPlaying == onlineMusicItem.isPlaying) {
                                        boolean z = true;
                                        if (this.currentProgress == onlineMusicItem.currentProgress) {
                                            return z;
                                        }
                                    }
                                }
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
        int i = this.id * 31;
        String str = this.name;
        int i2 = 0;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.fileMp3Url;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.author;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.durationString;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        // Long.hashCode folds each long into an int as (int)(v ^ (v >>> 32)) before it is combined
        // with the multiplier 31.
        hashCode = (((((((hashCode + i2) * 31) + Long.hashCode(this.durationTime)) * 31) + Long.hashCode(this.startTime)) * 31) + Long.hashCode(this.endTime)) * 31;
        // The branches below make isSelected and isPlaying each contribute exactly 1 or 0 to the
        // hash.
        int i3 = this.isSelected ? 1 : 0;
        i = 1;
        if (i3 != 0) {
            i3 = 1;
        }
        hashCode = (hashCode + i3) * 31;
        i3 = this.isPlaying ? 1 : 0;
        if (i3 == 0) {
            i = i3;
        }
        return ((hashCode + i) * 31) + Long.hashCode(this.currentProgress);
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ItemMusicOnline(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", file_mp3_url=");
        stringBuilder.append(this.fileMp3Url);
        stringBuilder.append(", author=");
        stringBuilder.append(this.author);
        stringBuilder.append(", durationString=");
        stringBuilder.append(this.durationString);
        stringBuilder.append(", durationTime=");
        stringBuilder.append(this.durationTime);
        stringBuilder.append(", startTime=");
        stringBuilder.append(this.startTime);
        stringBuilder.append(", endTime=");
        stringBuilder.append(this.endTime);
        stringBuilder.append(", isSelected=");
        stringBuilder.append(this.isSelected);
        stringBuilder.append(", isPlaying=");
        stringBuilder.append(this.isPlaying);
        stringBuilder.append(", mCurrentProgress=");
        stringBuilder.append(this.currentProgress);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.fileMp3Url);
        parcel.writeString(this.author);
        parcel.writeString(this.durationString);
        parcel.writeLong(this.durationTime);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        // Each boolean is written as 1 or 0, and the creator treats any nonzero int as true.
        parcel.writeInt(this.isSelected ? 1 : 0);
        parcel.writeInt(this.isPlaying ? 1 : 0);
        parcel.writeLong(this.currentProgress);
    }

    public static final class ItemMusicOnlineCreator implements Creator {
        public Object createFromParcel(Parcel in) {
            boolean isSelected = false;
            Intrinsics.checkNotNullParameter(in, "in");
            int mId = in.readInt();
            String name = in.readString();
            String fileMp3Url = in.readString();
            String author = in.readString();
            String durationString = in.readString();
            long durationTime = in.readLong();
            long startTime = in.readLong();
            long endTime = in.readLong();
            // Reads in write order: id, four strings, three longs, then the two flag ints and the
            // progress long.
            if (in.readInt() != 0) {
                isSelected = true;
            }
            // Java evaluates arguments left to right, so the isPlaying int is read before the
            // currentProgress long, matching the order in which they were written.
            return new ItemMusicOnline(mId, name, fileMp3Url, author, durationString, durationTime, startTime, endTime, isSelected, in.readInt() != 0, in.readLong());
        }

        public Object[] newArray(int size) {
            return new ItemMusicOnline[size];
        }
    }
}
