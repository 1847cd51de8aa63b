/*
 * Holds an album's title, its folder key and a mutable list of media that its owner fills.
 * getMediaClips turns that list into clips on demand.
 */
package app.editor.model;

import app.data.MediaData;

import java.util.ArrayList;

/**
 * One album of a picker: Recent (folderId "GREEN_RECENT", every file) or one folder of the
 * device, whose folderId is the folder's path.
 */
public final class AlbumItem {
    public final String title;
    public final String folderId;
    /**
     * Filled and changed by the owner. The final field fixes which list object is used, not its
     * contents.
     */
    public final ArrayList<MediaData> items = new ArrayList<>();

    public AlbumItem(String title, String folderId) {
        this.title = title;
        this.folderId = folderId;
    }

    public String getName() {
        return title;
    }

    public String getPath() {
        return folderId;
    }

    /** The album's files as clips, in album order; the first one is the album's cover. */
    public ArrayList<MediaClip> getMediaClips() {
        // A new list is built on each call, so callers may change it without touching items, and
        // an empty album gives an empty list.
        ArrayList<MediaClip> clips = new ArrayList<>();
        for (MediaData data : items) {
            clips.add(new MediaClip(data, 0));
        }
        return clips;
    }
}
