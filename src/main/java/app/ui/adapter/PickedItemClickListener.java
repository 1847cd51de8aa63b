/*
 * Click handler for a transition row that hands its TransitionItem to the TransitionListAdapter's
 * onItemClick callback and keeps no selection state of its own.
 */
package app.ui.adapter;

import android.view.View;

import app.editor.model.TransitionItem;

final class PickedItemClickListener implements View.OnClickListener {
    private final TransitionListAdapter adapter;
    private final TransitionItem item;

    PickedItemClickListener(TransitionListAdapter adapter, TransitionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        adapter.onItemClick.invoke(this.item);
    }
}
