/*
 * Forwards a tap on a sticker to the onSelectSticker callback of the StickerAdapter that owns the
 * view holder, passing the sticker captured at creation.
 */
package app.ui.adapter;

import android.view.View;

import app.editor.model.StickerSelected;

public final class FilterClickListener implements View.OnClickListener {
    public final StickerAdapter.StickerViewHolder owner;
    public final StickerSelected item;

    public FilterClickListener(StickerAdapter.StickerViewHolder owner, StickerSelected item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The callback is invoked without a null check, so it must be set before any sticker can
        // be tapped.
        owner.outer.onSelectSticker.invoke(item);
    }
}
