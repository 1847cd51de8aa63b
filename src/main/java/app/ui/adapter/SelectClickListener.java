/*
 * Handles a tap on a font row: it reports the font to the owning FontPickerAdapter's onSelectFont
 * callback, stores its id as the selected font, and rebinds the list so the selection highlight is
 * redrawn.
 */
package app.ui.adapter;

import android.view.View;

import app.editor.model.FontItem;

public final class SelectClickListener implements View.OnClickListener {
    public final FontPickerAdapter.FontViewHolder owner;
    public final FontItem item;

    public SelectClickListener(FontPickerAdapter.FontViewHolder owner, FontItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        owner.outer.onSelectFont.invoke(item);
        // The selected id is updated after the callback runs and before the refresh, so the
        // rebinding sees the new id.
        owner.outer.selectedFontId = item.id;
        owner.outer.notifyDataSetChanged();
    }
}
