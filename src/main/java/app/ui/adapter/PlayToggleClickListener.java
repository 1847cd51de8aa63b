/*
 * Click handler for a song's play button. It flips the Song's playing flag, calls the outer
 * adapter's onPause callback, then passes the song's current list index to updateSelectedPosition.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import app.editor.model.Song;

final class PlayToggleClickListener implements View.OnClickListener {


    private final LocalSongAdapter.ViewHolder holder;
    private final Song item;

    PlayToggleClickListener(LocalSongAdapter.ViewHolder holder, Song item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        Log.d("MusicViewHolder", "jdoe click ivPlay");
        // Toggle playing state
        this.item.playing = !this.item.playing;

        this.holder.outer.onPause.invoke();

        LocalSongAdapter adapter = this.holder.outer;
        // indexOf finds the song by equals and yields -1 if it is no longer in items.
        adapter.updateSelectedPosition(this.holder.outer.items.indexOf(this.item));
    }
}
