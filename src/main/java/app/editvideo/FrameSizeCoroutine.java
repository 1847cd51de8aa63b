/*
 * Coroutine body that prepares the slideshow GL view for a new size taken from its
 * FrameSizeUpdater. It posts false to the view model's stopLiveData, hides the GL view, and marks
 * its renderer not ready. It then writes the updater's width and height into the view's layout
 * params. invokeSuspend first rethrows any failure in the resumed result, while invoke runs the
 * same steps inline with Unit. Because it changes visibility and layout params, it has to run on
 * the main thread, which FrameSizeUpdater arranges by launching it on the main dispatcher.
 */
package app.editvideo;

import android.opengl.GLSurfaceView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.edit_video.EVImageSlideGLView;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import app.base.ViewUtils;
import app.slideshow.render.SlideRenderer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity$updateFrameImageIfNeed$2$1", f = "EditVideoActivity.kt", l = {}, m = "invokeSuspend")
public final class FrameSizeCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final FrameSizeUpdater this$0;

    public FrameSizeCoroutine(FrameSizeUpdater frameSizeUpdater, Continuation continuation) {
        super(1, continuation);
        this.this$0 = frameSizeUpdater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // postValue hands the value to the main thread asynchronously, so observers receive it
        // after this body returns rather than during it.
        EditVideoActivity.getViewModel(this.this$0.this$0).stopLiveData.postValue(Boolean.FALSE);
        EVImageSlideGLView imageView = (EVImageSlideGLView) this.this$0.this$0.findCachedView(R.id.mImageGLView);
        ViewUtils.hide(imageView);
        SlideRenderer slideRenderer = imageView.evImageSlideRenderer;
        // The renderer's ready flag is cleared before the size changes; nothing in this body sets
        // it back to true.
        slideRenderer.ready = false;
        GLSurfaceView mImageGLView = (EVImageSlideGLView) this.this$0.this$0.findCachedView(R.id.mImageGLView);
        mImageGLView.getLayoutParams().width = this.this$0.width;
        GLSurfaceView mImageGLView2 = (EVImageSlideGLView) this.this$0.this$0.findCachedView(R.id.mImageGLView);
        mImageGLView2.getLayoutParams().height = this.this$0.height;
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        Continuation<? super Unit> completion = continuation;
        FrameSizeUpdater frameSizeUpdater = this.this$0;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        // Unit is not a failure value, so this check never throws.
        ResultKt.throwOnFailure(unit);
        EditVideoActivity.getViewModel(frameSizeUpdater.this$0).stopLiveData.postValue(Boolean.FALSE);
        EVImageSlideGLView imageView = (EVImageSlideGLView) frameSizeUpdater.this$0.findCachedView(R.id.mImageGLView);
        ViewUtils.hide(imageView);
        SlideRenderer slideRenderer = imageView.evImageSlideRenderer;
        slideRenderer.ready = false;
        GLSurfaceView mImageGLView = (EVImageSlideGLView) frameSizeUpdater.this$0.findCachedView(R.id.mImageGLView);
        mImageGLView.getLayoutParams().width = frameSizeUpdater.width;
        GLSurfaceView mImageGLView2 = (EVImageSlideGLView) frameSizeUpdater.this$0.findCachedView(R.id.mImageGLView);
        mImageGLView2.getLayoutParams().height = frameSizeUpdater.height;
        return unit;
    }
}
