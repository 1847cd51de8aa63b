/*
 * Play/pause button handler for the selected music row: it flips the song's playing flag, calls
 * the adapter's pause callback, then asks the adapter to rebind that row so the icon follows the
 * new flag.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import app.data.ItemMusicOnline;

public final class PlayClickListener implements View.OnClickListener {
    public final MusicOnlineAdapter.ViewHolder holder;

    public final ItemMusicOnline song;

    @Override
    public final void onClick(View it) {
        Log.d("MusicViewHolder", "jdoe click ivPlay");
        song.isPlaying = !song.isPlaying;
        holder.outer.onPause.invoke();
        // notify the adapter about this song's position
        holder.outer.notifyItemChanged(holder.outer.songs.indexOf(song));
    }

    public PlayClickListener(
            MusicOnlineAdapter.ViewHolder holder, ItemMusicOnline song) {
        this.holder = holder;
        this.song = song;
    }
}
