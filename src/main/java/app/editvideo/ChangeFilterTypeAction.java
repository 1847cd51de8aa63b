/*
 * Re-renders the current slide after the filter changes and hands the result to the main
 * dispatcher for display. It reads the timeline and current position from the edit-video view
 * model and skips rendering for video clips. It refreshes the current transition through the view
 * model and launches ApplyFilterAction only when a frame was produced. FilterBitmapObserver starts
 * this action on the IO dispatcher.
 */
package app.editvideo;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import app.media.model.MediaType;
import app.editor.model.TransitionItem;
import app.slideshow.render.SlideTimeline;
import app.slideshow.render.transition.SlideFrame;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(
   c = "com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity$changeFilterType$1",
   f = "EditVideoActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ChangeFilterTypeAction extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
   public final EditVideoActivity activity;

   @Override
   public final Object invoke(Continuation<? super Unit> completion) {
      ChangeFilterTypeAction action = new ChangeFilterTypeAction(this.activity, completion);
      Unit result = Unit.INSTANCE;
      action.invokeSuspend(result);
      return result;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      SlideTimeline timeline = EditVideoActivity.getViewModel(this.activity).editVideoDataContainer;
      int position = EditVideoActivity.getViewModel(this.activity).currentPosition;
      SlideFrame frame;
      // Video clips get no frame here, so for them this action only refreshes the transition.
      if (timeline.getMediaKindAt(position) == MediaType.VIDEO) {
         frame = null;
      } else {
         // Rendering with the debug flag reloads the slide's images, so the new filter shows even
         // when the slide is unchanged.
         frame = timeline.renderFrameAt(position, true);
      }

      // This runs for every clip type and before the frame is shown, so ApplyFilterAction receives
      // the refreshed transition.
      TransitionItem transition = EditVideoActivity.getViewModel(this.activity).updateCurrentTransition();
      if (frame != null) {
         ApplyFilterAction action = new ApplyFilterAction(frame, null, this, transition);
         // run on the main thread
         ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new IoCoroutine(action, null), 3, null);
      }

      return Unit.INSTANCE;
   }

   public ChangeFilterTypeAction(EditVideoActivity activity, Continuation completion) {
      super(1, completion);
      this.activity = activity;
   }
}
