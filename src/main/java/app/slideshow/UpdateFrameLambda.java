/*
 * Coroutine block that applies a frame to the slide container and records the resulting frame time
 * on the slideshow view model. It then posts the frame info to the model's frameData LiveData and
 * asks for the next frame to be loaded. create builds a fresh copy with a new completion, carrying
 * the frame data, view model and index. invoke runs the same steps directly on this instance.
 */
package app.slideshow;

import app.data.FrameData;
import app.slideshow.render.frame.FrameInfo;
import app.slideshow.render.frame.SlideDataContainer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorvevex.photovideomaker.SlideShowViewModel$updateFrame$1$1", f = "SlideShowViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateFrameLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FrameData frameData;
    public final SlideShowViewModel viewModel;
    public final int index;

    public UpdateFrameLambda(FrameData frameData, Continuation completion, SlideShowViewModel slideShowViewModel, int i) {
        super(2, completion);
        this.frameData = frameData;
        this.viewModel = slideShowViewModel;
        this.index = i;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SlideDataContainer slideDataContainer = this.viewModel.getSlideDataContainer();
        // Only the frameInfo of applyFrame's result is used; its frameTime and the info itself are
        // what get recorded.
        FrameInfo frameInfo = slideDataContainer.applyFrame(this.frameData).frameInfo;
        SlideShowViewModel slideShowViewModel = this.viewModel;
        // currentFrameTime is set before the post, so an observer that reacts to frameData on the
        // main thread already sees the matching time.
        slideShowViewModel.currentFrameTime = frameInfo.frameTime;
        slideShowViewModel.frameData.postValue(frameInfo);
        // The next frame is requested only after the current one is recorded and posted.
        this.viewModel.loadNextFrame();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // The copy gets the same frame data, view model and index, differing only in its
        // completion.
        return (Continuation<Unit>) (Continuation) new UpdateFrameLambda(this.frameData, continuation, this.viewModel, this.index);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Unit unit = Unit.INSTANCE;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        FrameData frameData = this.frameData;
        SlideShowViewModel slideShowViewModel = this.viewModel;
        continuation.getContext();
        ResultKt.throwOnFailure(unit);
        SlideDataContainer slideDataContainer = slideShowViewModel.getSlideDataContainer();
        FrameInfo frameInfo = slideDataContainer.applyFrame(frameData).frameInfo;
        slideShowViewModel.currentFrameTime = frameInfo.frameTime;
        slideShowViewModel.frameData.postValue(frameInfo);
        // Same order as invokeSuspend: apply the frame, record its time, post it, then load the
        // next frame.
        slideShowViewModel.loadNextFrame();
        return unit;
    }
}
