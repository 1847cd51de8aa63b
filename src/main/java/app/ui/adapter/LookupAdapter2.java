/*
 * Lists fixed crop-ratio presets as selectable icons with labels. The constructor builds the
 * preset list once and puts it in both lookups and items. Each bind shows a stroke frame only on
 * selectedPosition, sets the ratio's icon and label, and attaches a LookupClickListener2. That
 * listener moves the selection, updates the checked flags and calls onSelectLookup.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.editor.model.CropRatio;

import com.lorvevex.photovideomaker.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class LookupAdapter2 extends ItemListAdapter {
    public final ArrayList<CropRatio> lookups;

    /**
     * Index of the row that is drawn with the stroke frame. As an int field it starts at 0, so the
     * first preset shows as selected until a click changes it.
     */
    public int selectedPosition;
    public final Function1<CropRatio, Unit> onSelectLookup;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        View view = itemViewHolder.itemView;
        Object obj = this.items.get(position);
        CropRatio lookup = (CropRatio) obj;
        view.setOnClickListener(new LookupClickListener2(this, position, lookup));

        // Rows that are not selected hide the frame explicitly, because a recycled view may still
        // show it from an earlier row.
        if (this.selectedPosition == position) {
            View strokeBg = view.findViewById(R.id.strokeBg);
            ViewUtils.show(strokeBg);
        } else {
            View strokeBg = view.findViewById(R.id.strokeBg);
            ViewUtils.hide(strokeBg);
        }

        AppCompatImageView imageThumb = (AppCompatImageView) view.findViewById(R.id.imageThumb);
        // CENTER_INSIDE keeps the whole icon visible at its own aspect and only shrinks icons
        // larger than the view.
        imageThumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageThumb.setImageDrawable(imageThumb.getContext().getDrawable(lookup.iconResId));
        AppCompatTextView lookupNameLabel = (AppCompatTextView) view.findViewById(R.id.lookupNameLabel);
        // Row 0 shows the localized "original" string resource instead of its stored label, and
        // every other row shows its label as stored.
        lookupNameLabel.setText((position == 0) ? view.getContext().getString(R.string.original) : lookup.label);

    }

    public LookupAdapter2(Context context, Function1<? super CropRatio, Unit> function1) {
        super();
        this.onSelectLookup = (Function1<CropRatio, Unit>) function1;
        // Several labels repeat, such as Post and Cover, so the selection is tracked by position
        // and not by label.
        ArrayList<CropRatio> arrayList = CollectionsKt.arrayListOf(
            new CropRatio(10, 10, "Original", R.drawable.ic_ratio_free, true),
            new CropRatio(3, 4, "3:4", R.drawable.ic_ratio_3_4, false, 16),
            new CropRatio(4, 3, "4:3", R.drawable.ic_ratio_4_3, false, 16),
            new CropRatio(5, 4, "5:4", R.drawable.ic_ratio_5_4, false, 16),
            new CropRatio(3, 2, "3:2", R.drawable.ic_ratio_3_2, false, 16),
            new CropRatio(16, 9, "16:9", R.drawable.ic_ratio_16_9, false, 16),
            new CropRatio(9, 16, "9:16", R.drawable.ic_ratio_9_16, false, 16),
            new CropRatio(1050, 1485, "A4", R.drawable.ic_ratio_a4, false, 16),
            new CropRatio(74, 105, "A5", R.drawable.ic_ratio_a5, false, 16),
            new CropRatio(13907, 5600, "Cover", R.drawable.ic_ratio_fb_cover, false, 16),
            new CropRatio(123, 84, "Post", R.drawable.ic_ratio_fb_post, false, 16),
            new CropRatio(100, 100, "Square", R.drawable.ic_ratio_square_instagram, false, 16),
            new CropRatio(4, 5, "Portrait", R.drawable.ic_ratio_portrait_instagram, false, 16),
            new CropRatio(56, 100, "Story", R.drawable.ic_ratio_story_instagram, false, 16),
            new CropRatio(102, 113, "Post", R.drawable.ic_ratio_pinterest, false, 16),
            new CropRatio(120, 62, "Header", R.drawable.ic_ratio_header_twitter, false, 16),
            new CropRatio(116, 72, "Post", R.drawable.ic_ratio_post_twitter, false, 16),
            new CropRatio(100, 56, "Cover", R.drawable.ic_ratio_ytb_cover, false, 16)
        );
        this.lookups = arrayList;
        // items and lookups hold the same CropRatio objects, so checked flags changed through
        // items are also seen through lookups.
        this.items.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_lookup;
    }
}
