/*
 * Describes a saved file by name and path, reading its duration from media metadata and its date
 * from the file's last-modified time while it is being constructed. Entries sort newest-first by
 * that date, and equality and hashing use name, path, date and checked but leave out the duration.
 */
package app.editor.model;

import android.media.MediaMetadataRetriever;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class StudioDataModel implements Comparable {
    public long dateAdded;
    public final String filePath;
    public final String name;
    public boolean checked;
    public final int durationMs;

    // Bits of mask select defaults: 4 resets dateAdded, 8 resets checked.
    public StudioDataModel(String name, String filePath, long dateAdded, boolean checked, int mask) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // The dateAdded argument and bit 4 only last when the path is empty; otherwise the file's
        // last-modified time replaces the value further down.
        long addedTime = (mask & 4) != 0 ? 0L : dateAdded;
        boolean isChecked = (mask & 8) != 0 ? false : checked;
        this.name = name;
        this.filePath = filePath;
        this.dateAdded = addedTime;
        this.checked = isChecked;
        // Duration from the file's metadata, 0 when it cannot be read.
        int duration = 0;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);

            // The duration is in milliseconds.
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value == null) {
                // A missing duration key parses to -1, so durationMs is -1 in that case, not 0. A
                // value of 0 comes only from a thrown exception, such as an unreadable source or a
                // number too large for an int.
                value = "-1";
            }

            duration = Integer.parseInt(value);
        } catch (Exception e) {
            duration = 0;
        } finally {
            // Released in finally so the retriever is freed whether reading succeeded or threw,
            // and any failure while releasing is ignored.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        this.durationMs = duration;

        if (this.filePath.length() > 0) {
            // File.lastModified returns 0 when the file does not exist or cannot be read.
            this.dateAdded = (new File(this.filePath)).lastModified();
        }

    }

    // Orders entries by descending date.
    @Override
    public int compareTo(Object object) {
        StudioDataModel other = (StudioDataModel)object;
        Intrinsics.checkNotNullParameter(other, "other");
        long otherDate = other.dateAdded;
        long ownDate = this.dateAdded;
        // Example: this date 2000 and other date 1000 gives -1, so this entry comes first.
        return otherDate < ownDate ? -1 : (otherDate == ownDate ? 0 : 1);
    }

    @Override
    public int hashCode() {
        int result = (this.name != null ? this.name.hashCode() : 0) * 31;
        String path = this.filePath;
        result = ((result + (path != null ? path.hashCode() : 0)) * 31 + Long.hashCode(this.dateAdded)) * 31;
        return result + (this.checked ? 1 : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof StudioDataModel)) {
                return false;
            }

            StudioDataModel other = (StudioDataModel)object;
            if (!Intrinsics.areEqual(this.name, other.name) || !Intrinsics.areEqual(this.filePath, other.filePath) || this.dateAdded != other.dateAdded || this.checked != other.checked) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("MyStudioDataModel(name=").append(this.name).append(", filePath=");
        builder = builder.append(this.filePath).append(", dateAdded=").append(this.dateAdded).append(", checked=").append(this.checked).append(")");
        return builder.toString();
    }
}
