/*
 * Selects a color picker entry when its view is tapped. If the tapped entry is not already
 * selected, it clears the selected flag on the current choice, marks the tapped entry, refreshes
 * the whole list and passes the tapped entry to the adapter's onSelectColor.g.
 */
package app.ui.adapter;

import android.view.View;

import java.util.Iterator;

import app.editor.model.ColorPicker;

public final class ShapeSelectListener implements View.OnClickListener {
    public final ColorPickerAdapter.ColorViewHolder holder;
    public final ColorPicker clickedPicker;

    public ShapeSelectListener(ColorPickerAdapter.ColorViewHolder colorViewHolder, ColorPicker colorPicker) {
        this.holder = colorViewHolder;
        this.clickedPicker = colorPicker;
    }

    @Override
    public final void onClick(View view) {
        Object current;
        // Tapping the entry that is already selected does nothing: there is no refresh and no
        // callback.
        if (!this.clickedPicker.selected) {
            // Find the currently selected entry and clear it
            Iterator<ColorPicker> iterator = this.holder.adapter.items.iterator();
            // The search stops at the first selected entry; if none is selected, current ends as
            // null and nothing is cleared.
            while (true) {
                if (!iterator.hasNext()) {
                    current = null;
                    break;
                }
                current = iterator.next();
                if (((ColorPicker) current).selected) {
                    break;
                }
            }
            ColorPicker colorPicker = (ColorPicker) current;
            if (colorPicker != null) {
                colorPicker.selected = false;
            }
            this.clickedPicker.selected = true;
            this.holder.adapter.notifyDataSetChanged();
            this.holder.adapter.onSelectColor.g(this.clickedPicker);
        }
    }
}
