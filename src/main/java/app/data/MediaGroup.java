/*
 * Pairs a list of MediaData with one MediaType; the given list is stored by reference, so later
 * changes to it show through this group.
 */
package app.data;

import app.media.model.MediaType;

import java.util.ArrayList;

public final class MediaGroup {
    public final ArrayList<MediaData> newList;
    public final MediaType kind;

    public MediaGroup(final ArrayList<MediaData> newList,final MediaType kind) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newList, "newList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kind, "kind");
        this.newList = newList;
        this.kind = kind;
    }
}
