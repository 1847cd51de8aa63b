/*
 * Coroutine body that resets the slide show to the default split type and rewinds to one frame. It
 * sets the current frame time and frameData from that frame's info, then asks the view model to
 * load the next frame. create returns a fresh copy bound to a new completion, while invoke runs
 * the body on this instance.
 */
package app.slideshow;

import app.ui.adapter.SplitType;
import app.slideshow.render.frame.FrameInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.example.photovideomaker.SlideShowViewModel$handlerRestoreFrameDefault$1", f = "SlideShowViewModel.kt", l = {}, m = "invokeSuspend")
public final class SlideShowRestoreJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int frameIndex;

    public final SlideShowViewModel viewModel;

    public SlideShowRestoreJob(SlideShowViewModel slideShowViewModel, int i, Continuation completion) {
        super(2, completion);
        this.viewModel = slideShowViewModel;
        this.frameIndex = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new SlideShowRestoreJob(this.viewModel, this.frameIndex, completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        completion.getContext();
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.viewModel.getSlideDataContainer().setSplitType(SplitType.DEFAULT);
        // frameIndex must be a valid frame index for the container, because the lookup is not
        // range-checked here.
        FrameInfo frameInfo = this.viewModel.getSlideDataContainer().getFrame(this.frameIndex).frameInfo;
        SlideShowViewModel slideShowViewModel = this.viewModel;
        // currentFrameTime and frameData are assigned before loadNextFrame is called, so that call
        // sees the restored time.
        slideShowViewModel.currentFrameTime = frameInfo.time;
        slideShowViewModel.frameData.setValue(frameInfo);
        this.viewModel.loadNextFrame();
        return Unit.INSTANCE;
    }
}
