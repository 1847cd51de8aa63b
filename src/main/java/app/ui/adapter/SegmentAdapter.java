/*
 * List adapter for the added music segments, built on the shared item-list base class that holds
 * the items, with every row inflating the item_music_added layout. Each bound row gets a numbered
 * label and a bottom line driven by the segment's selected flag, plus a click listener that goes
 * through selectItem before reporting the position to the owner's callback.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.editor.model.Song;

import com.lorvevex.photovideomaker.R;

public final class SegmentAdapter extends ItemListAdapter {
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onItemClick;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        View itemView = holder.itemView;
        Object item = items.get(pos);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "mItemList[position]");
        Song segment = (Song) item;
        itemView.setOnClickListener(new SegmentClickListener(segment, this, pos));
        AppCompatTextView textItem = (AppCompatTextView) itemView.findViewById(R.id.text_item);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textItem, "text_item");
        // Labels are one-based by position, so position 0 shows "Music 1"; they do not depend on
        // the segment's data.
        textItem.setText("Music " + (pos + 1));
        View bottomLine = itemView.findViewById(R.id.bottom_line);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bottomLine, "bottom_line");
        ViewUtils.showIf(bottomLine, segment.selected, 0, 4);
    }

    /**
     * Marks exactly the given position as selected and clears every other segment; a position
     * outside the list clears them all. Every row is then rebound.
     */
    public final void selectItem(int position) {
        int i = 0;

        for (int size = items.size(); i < size; ++i) {
            ((Song) items.get(i)).selected = i == position;
        }

        // notify the adapter's observers that the selection changed
        notifyDataSetChanged();
    }

    public SegmentAdapter(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onClick) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onItemClick = (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) onClick;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_music_added;
    }
}
