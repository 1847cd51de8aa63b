/*
 * Handles long presses on rows of PickedMediaAdapter. It only checks that the owning adapter is
 * non-null and then returns true, which marks the long press as consumed.
 */
package app.ui.adapter;

import android.view.View;

import app.base.ItemViewHolder;

import java.util.Objects;

public final class LongClickListener implements View.OnLongClickListener {
    public final PickedMediaAdapter owner;
    public final ItemViewHolder holder;

    public LongClickListener(PickedMediaAdapter owner, ItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Throws NullPointerException if the listener was built with a null adapter.
        Objects.requireNonNull(owner);
        return true;
    }
}
