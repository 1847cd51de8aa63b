/*
 * Shows the clips the user has picked as thumbnails in a list, with an outline on the selected
 * row. Binding loads each thumbnail at 200x200, shows a scaled duration for non-photo clips, and
 * attaches two ValueClickListener instances, one on the row and one on the delete icon, that carry
 * the row position and this adapter. A long press is handled by LongClickListener with this
 * adapter and the holder.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorvevex.photovideomaker.R;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.editor.model.MediaClip;
import app.media.TimeFormatter;
import app.media.model.MediaType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ValueClickListener;

public final class PickedMediaAdapter extends ItemListAdapter {
    /**
     * Both callbacks take a row position, not a clip, so the caller must index into the current
     * items.
     */
    public final Function1<Integer, Unit> onClickDelete;
    public final Function1<Integer, Unit> onSelection;
    /**
     * Row whose stroke outline is shown; -1 matches no position, so no row starts outlined.
     */
    public int selectedPosition;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final app.base.ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final View view = itemHolder.itemView;
        final MediaClip clip = (MediaClip) items.get(position);
        // Fixed 200x200 decode size with no crop, unlike the screen-width-based size used in the
        // grid adapter.
        Glide.with(view.getContext()).load(clip.title)
                .apply(new RequestOptions().override(200, 200))
                .into((AppCompatImageView) view.findViewById(R.id.mediaThumb));
        View strokeBg = view.findViewById(R.id.strokeBg);
        // Outline visibility depends only on whether this row is the selected position, so
        // changing the selection needs a rebind to show.
        ViewUtils.setVisibilityIf(strokeBg, this.selectedPosition == position, 0, 4);
        if (clip.source == MediaType.PHOTO) {
            ConstraintLayout groupVideoBottom = (ConstraintLayout) view.findViewById(R.id.groupVideoBottom);
            ViewUtils.hide(groupVideoBottom);
        } else {
            ConstraintLayout groupVideoBottom = (ConstraintLayout) view.findViewById(R.id.groupVideoBottom);
            ViewUtils.show(groupVideoBottom);
            TextView txtDuration = (TextView) view.findViewById(R.id.txtDuration);
            // Shows getScaledDuration rather than the raw length, so the label reflects the clip's
            // scaled duration.
            txtDuration.setText(TimeFormatter.formatMillisAsClock(clip.getScaledDuration()));
        }

        // The two listeners differ only by their first argument, and both capture the bound
        // position.
        ViewUtils.setOnSafeClickListener(view, new ValueClickListener(0, position, this));
        AppCompatImageView iconDelete = (AppCompatImageView) view.findViewById(R.id.iconDelete);
        ViewUtils.setOnSafeClickListener(iconDelete, new ValueClickListener(1, position, this));
        view.setOnLongClickListener(new LongClickListener(this, itemHolder));
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_video_picked;
    }

    public PickedMediaAdapter(Function1<? super Integer, Unit> onClickDelete, Function1<? super Integer, Unit> onSelection) {
        super();
        this.onClickDelete = (Function1) onClickDelete;
        this.onSelection = (Function1) onSelection;
        this.selectedPosition = -1;
    }
}
