/*
 * Grid adapter for picked MediaClip items, shown as square cells four to a row. Binding loads each
 * thumbnail with Glide at the cell size, draws a border only on selectedPosition, shows a duration
 * overlay for video clips and hides the delete icon. A tap on a cell goes through ItemActionLambda
 * with the position it was bound at. updateSelection moves the highlight and redraws the whole
 * list, so at most one cell has a border at a time.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.editor.model.MediaClip;
import app.media.TimeFormatter;
import app.media.model.MediaType;

import com.bumptech.glide.Glide;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PickedVideoAdapter extends ItemListAdapter {

    /**
     * Callback taking a position, supplied by the owner; within this class it is only stored.
     */
    public final Function1<Integer, Unit> onSelection;

    /**
     * Position of the bordered cell; -1 means none, since no list position is negative.
     */
    public int selectedPosition;
    public int spanCount;
    /**
     * Side length in pixels of every square cell, computed once in the constructor.
     */
    public int itemSize;

    public PickedVideoAdapter(Function1<? super Integer, Unit> onSelection) {
        super();
        Intrinsics.checkNotNullParameter(onSelection, "onSelection");
        this.onSelection = (Function1<Integer, Unit>) onSelection;
        this.selectedPosition = -1;
        this.spanCount = 4;
        this.spanCount = 4;
        VideoMakerApplication application = VideoMakerApplication.instance;
        Context context = VideoMakerApplication.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        int widthPixels = resources.getDisplayMetrics().widthPixels;
        Resources appResources = VideoMakerApplication.getContext().getResources();
        // With a 1080 px wide screen at density 3.0 the 10dp margin is 30 px, and each cell is
        // (1080 - 30) / 4 = 262 px, since the int division drops the .5 before Math.floor sees it.
        Intrinsics.checkNotNullExpressionValue(appResources, "VideoMakerApplication.getContext().resources");
        // Square cells: screen width minus 10dp, split evenly into spanCount columns
        this.itemSize = (int) Math.floor((widthPixels - (int) (appResources.getDisplayMetrics().density * 10)) / spanCount);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        View itemView = itemViewHolder.itemView;
        View view = itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        // Setting both sizes on the root's layout params makes each cell square whatever size the
        // layout file gives it.
        itemView.getRootView().getLayoutParams().width = this.itemSize;
        view.getRootView().getLayoutParams().height = this.itemSize;
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "mItemList[position]");
        final MediaClip clip = (MediaClip) item;

        // Load thumbnail
        String thumbnailPath = clip.title;
        // The image source is clip.title, and override makes Glide load it at the cell size.
        Glide.with(itemView.getContext())
                .load(thumbnailPath)
                .override(itemSize, itemSize)
                .into((AppCompatImageView) itemView.findViewById(R.id.mediaThumb));

        // Show/hide selection border
        View strokeBg = itemView.findViewById(R.id.strokeBg);
        Intrinsics.checkNotNullExpressionValue(strokeBg, "view.strokeBg");
        // Recomputed on every bind, so a recycled view loses its border once its position is no
        // longer selectedPosition.
        ViewUtils.setVisible(strokeBg, selectedPosition == position, 0, 4);

        // Show/hide video duration
        if (clip.source == MediaType.VIDEO) {
            // Video clips show the length overlay; every other type hides it, so a recycled view
            // never keeps a previous video's overlay.
            ConstraintLayout layout = (ConstraintLayout) itemView.findViewById(R.id.groupVideoBottom);
            Intrinsics.checkNotNullExpressionValue(layout, "view.groupVideoBottom");
            ViewUtils.show(layout);

            TextView txtDuration = (TextView) itemView.findViewById(R.id.txtDuration);
            Intrinsics.checkNotNullExpressionValue(txtDuration, "view.txtDuration");
            // The overlay text is clip.length formatted as a clock by formatMillisAsClock.
            txtDuration.setText(TimeFormatter.formatMillisAsClock(clip.length));
        } else {
            ConstraintLayout layout = (ConstraintLayout) itemView.findViewById(R.id.groupVideoBottom);
            Intrinsics.checkNotNullExpressionValue(layout, "view.groupVideoBottom");
            ViewUtils.hide(layout);
        }

        // Handle item click
        ViewUtils.setClickListener(itemView, new ItemActionLambda(this, position));

        // Hide delete icon
        AppCompatImageView iconDelete = (AppCompatImageView) itemView.findViewById(R.id.iconDelete);
        Intrinsics.checkNotNullExpressionValue(iconDelete, "view.iconDelete");
        ViewUtils.hide(iconDelete);

        // Both listeners are replaced on every bind, so a recycled view never keeps handlers for
        // an earlier position.
        itemView.setOnLongClickListener(new NoopLongClickListener(this, itemViewHolder));
    }

    // Selects the item at the given position and refreshes the list
    public final void updateSelection(int newPos) {
        // Positions outside the list are ignored and the current selection stays; with 5 items,
        // updateSelection(5) and updateSelection(-1) do nothing.
        if (newPos < 0 || newPos >= this.items.size()) return;
        this.selectedPosition = newPos;
        // A full refresh clears the old border and draws the new one in one pass.
        this.notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Every view type uses the same cell layout.
        return R.layout.item_video_picked;
    }
}
