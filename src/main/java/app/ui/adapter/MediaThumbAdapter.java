/*
 * Displays picked photo and video clips as square thumbnails in a grid and lets rows be reordered
 * by dragging. setColumnCount derives the thumbnail size from the screen width, and
 * onBindViewHolder uses that size for each root view and for the Glide load. Each row shows a
 * duration for videos, sends its clip to onClickDelete when the delete icon is tapped, and starts
 * an ItemTouchHelper drag on long press. moveItem and removeMissingFiles change the items list and
 * notify the adapter themselves.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.editor.model.MediaClip;
import app.media.TimeFormatter;
import app.media.model.MediaType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MediaThumbAdapter extends ItemListAdapter<MediaClip> {
    /**
     * Receives the clip object itself rather than a position, so it stays correct after moves.
     */
    public final Function1<MediaClip, Unit> onClickDelete;
    /**
     * Grid columns used to divide the screen width; it must be non-zero or setColumnCount fails
     * with integer division by zero.
     */
    public int columnCount;
    /**
     * Square edge length in pixels, recomputed only by setColumnCount.
     */
    public int thumbSize;
    /**
     * Optional; when it is null, a long press is consumed but no drag starts.
     */
    public ItemTouchHelper longClickListener;

    /**
     * Keeps only clips whose file still exists, preserving their order, then refreshes the whole
     * list.
     */
    public final void removeMissingFiles() {
        List keptClips = new ArrayList<>();

        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            MediaClip clip = (MediaClip) iterator.next();
            // The clip's title is used as a file path here and as the Glide load source below.
            if ((new File(clip.title)).exists()) {
                keptClips.add(clip);
            }
        }

        this.items.clear();
        this.items.addAll(keptClips);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Width and height share thumbSize, which makes each cell square.
        final int width = this.thumbSize;
        final int height = this.thumbSize;
        final View view = itemHolder.itemView;
        View rootView = view.getRootView();
        rootView.getLayoutParams().width = width;
        rootView = view.getRootView();
        rootView.getLayoutParams().height = height;
        final MediaClip clip = (MediaClip) this.items.get(position);
        Glide.with(view.getContext()).load(clip.title)
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into((AppCompatImageView) view.findViewById(R.id.mediaThumb));
        View strokeBg = view.findViewById(R.id.strokeBg);
        ViewUtils.hide(strokeBg);
        ConstraintLayout groupVideoBottom = (ConstraintLayout) view.findViewById(R.id.groupVideoBottom);
        ViewUtils.setVisibilityIf(groupVideoBottom, clip.source == MediaType.PHOTO, 8, 0);
        // Only non-photo clips get a duration label; photo rows leave txtDuration untouched.
        if (clip.source != MediaType.PHOTO) {
            TextView txtDuration = (TextView) view.findViewById(R.id.txtDuration);
            txtDuration.setText(TimeFormatter.formatMillisAsClock(clip.length));
        }

        AppCompatImageView iconDelete = (AppCompatImageView) view.findViewById(R.id.iconDelete);
        ViewUtils.setOnSafeClickListener(iconDelete, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                MediaThumbAdapter.this.onClickDelete.invoke(clip);
                return Unit.INSTANCE;
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                ItemTouchHelper touchHelper = MediaThumbAdapter.this.longClickListener;
                if (touchHelper != null) {
                    touchHelper.startDrag(itemHolder);
                }

                // Returning true consumes the long press even when no drag helper is attached.
                return true;
            }
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_video_picked;
    }

    /**
     * Moves an item by swapping it with each neighbour in turn, which shifts the items in between
     * by one. For example, moving from 1 to 3 swaps (1,2) then (2,3); moving from 3 to 1 swaps
     * (3,2) then (2,1). When both positions are equal, no swap happens, but notifyItemMoved is
     * still called.
     */
    public final void moveItem(int fromPosition, int toPosition) {
        int i;
        int j;
        if (fromPosition < toPosition) {
            i = fromPosition;

            while (i < toPosition) {
                int current = i;
                ++i;
                Collections.swap(this.items, current, i);
            }
        } else {
            i = toPosition + 1;
            if (fromPosition >= i) {
                j = fromPosition;

                while (true) {
                    Collections.swap(this.items, j, j - 1);
                    if (j == i) {
                        break;
                    }

                    --j;
                }
            }
        }

        this.notifyItemMoved(fromPosition, toPosition);
    }

    public final void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        Context context;
        if ((1 & 1) != 0) {
            VideoMakerApplication.Companion companion = VideoMakerApplication.Companion;
            context = VideoMakerApplication.getAppContext();
        } else {
            context = null;
        }

        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        VideoMakerApplication.Companion appCompanion = VideoMakerApplication.Companion;
        Resources appResources = VideoMakerApplication.getAppContext().getResources();
        DisplayMetrics appMetrics = appResources.getDisplayMetrics();
        // 10dp taken off the screen width before splitting it into columns
        int margin = (int) ((float) 10 * appMetrics.density);
        int columns = this.columnCount;
        // The division is integer division and runs before Math.floor, so the floor has no effect;
        // for example, a width of 1080 at density 3 gives a margin of 30, and (1080 - 30) / 4 =
        // 262.
        this.thumbSize = (int) Math.floor((double) ((widthPixels - margin) / columns));
    }

    /**
     * Sets the default of 4 columns through setColumnCount so that thumbSize is ready before the
     * first bind.
     */
    public MediaThumbAdapter(Function1<? super MediaClip, Unit> onClickDelete) {
        super();
        this.onClickDelete = (Function1) onClickDelete;
        this.columnCount = 4;
        this.setColumnCount(this.columnCount);
    }

    /**
     * Signature for reporting a move between two positions; nothing in this class calls it.
     */
    public interface OnItemMovedListener {
        void onItemMoved(int fromPosition, int toPosition);
    }
}
