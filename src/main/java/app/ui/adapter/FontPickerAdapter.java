/*
 * Shows a fixed set of bundled fonts in a RecyclerView, with each row's name drawn in that font.
 * onCreateViewHolder inflates an item_font row and onBindViewHolder fills it from the fonts list
 * by position. A row is tinted pink when its font resource id equals selectedFontId and white
 * otherwise. Tapping a row hands its FontItem to onSelectFont.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;

import app.editor.model.FontItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;

public final class FontPickerAdapter extends RecyclerView.Adapter {
    /**
     * Receives the tapped FontItem; the adapter does not change selectedFontId itself when this
     * fires.
     */
    public final Function1<FontItem, Unit> onSelectFont;
    /**
     * Font resource id compared against FontItem.fontId to pick the highlighted row; nothing in
     * this class reassigns it after construction, so the highlight moves only if a caller changes
     * it and rebinds.
     */
    public int selectedFontId;
    /**
     * Built once in the constructor; getItemCount and onBindViewHolder both index into it, so
     * positions follow this order.
     */
    public final ArrayList<FontItem> fonts;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final app.ui.adapter.FontPickerAdapter.FontViewHolder fontHolder =
                (app.ui.adapter.FontPickerAdapter.FontViewHolder) holder;
        final FontItem fontItem = FontPickerAdapter.this.fonts.get(position);
        final View view1 = fontHolder.itemView;
        TextView fontView = (AppCompatTextView) view1.findViewById(R.id.tvFont);
        fontView.setText(fontItem.name);
        // Loads the typeface from the row's font resource id so the label previews its own font.
        final Typeface typeface = ResourcesCompat.getFont(view1.getContext(), fontItem.fontId);
        fontView = (AppCompatTextView) view1.findViewById(R.id.tvFont);
        fontView.setTypeface(typeface);
        fontView = (AppCompatTextView) view1.findViewById(R.id.tvFont);
        int textColor;
        // Comparison is by resource id, so for example roboto_bold is pink only when
        // selectedFontId is R.font.roboto_bold, and every other row is white.
        if (fontItem.fontId == FontPickerAdapter.this.selectedFontId) {
            Context context = fontHolder.itemView.getContext();
            textColor = ContextCompat.getColor(context, R.color.pinkColor);
        } else {
            Context context = fontHolder.itemView.getContext();
            textColor = ContextCompat.getColor(context, R.color.white);
        }

        fontView.setTextColor(textColor);
        // A new listener is set on each bind, so the captured fontItem always matches the row's
        // current position after recycling.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FontPickerAdapter.this.onSelectFont.invoke(fontItem);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        return new FontViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public FontPickerAdapter(Function1<? super FontItem, Unit> onSelectFont) {
        super();
        this.onSelectFont = (Function1<FontItem, Unit>) onSelectFont;

        // Eighteen entries pairing a display name with its font resource; the first one is also
        // the initial selection.
        this.fonts = new ArrayList<>(
                Arrays.asList(
                        new FontItem[]{new FontItem("gochihand-regular", R.font.gochihand_regular), new FontItem("lato-bold", R.font.lato_bold),
                                new FontItem("lato-light", R.font.lato_light), new FontItem("lato-regular", R.font.lato_regular),
                                new FontItem("immono12-regular", R.font.immono12_regular), new FontItem("immonoproplt10-bold", R.font.immonoproplt10_bold),
                                new FontItem("myriadpro-bold", R.font.myriadpro_bold), new FontItem("myriadpro-light", R.font.myriadpro_light),
                                new FontItem("myriadpro-regular", R.font.myriadpro_regular), new FontItem("oldstandard-bold", R.font.oldstandard_bold),
                                new FontItem("oldstandard-italic", R.font.oldstandard_italic), new FontItem("oldstandard-regular", R.font.oldstandard_regular),
                                new FontItem("pinyonscript-regular", R.font.pinyonscript_regular), new FontItem("pwfluidhand", R.font.pwfluidhand),
                                new FontItem("qwigley-regular", R.font.qwigley_regular), new FontItem("roboto", R.font.roboto), new FontItem("roboto-black", R.font.roboto_black),
                                new FontItem("roboto-bold", R.font.roboto_bold)}));
        // Starts with gochihand_regular highlighted, matching the first entry in the list.
        this.selectedFontId = R.font.gochihand_regular;
    }

    /**
     * Plain holder with no cached views; binding looks up tvFont on each pass.
     */
    public final class FontViewHolder extends RecyclerView.ViewHolder {
        public final FontPickerAdapter outer = FontPickerAdapter.this;

        public FontViewHolder(View itemView) {
            super(itemView);
        }
    }
}
