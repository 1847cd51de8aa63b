/*
 * Click handler for one studio grid cell. In select mode it toggles the item's checked flag,
 * schedules an adapter refresh and calls updateViewCallback; outside select mode it passes the
 * item's filePath to clickCallback.
 */
package app.ui.adapter;

import android.view.View;

import app.editor.model.StudioDataModel;

final class ItemClickListener implements View.OnClickListener {
    private final StudioGridAdapter adapter;
    private final StudioDataModel item;
    private final View itemView;

    ItemClickListener(StudioGridAdapter adapter, StudioDataModel item, View itemView) {
        this.adapter = adapter;
        this.item = item;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View it) {
        if (this.adapter.selectMode) {
            this.item.checked = !this.item.checked;
            // The scheduled refresh also calls updateViewCallback, so the owner is notified twice
            // per toggle.
            StudioGridAdapter.notifySelectionChanged(this.adapter, this.itemView);
            this.adapter.updateViewCallback.invoke();
        } else {
            this.adapter.clickCallback.invoke(this.item.filePath);
        }
    }
}
