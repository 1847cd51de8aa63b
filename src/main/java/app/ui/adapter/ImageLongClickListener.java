/*
 * Starts a split on long-press. It sets the owning SplitAdapter's splitActive flag, passes the
 * pressed ItemSplit to onStartSplit and highlights the row's border view. Returning false leaves
 * the long-press unconsumed.
 */
package app.ui.adapter;

import android.view.View;

import app.data.ItemSplit;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.EffectBorderView;

public final class ImageLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View it) {
        // The flag is set before the callback runs, so the callback already sees an active split.
        this.owner.splitActive = true;
        this.owner.onStartSplit.invoke(this.effect);
        View view = this.container;
        EffectBorderView effectBorderView = (EffectBorderView) view.findViewById(R.id.themeIcon);
        effectBorderView.highlighted = true;
        effectBorderView.invalidate();
        return false;
    }

    public ImageLongClickListener(View view, SplitAdapter splitAdapter, ItemSplit itemSplit) {
        this.container = view;
        this.owner = splitAdapter;
        this.effect = itemSplit;
    }

    public final View container;

    public final SplitAdapter owner;

    public final ItemSplit effect;
}
