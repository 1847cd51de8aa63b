/*
 * Ends an active split preview when a press on a split row is released or cancelled. It runs the
 * adapter's end callback, clears the shared flag, and removes the icon's highlight.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import app.data.ItemSplit;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.EffectBorderView;

public final class SplitTouchListener implements View.OnTouchListener {
    public final View itemView;
    public final SplitAdapter adapter;

    public SplitTouchListener(View itemView, SplitAdapter adapter, ItemSplit item) {
        this.itemView = itemView;
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Checking the flag first means the end callback runs once per active preview: the
                // first UP or CANCEL clears the flag, so later events do nothing.
                if (adapter.splitActive) {
                    adapter.onEndSplit.invoke();
                    adapter.splitActive = false;
                    EffectBorderView view = itemView.findViewById(R.id.themeIcon);
                    view.highlighted = false;
                    // Clearing highlighted alone does not repaint the icon, so invalidate asks for
                    // a redraw to show the change.
                    view.invalidate();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // handling still gets the touch stream.
        return false;
    }
}
