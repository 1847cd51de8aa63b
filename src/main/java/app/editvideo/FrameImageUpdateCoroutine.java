/*
 * One-shot coroutine body that shrinks the slideshow GL view to a 1x1 layout size and then
 * releases its frame buffer. invokeSuspend is the resumed body and rethrows any failure carried in
 * the incoming result before it touches any view. invoke repeats the same three steps inline with
 * Unit as the result and creates no new instance. Both paths find the view through the activity's
 * cached-view lookup, so the activity's layout must already be set, and they must run on the main
 * thread because they change view layout params.
 */
package app.editvideo;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.edit_video.EVImageSlideGLView;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity$updateFrameImageIfNeed$1", f = "EditVideoActivity.kt", l = {}, m = "invokeSuspend")
public final class FrameImageUpdateCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final EditVideoActivity this$0;

    public FrameImageUpdateCoroutine(EditVideoActivity editVideoActivity, Continuation continuation) {
        super(1, continuation);
        this.this$0 = editVideoActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        EVImageSlideGLView mImageGLView = (EVImageSlideGLView) this.this$0.findCachedView(R.id.mImageGLView);
        // The params object is changed in place, so the new size shows up at the next layout pass
        // rather than at once.
        mImageGLView.getLayoutParams().width = 1;
        EVImageSlideGLView mImageGLView2 = (EVImageSlideGLView) this.this$0.findCachedView(R.id.mImageGLView);
        mImageGLView2.getLayoutParams().height = 1;
        ((EVImageSlideGLView) this.this$0.findCachedView(R.id.mImageGLView)).releaseFrameBuffer();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        Continuation<? super Unit> completion = continuation;
        EditVideoActivity editVideoActivity = this.this$0;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure value, so this check never throws here.
        ResultKt.throwOnFailure(unit);
        EVImageSlideGLView mImageGLView = (EVImageSlideGLView) editVideoActivity.findCachedView(R.id.mImageGLView);
        mImageGLView.getLayoutParams().width = 1;
        EVImageSlideGLView mImageGLView2 = (EVImageSlideGLView) editVideoActivity.findCachedView(R.id.mImageGLView);
        mImageGLView2.getLayoutParams().height = 1;
        ((EVImageSlideGLView) editVideoActivity.findCachedView(R.id.mImageGLView)).releaseFrameBuffer();
        return unit;
    }
}
