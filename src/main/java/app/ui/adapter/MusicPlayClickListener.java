/*
 * Click handler on a local song row that selects and starts that song. A tap on the song that is
 * already selected is ignored. Otherwise the song is flagged selected and playing, the list
 * redraws, and onItemClick receives the song.
 */
package app.ui.adapter;

import android.view.View;

import app.editor.model.Song;

final class MusicPlayClickListener implements View.OnClickListener {
    private final LocalSongAdapter.ViewHolder holder;
    private final Song item;

    MusicPlayClickListener(LocalSongAdapter.ViewHolder holder, Song item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        if (this.item.selected) return;

        // Runs before this song is flagged, so it sees the list as it was before the tap.
        this.holder.outer.applyToSelected();

        // Mark current item as selected and playing
        this.item.selected = true;
        this.item.playing = true;

        // Refresh UI immediately
        this.holder.outer.notifyDataSetChanged();

        this.holder.outer.onItemClick.invoke(this.item);
    }
}
