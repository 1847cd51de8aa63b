/*
 * Lays out a horizontal strip of FilterItem tools, each row showing an icon and a label, with only
 * one item marked selected at a time. Binding sizes every row from a width cached on the first
 * bind and paints the icon tint and label pink or white according to the item's selected flag. A
 * click clears every selected flag, marks the tapped item, records its index, redraws the whole
 * list and then reports the position to onSelection if one is set.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.editor.model.FilterItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FunctionSlideAdapter extends ItemListAdapter {
    /**
     * Last clicked position; it is written on click but not read in this class, since highlighting
     * comes from FilterItem.selected.
     */
    public int selectedIndex;
    /**
     * Zero means not yet measured; once set from the first root view's layout width, it is not
     * updated again.
     */
    public int cachedWidth;
    public final Context context;
    public Function1<? super Integer, Unit> onSelection;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final app.base.ItemViewHolder itemHolder = (ItemViewHolder) holder;

        View rootView;
        final View itemView = itemHolder.itemView;
        // remember the first measured width so every item gets the same padded width
        if (this.cachedWidth == 0) {
            rootView = itemView.getRootView();
            this.cachedWidth = rootView.getLayoutParams().width;
        }

        rootView = itemView.getRootView();
        // Always cached width plus 20 rather than current width plus 20, so rebinding the same
        // view does not keep growing it; for example, a cached 100 gives every row 120.
        rootView.getLayoutParams().width = this.cachedWidth + 20;
        final FilterItem filter = (FilterItem) this.items.get(position);
        TextView label = (AppCompatTextView) itemView.findViewById(R.id.txtItem);
        label.setText(filter.label);

        // getDrawable throws for an icon id that cannot be resolved; the error is only logged, and
        // the image view keeps whatever drawable it had before.
        try {
            ((AppCompatImageView) itemView.findViewById(R.id.imgItem)).setImageDrawable(this.context.getDrawable(filter.icon));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same color resource drives both the icon tint and the label color, so they always
        // match.
        int color;
        if (filter.selected) {
            color = R.color.pinkColor;
        } else {
            color = R.color.white;
        }

        final AppCompatImageView img = (AppCompatImageView) itemView.findViewById(R.id.imgItem);
        ViewUtils.setTint(img, color);
        final AppCompatTextView txt = (AppCompatTextView) itemView.findViewById(R.id.txtItem);
        final Context ctx = this.context;
        txt.setTextColor(ContextCompat.getColor(ctx, color));
        // Goes through the safe-click helper instead of setOnClickListener; position is captured
        // when the row is bound.
        ViewUtils.setOnSafeClickListener(itemView, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                FunctionSlideAdapter.this.selectedIndex = position;
                Iterable allItems = FunctionSlideAdapter.this.items;
                List<FilterItem> selectedItems = new ArrayList<>();
                Iterator itemIterator = allItems.iterator();

                // Selected items are collected first and then cleared in a second pass, so at most
                // one item ends up selected no matter how many were flagged before.
                while (itemIterator.hasNext()) {
                    FilterItem filterItem = (FilterItem) itemIterator.next();
                    if (filterItem.selected) {
                        selectedItems.add(filterItem);
                    }
                }

                Iterator<FilterItem> selectedIterator = selectedItems.iterator();

                while (selectedIterator.hasNext()) {
                    selectedIterator.next().selected = false;
                }

                ((FilterItem) FunctionSlideAdapter.this.items.get(position)).selected = true;
                // Redraws every row, because the old selection could be at any position.
                FunctionSlideAdapter.this.notifyDataSetChanged();
                Function1<? super Integer, Unit> callback = FunctionSlideAdapter.this.onSelection;
                // onSelection may be null, in which case the selection still changes but no one is
                // told.
                if (callback != null) {
                    callback.invoke(position);
                }

                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_function_slide_show;
    }

    public FunctionSlideAdapter(Context context) {
        super();
        this.context = context;
    }
}
