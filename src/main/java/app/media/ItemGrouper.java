/*
 * Groups media items into albums by folderId and puts an extra album holding every item in front.
 * Folder albums appear in the order their folder first occurs in the input, and items keep their
 * input order within each album. Matching is a linear search of the albums built so far for each
 * item.
 */
package app.media;

import android.content.Context;

import com.lorvevex.photovideomaker.R;

import java.util.ArrayList;

import app.data.MediaData;
import app.editor.model.AlbumItem;

public final class ItemGrouper {

    public static final ArrayList<AlbumItem> groupByFolder(Context context, ArrayList<MediaData> itemsInput) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemsInput, "itemsInput");
        // Empty input returns an empty list, with no recent album either.
        if (itemsInput.size() < 1) {
            return new ArrayList<>();
        }
        ArrayList groups = new ArrayList();
        // The first item seeds the first album, so the loop below starts at index 1.
        groups.add(new AlbumItem(itemsInput.get(0).folderName, itemsInput.get(0).folderId));
        ((AlbumItem) groups.get(0)).items.add(itemsInput.get(0));
        // The recent album gets a fixed id and every input item in input order, so each item
        // appears twice in the result.
        AlbumItem recentAlbum = new AlbumItem(context.getString(R.string.recent), "GREEN_RECENT");
        recentAlbum.items.addAll(itemsInput);
        int size = itemsInput.size();
        for (int i = 1; i < size; i++) {
            Object element = itemsInput.get(i);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(element, "itemsInput[index]");
            MediaData mediaData = (MediaData) element;
            int groupCount = groups.size();

            boolean isNewGroup = true;

            int groupIndex = 0;
            while (true) {
                if (groupIndex >= groupCount) {
                    break;
                }
                // Intrinsics.areEqual tolerates nulls, so items whose folderId is null are grouped
                // together.
                if (kotlin.jvm.internal.Intrinsics.areEqual(((AlbumItem) groups.get(groupIndex)).folderId, mediaData.folderId)) {
                    ((AlbumItem) groups.get(groupIndex)).items.add(mediaData);
                    isNewGroup = false;
                    break;
                }
                groupIndex = groupIndex + 1;
            }
            // A new album takes its name from the first item of that folder; later items with the
            // same id but a different folderName join it unchanged.
            if (isNewGroup) {
                groups.add(new AlbumItem(mediaData.folderName, mediaData.folderId));
                ((AlbumItem) groups.get(groups.size() - 1)).items.add(mediaData);
            }
        }
        // The recent album always comes first, followed by the folder albums.
        ArrayList result = new ArrayList();
        result.add(recentAlbum);
        result.addAll(groups);
        return result;
    }
}
