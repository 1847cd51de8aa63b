/*
 * Lets the user reorder a RecyclerView by long-pressing and dragging a row. Each step of the drag
 * goes to an OnItemMovedListener as a pair of from and to adapter positions. Swipes are not
 * allowed and are ignored.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.MediaThumbAdapter.OnItemMovedListener;

public final class ItemDragCallback extends androidx.recyclerview.widget.ItemTouchHelper.Callback {
    public OnItemMovedListener adapter;

    @Override
    public boolean isLongPressDragEnabled() {
        // A long-press starts the drag, so rows need no separate drag handle.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // swiping is not handled
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag flags up, down, start and end in the drag-state bits; no swipe
        return 3342336;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        adapter.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper that the move took place, so the drag goes on from
        // the target position.
        return true;
    }

    public ItemDragCallback(OnItemMovedListener onItemMovedListener) {
        super();
        this.adapter = onItemMovedListener;
    }
}
