/*
 * On each change, it resets the editor to the current timeline. It sets the maximum duration from
 * the timeline's total, shows the playback controls, seeks to the start and rebinds the media
 * list. The observed value is not read.
 */
package app.editvideo;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import app.slideshow.EditVideoViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSelectObserver<T> implements Observer {
   public final EditVideoActivity activity;

   public VideoSelectObserver(EditVideoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object o) {
      EditVideoActivity editVideoActivity = this.activity;
      EditVideoViewModel viewModel = editVideoActivity.editVideoViewModel;
      // An unset view model ends in an UninitializedPropertyAccessException that names
      // editVideoViewModel.
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
         throw null;
      }
      // totalDuration is cast to int, so any part that does not fit an int is lost.
      editVideoActivity.setMaxDuration2((int) viewModel.editVideoDataContainer.totalDuration);
      this.activity.showControllerView();
      // The seek to 0 comes after the new maximum is set, so playback starts from the beginning of
      // the new range.
      EditVideoActivity.getViewModel(this.activity).seekToProgress(0);
      this.activity.mediaAdapter.notifyDataSetChanged();
   }
}
