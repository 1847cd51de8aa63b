package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder callback that forwards each move to the listener.
 */
public final class ItemDragCallback extends androidx.recyclerview.widget.ItemTouchHelper.Callback {
    public OnItemMovedListener adapter;

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public void j(RecyclerView.ViewHolder viewHolder, int direction) {
        // swiping is not handled
    }

    @Override
    public int e(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag flags up, down, start and end in the drag-state bits; no swipe
        return 3342336;
    }

    @Override
    public boolean i(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Reports adapter positions before and after; returning true accepts each step, so long
        // drags arrive as several moves.
        adapter.onItemMoved(viewHolder.e(), target.e());
        return true;
    }

    public ItemDragCallback(OnItemMovedListener onItemMovedListener) {
        super();
        this.adapter = onItemMovedListener;
    }
}
