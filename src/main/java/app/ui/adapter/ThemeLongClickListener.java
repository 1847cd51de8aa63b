/*
 * Starts an effect on long-press. It sets the owning EffectAdapter's effectActive flag, hands the
 * pressed ItemEffect to onStartEffect and highlights the row's border view.
 */
package app.ui.adapter;

import android.view.View;

import app.data.ItemEffect;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.EffectBorderView;

public final class ThemeLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View it) {
        // EffectTouchListener calls onEndEffect and removes the highlight only while this flag is
        // true, so the start must set it.
        this.owner.effectActive = true;
        this.owner.onStartEffect.invoke(this.effect);
        View view = this.container;
        EffectBorderView effectBorderView = (EffectBorderView) view.findViewById(R.id.themeIcon);
        effectBorderView.highlighted = true;
        effectBorderView.invalidate();
        // Returning false leaves the long-press unconsumed.
        return false;
    }

    public ThemeLongClickListener(View view, EffectAdapter effectAdapter, ItemEffect itemEffect) {
        this.container = view;
        this.owner = effectAdapter;
        this.effect = itemEffect;
    }

    public final View container;

    public final EffectAdapter owner;

    public final ItemEffect effect;
}
