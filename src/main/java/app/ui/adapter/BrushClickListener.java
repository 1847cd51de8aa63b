/*
 * Handles a tap on a brush row. It stores the row's position as the adapter's selectedPosition and
 * calls notifyDataSetChanged so every visible row rebinds and the highlight moves from the old row
 * to the new one. It then passes the tapped BrushItem to onSelectBrush.
 */
package app.ui.adapter;

import android.view.View;

import app.editor.model.BrushItem;

public final class BrushClickListener implements View.OnClickListener {
    public final BrushAdapter adapter;
    public final int position;
    public final BrushItem brushItem;

    public BrushClickListener(BrushAdapter brushAdapter, int i, BrushItem brushItem) {
        this.adapter = brushAdapter;
        this.position = i;
        this.brushItem = brushItem;
    }

    @Override
    public final void onClick(View view) {
        BrushAdapter brushAdapter = this.adapter;
        brushAdapter.selectedPosition = this.position;
        brushAdapter.notifyDataSetChanged();
        this.adapter.onSelectBrush.invoke(this.brushItem);
    }
}
