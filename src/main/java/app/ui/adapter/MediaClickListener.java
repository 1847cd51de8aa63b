/*
 * Handles a tap on a row of MediaListAdapter: it logs the bound position and the clip's title,
 * then passes the clip to the adapter's onItemClick callback.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import app.editor.model.MediaClip;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaListAdapter adapter;
    /**
     * The position is the one captured at bind time; the clip itself is what gets passed on, so
     * rows moved since binding still report the correct item.
     */
    public final int position;
    public final MediaClip mediaItem;

    public MediaClickListener(MediaListAdapter adapter, int position, MediaClip mediaItem) {
        this.adapter = adapter;
        this.position = position;
        this.mediaItem = mediaItem;
    }

    @Override
    public final void onClick(View v) {
        Log.d("MediaListAdapter", "jdoe click pos: " + position + " = " + mediaItem.title);
        adapter.onItemClick.invoke(mediaItem);
    }
}
