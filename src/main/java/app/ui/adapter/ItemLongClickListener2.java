/*
 * Long-press handler for a studio grid cell: it marks the item checked if it was not already,
 * refreshes the grid, and calls updateViewCallback in every case.
 */
package app.ui.adapter;

import android.view.View;

import app.editor.model.StudioDataModel;

final class ItemLongClickListener2 implements View.OnLongClickListener {
    private final StudioGridAdapter adapter;
    private final StudioDataModel item;
    private final View itemView;

    ItemLongClickListener2(StudioGridAdapter adapter, StudioDataModel item, View itemView) {
        this.adapter = adapter;
        this.item = item;
        this.itemView = itemView;
    }

    @Override
    public final boolean onLongClick(View it) {
        if (!this.item.checked) {
            this.item.checked = true;
            StudioGridAdapter.notifySelectionChanged(adapter, this.itemView);
            // Redraws at once, on top of the refresh that notifySelectionChanged schedules.
            adapter.notifyDataSetChanged();
        }
        adapter.updateViewCallback.invoke();
        // Returning true consumes the long press, so Android does not also deliver a click to this
        // cell.
        return true;
    }
}
