/*
 * Shows stickers as image previews, where each item is a string holding a drawable resource id in
 * decimal. Binding parses the string to set the preview, and a tap hands the original string back
 * to callback. setData replaces the items with a copy of the given list.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StickerAdapter2 extends ItemListAdapter {
    public final Function1<String, Unit> callback;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final app.base.ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final View view = itemHolder.itemView;
        final String sticker = (String) this.items.get(position);
        ((AppCompatImageView) view.findViewById(R.id.previewSticker)).setImageResource(Integer.parseInt(sticker));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Passes back the unparsed string, not the parsed id.
                StickerAdapter2.this.callback.invoke(sticker);
            }
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_sticker_list;
    }

    /**
     * Hands setItems a new ArrayList built from stickers, so the caller's list object itself is
     * not the one passed on.
     */
    public final void setData(java.util.List<String> stickers) {
        setItems(new java.util.ArrayList<>(stickers));
    }

    public StickerAdapter2(Function1<? super String, Unit> callback) {
        super();
        this.callback = (Function1) callback;
    }
}
