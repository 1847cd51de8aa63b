/*
 * Ends an effect press that a long-press started. When the finger lifts or the gesture is
 * cancelled while the owning EffectAdapter has effectActive set, it calls onEndEffect, clears the
 * flag and removes the highlight from the row's border view.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import app.data.ItemEffect;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.EffectBorderView;

public final class EffectTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // 1 and 3 are MotionEvent.ACTION_UP and ACTION_CANCEL, so a cancelled gesture also ends
        // the effect.
        if (action == 1 || action == 3) {
            if (this.owner.effectActive) {
                this.owner.onEndEffect.invoke();
                EffectAdapter effectAdapter = this.owner;
                effectAdapter.effectActive = false;
                View view = this.container;
                EffectBorderView effectBorderView = (EffectBorderView) view.findViewById(R.id.themeIcon);
                effectBorderView.highlighted = false;
                effectBorderView.invalidate();
            }
        }
        // Returning false leaves the touch unconsumed, so the view still does its own click and
        // long-press handling, which ThemeLongClickListener needs to start the effect.
        return false;
    }

    public EffectTouchListener(View view, EffectAdapter effectAdapter, ItemEffect itemEffect) {
        this.container = view;
        this.owner = effectAdapter;
    }

    public final View container;

    public final EffectAdapter owner;
}
