/*
 * Shows sample items as rounded thumbnails, each with a player view clipped to an outline. Each
 * bind adds itemMargin to the width of the first and last rows, with padding on the outer side,
 * and sets the row width. It then picks one of three placeholder drawables by position and loads
 * the drawable resource whose name is stored in the item's thumbnailVideoUrl. baseWidth and
 * itemMargin stay 0 unless they are set from outside.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.data.ItemSample;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lorvevex.photovideomaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SampleThumbnailAdapter extends ItemListAdapter {
    /**
     * Fixed at 40 in the constructor and not scaled by the display metrics. It is applied to the
     * thumbnail's corners.
     */
    public final float cornerRadius;

    public int itemWidth;
    public int baseWidth;
    public int itemMargin;
    public final DisplayMetrics metrics;

    public SampleThumbnailAdapter(DisplayMetrics metrics) {
        super();
        this.metrics = metrics;
        float f = 40;
        cornerRadius = f;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        int width = baseWidth;
        // Example: baseWidth 300 and itemMargin 30 give a first row of 330 with 30 of left
        // padding, a last row of 330 with right padding, and middle rows of 300. Each is then
        // widened by 30 / 3 = 10. With a single item, only the first-row branch applies.
        if (position == 0) {
            int i = itemMargin;
            width += i;
            itemViewHolder.itemView.setPadding(i, 0, 0, 0);
        } else if (position == getItemCount() - 1) {
            int i2 = itemMargin;
            width += i2;
            itemViewHolder.itemView.setPadding(0, 0, i2, 0);
        } else {
            itemViewHolder.itemView.setPadding(0, 0, 0, 0);
        }
        View itemView = itemViewHolder.itemView;
        // The current height is kept, and only the width changes through new plain
        // ViewGroup.LayoutParams.
        int width2 = itemView.getLayoutParams().height;
        View itemView2 = itemViewHolder.itemView;
        itemView2.setLayoutParams(new ViewGroup.LayoutParams(width + ((int) (this.itemMargin / 3.0f)), width2));
        View itemView3 = itemViewHolder.itemView;
        RoundedImageView img_thumbnail = (RoundedImageView) itemView3.findViewById(R.id.thumbnail);
        ViewUtils.show(img_thumbnail);
        View view = itemView3;
        FrameLayout playerView = (PlayerView) view.findViewById(R.id.playerView);
        // The player view is clipped to the outline that RoundedOutlineProvider builds from this
        // adapter.
        playerView.setOutlineProvider(new RoundedOutlineProvider(this));
        FrameLayout playerView2 = (PlayerView) view.findViewById(R.id.playerView);
        playerView2.setClipToOutline(true);
        int index = position % 3;
        // position % 3 cycles through the placeholders: 0 gives thumb_1, 1 gives thumb_2 and 2
        // gives thumb_3, so position 4 gets thumb_2.
        int id = index != 0 ? index != 1 ? R.drawable.thumb_3 : R.drawable.thumb_2 : R.drawable.thumb_1;
        String nameDrawable = ((ItemSample) items.get(position)).thumbnailVideoUrl;
        Context context = view.getContext();
        Resources resources = context.getResources();
        // thumbnailVideoUrl is used as a drawable resource name in this app's package, and
        // getIdentifier returns 0 when no drawable has that name.
        int imageResource = resources.getIdentifier(nameDrawable, "drawable", context.getPackageName());
        ImageView goto_ = (RoundedImageView) view.findViewById(R.id.thumbnail);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(goto_.getContext());
        com.bumptech.glide.RequestManager requestManager2 = requestManager;
        com.bumptech.glide.request.RequestOptions requestOptions = (com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().placeholder(id).error(id);
        // The placeholder and error drawable become the request manager's default options, set
        // under its lock before the load is built.
        synchronized (requestManager2) {
            requestManager2.applyDefaultRequestOptions(requestOptions);
        }
        // DiskCacheStrategy.ALL keeps both the source data and the decoded result in Glide's disk
        // cache.
        com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestManager2.asDrawable().load(Integer.valueOf(imageResource))).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        requestBuilder.into(goto_);
        RoundedImageView thumbnail = (RoundedImageView) view.findViewById(R.id.thumbnail);
        thumbnail.setCornerRadius(this.cornerRadius);
    }

    @Override
    public int getLayoutRes(int p0) {
        return R.layout.item_sample;
    }
}
