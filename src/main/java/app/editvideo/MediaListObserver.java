/*
 * When the observed list changes, it marks the view model's currentMediaPosition as selected in
 * the picked-media adapter, rebinds every row and scrolls the list to that position. The observed
 * value is not read.
 */
package app.editvideo;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import app.ui.adapter.PickedMediaAdapter;

public final class MediaListObserver<T> implements Observer {
   public final EditVideoActivity activity;

   public MediaListObserver(EditVideoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object o) {
      EditVideoActivity editVideoActivity = this.activity;
      PickedMediaAdapter adapter = editVideoActivity.mediaAdapter;
      // selectedPosition is set before the full rebind so that the highlight lands on the right
      // row.
      adapter.selectedPosition = EditVideoActivity.getViewModel(editVideoActivity).currentMediaPosition;
      adapter.notifyDataSetChanged();
      ((RecyclerView) this.activity.findCachedView(R.id.mediaRecyclerView)).scrollToPosition(EditVideoActivity.getViewModel(this.activity).currentMediaPosition);
   }
}
