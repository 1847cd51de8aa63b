/*
 * Forwards a tap on an album row to the adapter's onAlbumSelected callback, passing the album
 * captured when the row was bound.
 */
package app.ui.adapter;

import android.view.View;

import app.editor.model.AlbumItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final AlbumItem album;

    public AlbumClickListener(AlbumAdapter adapter, AlbumItem album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public final void onClick(View v) {
        // The callback is read from the adapter at tap time, not at bind time, so a callback
        // assigned after binding still receives taps.
        Function1<? super AlbumItem, Unit> onAlbumSelected = adapter.onAlbumSelected;
        if (onAlbumSelected != null) {
            onAlbumSelected.invoke(album);
        }
    }
}
