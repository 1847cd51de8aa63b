/*
 * Binds album rows for a media picker: each row shows the album name, a clip count with an
 * "images" or "videos" label, a highlight when the album path equals selectedPath, and a cover
 * loaded from the album's first clip. Changing mediaType rebinds every row. Tapping a row creates
 * an AlbumClickListener, which passes the AlbumItem to the onAlbumSelected callback if one is set.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.editor.model.AlbumItem;
import app.media.model.MediaType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorvevex.photovideomaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumAdapter extends ItemListAdapter {
    public AlbumAdapter(Context context) {
        super();
    }

    /**
     * The row whose AlbumItem path equals this value is drawn in the pink highlight colors during
     * binding. Changing it has no visible effect until rows are rebound.
     */
    public String selectedPath = "";
    public MediaType mediaType = MediaType.VIDEO;

    /**
     * Calls notifyDataSetChanged so every visible row is bound again and its description switches
     * between the photo and video word.
     */
    public void setMediaType(MediaType kind) {
        mediaType = kind;
        notifyDataSetChanged();
    }

    /**
     * May be null, in which case AlbumClickListener ignores taps.
     */
    public Function1<? super AlbumItem, Unit> onAlbumSelected;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) rawHolder;
        View view = holder.itemView;
        AlbumItem album = (AlbumItem) items.get(position);
        AppCompatTextView albumName = view.findViewById(R.id.albumName);
        albumName.setText(album.getName());
        AppCompatTextView albumDescription = view.findViewById(R.id.albumDescription);

        // The description is the clip count, a space, then a localized word chosen by mediaType: 3
        // clips with MediaType.PHOTO gives "3 " followed by the images string, and any other type
        // uses the videos string.
        albumDescription.setText(album.getMediaClips().size() + " " + (mediaType == MediaType.PHOTO ?
                view.getContext().getString(R.string.images) : view.getContext().getString(R.string.videos)));

        // Both branches set all three colors (name, description and arrow tint), so a recycled
        // view that was highlighted before is reset when it shows a different album.
        boolean isSelectedFolder = Intrinsics.areEqual(album.getPath(), selectedPath);
        AppCompatTextView albumName2 = view.findViewById(R.id.albumName);
        if (isSelectedFolder) {
            ViewUtils.setTextColorRes(albumName2, R.color.border_color_pink);
            AppCompatTextView albumDescription2 = view.findViewById(R.id.albumDescription);
            ViewUtils.setTextColorRes(albumDescription2, R.color.pinkColor);
            AppCompatImageView arrow = view.findViewById(R.id.arrow);
            ViewUtils.setTintColorRes(arrow, R.color.pinkColor);
        } else {
            ViewUtils.setTextColorRes(albumName2, R.color.folder_name_selector);
            AppCompatTextView albumDescription2 = view.findViewById(R.id.albumDescription);
            ViewUtils.setTextColorRes(albumDescription2, R.color.des_folder_selector);
            AppCompatImageView arrow = view.findViewById(R.id.arrow);
            ViewUtils.setTintColorRes(arrow, R.color.narrow_folder_selector);
        }

        RoundedImageView albumCover = view.findViewById(R.id.albumCover);
        // Only albums with at least one clip load a cover. The clip's title is the Glide load
        // source, decoded at an override size of 200 by 200.
        if (album.getMediaClips().size() > 0) {
            Glide.with(view.getContext())
                    .load(album.getMediaClips().get(0).title)
                    .apply(new RequestOptions().override(200, 200))
                    .into(albumCover);

        }

        // A new listener is attached on each bind so it captures the album now shown in this
        // recycled view.
        view.setOnClickListener(new AlbumClickListener(this, album));
    }


    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_media_album;
    }
}
