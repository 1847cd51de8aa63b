/*
 * Reacts to Boolean events for an EditVideoActivity. Id 0 resets the VideoControllerView and the
 * player state. Id 1 calls onPlaybackStarted. Id 2 does the same reset as id 0, then moves the
 * view model position back to 0 and refreshes the controller. None of the cases read the Boolean.
 */
package unnamed;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.VideoControllerView;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import app.slideshow.EditVideoViewModel;
import app.base.BaseToolsEditActivity;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class EditVideoConsumer<T> implements Observer {
  public final int id;
  public final Object target;

  public EditVideoConsumer(int i, Object obj) {
    this.id = i;
    this.target = obj;
  }

  @Override
  public final void onChanged(Object obj) {
    int i = this.id;
    if (i != 0) {
      if (i != 1) {
        if (i != 2) {
          // Ids other than 0 to 2 end in an exception.
          throw null;
        }
        Boolean bool = (Boolean) obj;
        EditVideoActivity editVideoActivity = (EditVideoActivity) this.target;
        int i2 = EditVideoActivity.DEFAULT_INDEX;
        ((VideoControllerView) editVideoActivity.findCachedView(R.id.videoControllerView)).reset();
        editVideoActivity.resetPlayerState();
        // The view model is checked only after both resets, so if it is unset, the controller and
        // player are already reset when the exception is thrown.
        EditVideoViewModel editVideoViewModel = editVideoActivity.editVideoViewModel;
        if (editVideoViewModel != null) {
          // The position is set to 0 before updateVideoController, so the refresh shows the start
          // position.
          editVideoViewModel.setPosition(0);
          editVideoActivity.updateVideoController();
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
        throw null;
      }
      Boolean bool2 = (Boolean) obj;
      BaseToolsEditActivity editVideoActivity2 = (EditVideoActivity) this.target;
      int i3 = EditVideoActivity.DEFAULT_INDEX;
      // The call is made through the BaseToolsEditActivity type of the variable.
      editVideoActivity2.onPlaybackStarted();
      return;
    }
    Boolean bool3 = (Boolean) obj;
    EditVideoActivity editVideoActivity3 = (EditVideoActivity) this.target;
    int i4 = EditVideoActivity.DEFAULT_INDEX;
    ((VideoControllerView) editVideoActivity3.findCachedView(R.id.videoControllerView)).reset();
    editVideoActivity3.resetPlayerState();
  }
}
