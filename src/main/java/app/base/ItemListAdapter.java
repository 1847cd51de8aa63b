/*
 * Base RecyclerView adapter over its own list of items. Each position's view type is the layout
 * resource the subclass picks, and that layout is inflated as it is into a plain ItemViewHolder.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    public final ArrayList<T> items = new ArrayList<>();

    /**
     * Clears items and then copies the given list in, so later changes to the caller's list do not
     * show. Passing items itself leaves the list empty.
     */
    public void setItems(ArrayList<T> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        this.items.clear();
        this.items.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public int getItemViewType(int i) {
        // The layout id doubles as the view type, so onCreateViewHolder receives it and inflates
        // it.
        return getLayoutRes(i);
    }

    public abstract int getLayoutRes(int i);

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ItemViewHolder(inflate);
    }
}
