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
    public x1.q.b.l<? super String, x1.l> onItemClick;
    public d.e.a.p.g requestOptions;

    public HomeSampleAdapter(Context context) {
        x1.q.c.j.e(context, "c");
        d.e.a.p.a options = ((d.e.a.p.g) new d.e.a.p.g().c().m(R.drawable.thumb_sample)).h(R.drawable.thumb_sample);
        x1.q.c.j.d(options, "RequestOptions()\n       \u2026(R.drawable.thumb_sample)");
        this.requestOptions = (d.e.a.p.g) options;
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
        x1.q.c.j.e(itemViewHolder, "holder");
        View view = itemViewHolder.itemView;
        x1.q.c.j.d(view, "holder.itemView");
        // The placeholder cycles through three thumbnails by position; the loaded image is drawn
        // on top of it.
        if (i % 3 == 0) {
            placeholderRes = R.drawable.thumb_1;
        } else if (i % 3 == 1) {
            placeholderRes = R.drawable.thumb_2;
        } else {
            placeholderRes = R.drawable.thumb_3;
        }
        Object obj = this.items.get(i);
        x1.q.c.j.d(obj, "itemList[position]");
        StudioDataModel studioDataModel = (StudioDataModel) obj;
        AppCompatImageView playIcon = (AppCompatImageView) view.findViewById(R.id.imgPlay);
        x1.q.c.j.d(playIcon, "view.imgPlay");
        // The play icon is shown only for paths ending in .mp4, compared without case.
        playIcon.setVisibility(x1.v.e.d(studioDataModel.filePath, ".mp4", true) ? 0 : 8);
        ((d.e.a.g) d.e.a.b.d(view.getContext()).m(studioDataModel.filePath).m(placeholderRes)).b(this.requestOptions).D((RoundedImageView) view.findViewById(R.id.imgThumb));
        view.setOnClickListener(new HomeSampleClickListener(this, i, studioDataModel));
    }
}
