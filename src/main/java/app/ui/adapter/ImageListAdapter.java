/*
 * Shows picked images as square thumbnails in a four-column grid with single selection. The
 * constructor sizes each cell from the screen width. onBindViewHolder applies that size, shows a
 * stroke frame on the checked entry, loads the image path at that size and attaches an
 * ImageItemClickListener. Both selectPosition and the click listener clear every check before
 * setting one, and the listener reports the choice through onSelectPosition.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.editor.model.PathEntry;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageListAdapter extends ItemListAdapter<PathEntry> {

    /**
     * Side length in pixels of each square cell, computed once in the constructor and used for
     * both the layout size and the image load size.
     */
    public int itemSize;
    public int columnCount;
    public Function1<? super Integer, Unit> onSelectPosition;

    public ImageListAdapter() {
        this.columnCount = 4;
        VideoMakerApplication app = VideoMakerApplication.NULL_INSTANCE;
        Context context = VideoMakerApplication.getAppContext();
        Resources resources = context.getResources();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        resources = VideoMakerApplication.getAppContext().getResources();
        float scale = resources.getDisplayMetrics().density;
        float space = scale * 10;
        // Example: a 1080-pixel-wide screen at density 3.0 gives a space of 30, and (1080 - 30) /
        // 4 is 262 after integer division.
        this.itemSize = (int) Math.floor((screenWidth - ((int) space)) / this.columnCount);
    }

    /**
     * Only resets the flags, so callers must notify the adapter themselves before the frames
     * change on screen.
     */
    public final void clearSelection() {
        Iterable entries = items;
        for (Object element : entries) {
            PathEntry pathEntry = (PathEntry) element;
            pathEntry.checked = false;
        }
    }

    public final void selectPosition(int position) {
        // Out-of-range positions, including -1, are ignored and leave the current selection
        // unchanged.
        if (position >= 0 && position < this.items.size()) {
            clearSelection();
            this.items.get(position).checked = true;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        View itemView = itemViewHolder.itemView;
        View rootView = itemView.getRootView();
        rootView.getLayoutParams().width = this.itemSize;
        View rootView2 = itemView.getRootView();
        rootView2.getLayoutParams().height = this.itemSize;
        Object obj = this.items.get(position);
        final PathEntry pathEntry = (PathEntry) obj;
        View imageThumbFrame = itemView.findViewById(R.id.strokeBg);
        // The stroke frame shows only for the checked entry, so every bind after
        // notifyDataSetChanged updates it.
        ViewUtils.setVisibility(imageThumbFrame, pathEntry.checked, 0, 8);

        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(itemView.getContext()).load(pathEntry.path);
        com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> requestOptions = new com.bumptech.glide.request.RequestOptions();
        int size = this.itemSize;
        // The override makes Glide decode the image at cell size instead of at its full
        // dimensions.
        requestBuilder.apply(requestOptions.override(size, size)).into((AppCompatImageView) itemView.findViewById(R.id.imagePreview));
        // A new listener is made on each bind so that it holds the entry and position of this
        // binding.
        itemView.setOnClickListener(new ImageItemClickListener(this, pathEntry, position));

    }

    @Override
    public int getLayoutRes(int p0) {
        return R.layout.item_image_list_in_slide_show;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_list_in_slide_show, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Each new cell starts as a square a quarter of the parent's measured width.
        layoutParams.width = parent.getMeasuredWidth() / 4;
        layoutParams.height = layoutParams.width;
        view.setLayoutParams(layoutParams);
        return new ItemViewHolder(view);
    }
}
