/*
 * Long-click handler that consumes the event and does nothing else. It checks only that the owner
 * is non-null, which throws NullPointerException if it is not, then returns true so no click
 * follows.
 */
package app.ui.adapter;

import android.view.View;

import app.base.ItemViewHolder;

import java.util.Objects;

public final class NoopLongClickListener implements View.OnLongClickListener {
    public final ItemViewHolder item;
    public final PickedVideoAdapter owner;

    @Override
    public final boolean onLongClick(View view) {
        Objects.requireNonNull(this.owner);
        return true;
    }

    public NoopLongClickListener(PickedVideoAdapter owner, ItemViewHolder item) {
        this.owner = owner;
        this.item = item;
    }
}
