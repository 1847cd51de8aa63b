/*
 * Row click handler for the segment list: a click on an unselected segment makes it the only
 * selected one, then reports its position to the adapter's callback; clicks on the current
 * selection are ignored.
 */
package app.ui.adapter;

import android.view.View;

import app.editor.model.Song;

public final class SegmentClickListener implements View.OnClickListener {
    public final Song segment;

    public final SegmentAdapter adapter;

    public final int position;

    @Override
    public final void onClick(View it) {
        if (this.segment.selected) return;
        this.adapter.selectItem(this.position);
        this.adapter.onItemClick.invoke(this.position);
    }

    public SegmentClickListener(Song song, SegmentAdapter adapter, int position) {
        this.segment = song;
        this.adapter = adapter;
        this.position = position;
    }
}
