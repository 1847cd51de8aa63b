/*
 * Shows a list of StudioDataModel entries as thumbnails that Glide loads from each entry's
 * filePath, and marks video files with a play icon. Taps go through HomeSampleClickListener, which
 * reads the nullable onItemClick field set by the caller and passes it the entry's path. When that
 * field is null, a tap does nothing beyond the appendAndLog call.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.editor.model.StudioDataModel;

import com.lorvevex.photovideomaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

@SuppressLint({"LongLogTag"})
public final class HomeSampleAdapter extends ItemListAdapter {
    public kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onItemClick;
    // Shared by every bind: center crop, with thumb_sample as both the placeholder and the error
    // image.
    public com.bumptech.glide.request.RequestOptions requestOptions;

    public HomeSampleAdapter(Context context) {
        // The context is only null-checked; it is not kept.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "c");
        com.bumptech.glide.request.BaseRequestOptions options = ((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.thumb_sample)).error(R.drawable.thumb_sample);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       \u2026(R.drawable.thumb_sample)");
        this.requestOptions = (com.bumptech.glide.request.RequestOptions) options;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes(int i) {
        return R.layout.item_sample_home;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int placeholderRes;
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        View view = itemViewHolder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        // Cycles three placeholders by position: 0 gives thumb_1, 1 gives thumb_2, 2 gives
        // thumb_3, and 3 gives thumb_1 again.
        if (i % 3 == 0) {
            placeholderRes = R.drawable.thumb_1;
        } else if (i % 3 == 1) {
            placeholderRes = R.drawable.thumb_2;
        } else {
            placeholderRes = R.drawable.thumb_3;
        }
        Object obj = this.items.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "itemList[position]");
        StudioDataModel studioDataModel = (StudioDataModel) obj;
        AppCompatImageView playIcon = (AppCompatImageView) view.findViewById(R.id.imgPlay);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(playIcon, "view.imgPlay");
        // Visibility 0 is VISIBLE and 8 is GONE; the suffix match ignores case, so "clip.MP4" also
        // shows the icon.
        playIcon.setVisibility(kotlin.text.StringsKt.endsWith(studioDataModel.filePath, ".mp4", true) ? 0 : 8);
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(view.getContext()).load(studioDataModel.filePath).placeholder(placeholderRes)).apply(this.requestOptions).into((RoundedImageView) view.findViewById(R.id.imgThumb));
        // A new listener is set on each bind so that the captured position and entry match the
        // row's current content.
        view.setOnClickListener(new HomeSampleClickListener(this, i, studioDataModel));
    }
}
