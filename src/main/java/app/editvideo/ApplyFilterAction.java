/*
 * Redraws the current slide on the GL slide view after a filter change. It queues a MarkDirtyTask
 * on the view, then passes the pre-rendered frame and the current transition's effect to
 * updateFrame. ChangeFilterTypeAction builds this action and launches it on the main dispatcher,
 * and the action field is how this code reaches that action's activity.
 */
package app.editvideo;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.edit_video.EVImageSlideGLView;

import app.editor.model.TransitionItem;
import app.slideshow.render.MarkDirtyTask;
import app.slideshow.render.transition.SlideFrame;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(
   c = "com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity$changeFilterType$1$1$1",
   f = "EditVideoActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ApplyFilterAction extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
   public final SlideFrame frame;
   public final ChangeFilterTypeAction action;
   public final TransitionItem transition;

   @Override
   public final Object invoke(Continuation<? super Unit> completion) {
      ApplyFilterAction filterAction = new ApplyFilterAction(this.frame, completion, this.action, this.transition);
      Unit result = Unit.INSTANCE;
      filterAction.invokeSuspend(result);
      return result;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      EVImageSlideGLView view = (EVImageSlideGLView) this.action.activity.findCachedView(R.id.mImageGLView);
      // The dirty mark is queued before updateFrame is called. The view is then looked up again
      // from the same id.
      view.queueEvent(new MarkDirtyTask(view));
      EVImageSlideGLView glView = (EVImageSlideGLView) this.action.activity.findCachedView(R.id.mImageGLView);
      SlideFrame slideFrame = this.frame;
      TransitionItem item = this.transition;
      // A null transition item makes updateFrame receive null for the transition.
      glView.updateFrame(slideFrame, item != null ? item.transition : null);
      return Unit.INSTANCE;
   }

   public ApplyFilterAction(SlideFrame frame, Continuation completion, ChangeFilterTypeAction action, TransitionItem transition) {
      super(1, completion);
      this.frame = frame;
      this.action = action;
      this.transition = transition;
   }
}
