/*
 * Binds each TransitionItem row with its name, an outline when its resource matches
 * selectedTransition, and a click listener that carries the item. setSelectedTransition replaces
 * the selection and rebinds every row.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorvevex.photovideomaker.R;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.editor.model.TransitionItem;
import app.transition.model.Transition;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The transitions a clip can take, by name; the selected one is outlined, and a tap goes to
 * onItemClick.
 */
public final class TransitionListAdapter extends ItemListAdapter<TransitionItem> {
    public final Function1<TransitionItem, Unit> onItemClick;
    public Transition selectedTransition;

    public TransitionListAdapter(Function1<? super TransitionItem, Unit> onItemClick) {
        super();
        this.onItemClick = (Function1<TransitionItem, Unit>) onItemClick;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        View view = holder.itemView;
        TransitionItem item = items.get(position);
        ((TextView) view.findViewById(R.id.transitionName)).setText(item.transition.transitionName);
        // Matched by resId, so a separately built Transition for the same shader still outlines
        // its row; while there is no selection, no row is outlined.
        boolean selected = selectedTransition != null && selectedTransition.resId == item.transition.resId;
        // INVISIBLE rather than GONE keeps the outline's space, so a row does not change size when
        // it is selected.
        ViewUtils.setVisibility(view.findViewById(R.id.strokeBg), selected, View.VISIBLE, View.INVISIBLE);
        view.setOnClickListener(new PickedItemClickListener(this, item));
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_transition;
    }

    public final void setSelectedTransition(Transition transition) {
        this.selectedTransition = transition;
        // Rebinds all rows, because the position of the previously outlined row is not tracked.
        notifyDataSetChanged();
    }
}
