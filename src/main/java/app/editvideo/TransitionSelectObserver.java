/*
 * Stores a chosen transition for the current frame in the edit-video view model, but only while
 * playback is paused and only when that frame and the next are both photos. On success it saves
 * the item, posts it as the current transition and starts an ApplyTransitionAction on the IO
 * dispatcher. Otherwise it shows a toast that gives the reason.
 */
package app.editvideo;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import app.slideshow.EditVideoViewModel;
import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import app.media.model.MediaType;
import app.editor.model.MediaClip;
import app.editor.model.TransitionItem;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class TransitionSelectObserver<T> implements Observer {
   public final EditVideoActivity activity;

   public TransitionSelectObserver(EditVideoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object o) {
      TransitionItem item = (TransitionItem) o;
      // While the video is playing nothing changes, and the user is only told to pause first.
      if (EditVideoActivity.getViewModel(this.activity).isPlaying2) {
         EditVideoActivity editVideoActivity = this.activity;
         String message = editVideoActivity.getString(R.string.please_pause_video_when_select_transition);
         editVideoActivity.showToast(message);
      } else {
         int index = EditVideoActivity.getViewModel(this.activity).getCurrentFrameIndex();
         ArrayList<MediaClip> mediaList = EditVideoActivity.getViewModel(this.activity).getMediaList();
         // get throws if the current frame index lies outside the media list.
         Object current = mediaList.get(index);
         MediaType type = ((MediaClip) current).source;
         MediaType photo = MediaType.PHOTO;
         // a transition only fits between two photos
         if (type == photo && index < mediaList.size() - 1 && mediaList.get(index + 1).source == photo) {
            EditVideoViewModel viewModel = EditVideoActivity.getViewModel(this.activity);
            // The transition is stored at the current clip's index and replaces any earlier choice
            // there.
            viewModel.transitionList.set(index, item);
            viewModel.currentTransitionLiveData.postValue(item);
            EditVideoActivity editVideoActivity = this.activity;
            ApplyTransitionAction action = new ApplyTransitionAction(editVideoActivity, item.transition, null);
            // run on the IO dispatcher
            ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new IoCoroutine(action, null), 3, null);
         } else {
            Activity messageActivity;
            int messageId;
            // Messages are checked in order: last item first, then a video as the current clip,
            // else the images message. Example: with PHOTO, VIDEO at index 0, the images message
            // is shown.
            if (index >= EditVideoActivity.getViewModel(this.activity).getMediaList().size() - 1) {
               messageActivity = this.activity;
               messageId = R.string.cannot_apply_transition_last_item;
            } else if (EditVideoActivity.getViewModel(this.activity).getMediaList().get(index).source == MediaType.VIDEO) {
               messageActivity = this.activity;
               messageId = R.string.cannot_apply_transition_videos;
            } else {
               messageActivity = this.activity;
               messageId = R.string.cannot_apply_transition_images;
            }

            String message = messageActivity.getString(messageId);
            this.activity.showToast(message);
         }
      }
   }
}
