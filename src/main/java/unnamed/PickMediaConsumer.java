/*
 * Reacts to MediaClip values in a PickPhotoVideoActivity. Id 0 adds a clip with a non-empty title
 * to the picked list and to the thumbnail adapter, shows the picked area, scrolls to the new
 * thumbnail and updates the count. Id 1 returns a clip with a non-empty title to the caller as the
 * "item_media" extra with RESULT_OK, then finishes. Clips with an empty title cause no change in
 * either case.
 */
package unnamed;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoVideoActivity;

import app.ui.adapter.MediaThumbAdapter;
import app.base.ViewUtils;
import app.editor.model.MediaClip;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class PickMediaConsumer<T> implements Observer {
  public final int id;
  public final Object target;

  public PickMediaConsumer(int i, Object obj) {
    this.id = i;
    this.target = obj;
  }

  @Override
  public final void onChanged(Object obj) {
    int i = this.id;
    if (i != 0) {
      if (i != 1) {
        // Ids other than 0 and 1 end in an exception.
        throw null;
      }
      MediaClip mediaClip = (MediaClip) obj;
      String str = mediaClip.title;
      // A null or empty title leaves the activity open and sets no result.
      if (!(str == null || str.length() == 0)) {
        Intent intent = new Intent();
        intent.putExtra("item_media", mediaClip);
        ((PickPhotoVideoActivity) this.target).setResult(-1, intent);
        ((PickPhotoVideoActivity) this.target).finish();
      }
    } else {
      MediaClip mediaClip2 = (MediaClip) obj;
      boolean z = true;
      // This case reads the title without a null check, so it expects a non-null title; an empty
      // one only skips the add.
      if (mediaClip2.title.length() <= 0) {
        z = false;
      }
      if (z) {
        ((PickPhotoVideoActivity) this.target).pickedMediaItems.add(mediaClip2);
        MediaThumbAdapter mediaThumbAdapter = ((PickPhotoVideoActivity) this.target).mediaPickedAdapter;
        Intrinsics.checkNotNullExpressionValue(mediaClip2, "it");
        mediaThumbAdapter.items.add(mediaClip2);
        // notifyDataSetChanged redraws the whole list rather than just the inserted row.
        mediaThumbAdapter.notifyDataSetChanged();
        ConstraintLayout constraintLayout = (ConstraintLayout) ((PickPhotoVideoActivity) this.target).findCachedView(R.id.imagePickedArea);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "imagePickedArea");
        ViewUtils.show(constraintLayout);
        ((RecyclerView) ((PickPhotoVideoActivity) this.target).findCachedView(R.id.mediaPickedListView)).smoothScrollToPosition(((PickPhotoVideoActivity) this.target).mediaPickedAdapter.getItemCount() - 1);
        ((PickPhotoVideoActivity) this.target).updateNumberPicked();
      }
    }
  }
}
