/*
 * Routes clicks on an online music list item to the adapter's callbacks. Kind 0 passes the item to
 * the trim callback, kind 1 selects it, and any other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.data.ItemMusicOnline;
import app.ui.adapter.MusicOnlineAdapter;

/**
 * Handles the trim and select clicks on an online music item.
 */
public final class EntityItemClickListener implements View.OnClickListener {
    public final Object holder, entity;
    public final int kind;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            // Clicking an item that is already selected does nothing, so the selection callback
            // fires once per selection.
            if (!((ItemMusicOnline) this.entity).isSelected) {
                ((MusicOnlineAdapter.ViewHolder) this.holder).adapter.applyToSelected();
                ItemMusicOnline item = (ItemMusicOnline) this.entity;
                item.isSelected = true;
                item.isPlaying = true;
                ((MusicOnlineAdapter.ViewHolder) this.holder).adapter.setLoading(true);
                ((MusicOnlineAdapter.ViewHolder) this.holder).adapter.onItemClick.invoke((ItemMusicOnline) this.entity);
            }
        } else {
            ((MusicOnlineAdapter.ViewHolder) this.holder).adapter.onTrim.invoke((ItemMusicOnline) this.entity);
        }
    }

    public EntityItemClickListener(int kind, Object holder, Object entity) {
        this.kind = kind;
        this.holder = holder;
        this.entity = entity;
    }
}
