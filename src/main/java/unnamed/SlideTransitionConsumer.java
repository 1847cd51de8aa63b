/*
 * Handles TransitionItem values for an ImageSlideShowActivity. Id 0 handles a transition the user
 * picked: while the show is playing it only shows a toast. Otherwise it stores the item in
 * transitionList at the current slide's index and posts it to currentTransitionData, unless that
 * slide is at or past the list's last index, in which case it shows a different toast. Id 1 sends
 * an item's transition to the GL view, queued when the view is resumed and otherwise kept as
 * pending.
 */
package unnamed;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.image_slide_show.ImageSlideGLView;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.slideshow.SlideShowViewModel;
import app.editor.model.TransitionItem;
import app.slideshow.render2.TransitionSetter;
import app.slideshow.render.frame.SlideDataContainer;
import app.transition.model.Transition;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class SlideTransitionConsumer<T> implements Observer {
  public final int id;
  public final Object target;

  public SlideTransitionConsumer(int i, Object obj) {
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
      TransitionItem transitionItem = (TransitionItem) obj;
      ImageSlideShowActivity imageSlideShowActivity = (ImageSlideShowActivity) this.target;
      Transition transition = transitionItem.transition;
      int i2 = ImageSlideShowActivity.zero;
      ImageSlideGLView imageSlideGLView = (ImageSlideGLView) imageSlideShowActivity._$_findCachedViewById(R.id.mImageGLView);
      // Throws if the GL view cannot be found.
      Objects.requireNonNull(imageSlideGLView);
      Intrinsics.checkNotNullParameter(transition, "gsTransition");
      // Apply on the GL thread once the view is running, otherwise keep it for later
      if (imageSlideGLView.resumed) {
        imageSlideGLView.queueEvent(new TransitionSetter(imageSlideGLView, transition));
      } else {
        // Only one pending transition is kept, so a later value overwrites an earlier one that was
        // not yet applied.
        imageSlideGLView.pendingTransition = transition;
      }
    } else {
      TransitionItem transitionItem2 = (TransitionItem) obj;
      ImageSlideShowActivity imageSlideShowActivity2 = (ImageSlideShowActivity) this.target;
      SlideShowViewModel currentViewModel = ImageSlideShowActivity.getViewModel(imageSlideShowActivity2);
      SlideDataContainer slideDataContainer = currentViewModel.slideDataContainer;
      // An unset slide data container raises the Kotlin uninitialized-property exception before
      // any toast or change.
      if (slideDataContainer == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mImageSlideDataContainer");
        throw null;
      }
      // Maps the playback position to a slide index through the container.
      int slideIndex = slideDataContainer.indexOfPosition(currentViewModel.currentPosition);
      // The playing check comes first, so during playback even a valid slide gets only the pause
      // toast.
      if (ImageSlideShowActivity.getViewModel(imageSlideShowActivity2).playing) {
        ImageSlideShowActivity imageSlideShowActivity3 = (ImageSlideShowActivity) this.target;
        String string = imageSlideShowActivity3.getString(R.string.please_pause_video_when_select_transition);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pleas\u2026o_when_select_transition)");
        imageSlideShowActivity3.showToast(string);
      } else if (slideIndex < ImageSlideShowActivity.getViewModel((ImageSlideShowActivity) this.target).transitionList.size() - 1) {
        SlideShowViewModel viewModel = ImageSlideShowActivity.getViewModel((ImageSlideShowActivity) this.target);
        Intrinsics.checkNotNullExpressionValue(transitionItem2, "it");
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(transitionItem2, "it");
        SlideDataContainer slideDataContainer2 = viewModel.slideDataContainer;
        if (slideDataContainer2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mImageSlideDataContainer");
          throw null;
        }
        // The index is computed again from the view model's own container and position, the same
        // lookup as above.
        int slideIndex2 = slideDataContainer2.indexOfPosition(viewModel.currentPosition);
        // set replaces the entry in place, so the list keeps its size.
        viewModel.transitionList.set(slideIndex2, transitionItem2);
        // postValue delivers the new item to observers on the main thread later.
        viewModel.currentTransitionData.postValue(transitionItem2);
      } else {
        ImageSlideShowActivity imageSlideShowActivity4 = (ImageSlideShowActivity) this.target;
        String string2 = imageSlideShowActivity4.getString(R.string.not_apply_transition_clips_last);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.not_a\u2026ly_transition_clips_last)");
        imageSlideShowActivity4.showToast(string2);
      }
    }
  }
}
