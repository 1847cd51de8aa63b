/*
 * On each change it starts a ChangeFilterTypeAction on the IO dispatcher to redo the slide frame,
 * and gives the GPU player view the timeline's lutBitmap; the observed value itself is not read.
 */
package app.editvideo;

import androidx.lifecycle.Observer;

import com.daasuu.gpuv.player.GPUPlayerView;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class FilterBitmapObserver<T> implements Observer {
   public final EditVideoActivity activity;

   public FilterBitmapObserver(EditVideoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object o) {
      EditVideoActivity editVideoActivity = this.activity;
      // Launching returns without waiting, so the player's filter bitmap below is set without
      // regard to when the slide re-render finishes.
      ChangeFilterTypeAction action = new ChangeFilterTypeAction(editVideoActivity, null);
      // run on the IO dispatcher
      ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new IoCoroutine(action, null), 3, null);
      ((GPUPlayerView) this.activity.findCachedView(R.id.mGPUPlayerView)).setFilterBitmap(EditVideoActivity.getViewModel(this.activity).editVideoDataContainer.lutBitmap);
   }
}
