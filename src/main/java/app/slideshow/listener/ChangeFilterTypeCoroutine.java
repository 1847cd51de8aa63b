/*
 * Rebuilds the frame at the view model's current playback position and hands it to the GL view.
 * Each run forces the shared slide data container to reload the slide under that position. It then
 * packs the current, next and filter bitmaps, the transition parameters and the slide progress
 * into a FrameInfo. Finally it schedules a nested coroutine on the main dispatcher that passes the
 * frame to updateFrame. The container's currentSlideIndex, current slide and bitmaps change as a
 * side effect, so other readers of the view model see them.
 */
package app.slideshow.listener;

import android.graphics.Bitmap;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.image_slide_show.ImageSlideGLView;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.base.ViewUtils;
import app.slideshow.render.frame.FrameInfo;
import app.slideshow.render.frame.ImageTransitionData;
import app.slideshow.render.frame.SlideDataContainer;
import app.ui.pager.IoCoroutine;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Suspend body with no suspension points: its only argument is the completion, and all work runs
 * straight through in invokeSuspend.
 */
@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity$changeFilterType$1", f = "ImageSlideShowActivity.kt", l = {}, m = "invokeSuspend")
public final class ChangeFilterTypeCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final ImageSlideShowActivity activity;

    public ChangeFilterTypeCoroutine(ImageSlideShowActivity imageSlideShowActivity, Continuation continuation) {
        super(1, continuation);
        this.activity = imageSlideShowActivity;
    }

    // Makes a fresh instance bound to the completion and runs its body synchronously on the
    // caller's thread. The caller gets Unit only after the frame is built and the main-thread
    // update is scheduled.
    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        ChangeFilterTypeCoroutine changeFilterTypeCoroutine = new ChangeFilterTypeCoroutine(this.activity, continuation);
        Unit unit = Unit.INSTANCE;
        changeFilterTypeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SlideDataContainer slideDataContainer = ImageSlideShowActivity.getViewModel(this.activity).getSlideDataContainer();
        int i = ImageSlideShowActivity.getViewModel(this.activity).currentPosition;
        // Set just before the check below, so loadSlide always runs here, even when the slide id
        // equals currentSlideId.
        slideDataContainer.forceReload = true;
        int g = slideDataContainer.getSlideIndex(i);
        // Clamps an index past the end to the last slide, e.g. with 5 slides an index of 7 becomes
        // 4. The list must not be empty, since the clamp would then give -1.
        if (g >= slideDataContainer.mImageSlideDataList.size()) {
            g = slideDataContainer.mImageSlideDataList.size() - 1;
        }
        slideDataContainer.currentSlideIndex = g;
        Object obj2 = slideDataContainer.mImageSlideDataList.get(g);
        Intrinsics.checkNotNullExpressionValue(obj2, "mImageSlideDataList[slideIndex]");
        ImageTransitionData imageTransitionData = (ImageTransitionData) obj2;
        // Progress inside the chosen slide for the same position; it goes into the frame
        // unchanged.
        float f = slideDataContainer.getSlideProgress(i);
        if (slideDataContainer.forceReload || imageTransitionData.slideId != slideDataContainer.currentSlideId) {
            slideDataContainer.forceReload = false;
            slideDataContainer.loadSlide(imageTransitionData);
        }
        Bitmap currentBitmap = slideDataContainer.mCurrentBitmap;
        // Both bitmaps must have been set by loadSlide. A missing one throws
        // UninitializedPropertyAccessException and ends the run before anything is shown.
        if (currentBitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCurrentBitmap");
            throw null;
        }
        Bitmap nextBitmap = slideDataContainer.mNextBitmap;
        if (nextBitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNextBitmap");
            throw null;
        }
        // When launched by ImageSlideRunOnIoObserver this runs on an IO thread. Only this finished
        // frame is captured by the main-thread block below.
        final FrameInfo frameInfo = new FrameInfo(currentBitmap, nextBitmap, slideDataContainer.mFilterBitmap, slideDataContainer.mTransitionParams.value, f, slideDataContainer.currentSlideId);
        ImageSlideShowActivity imageSlideShowActivity = this.activity;
        // Main-thread step that applies the captured frame. The playing flag is read from the view
        // model when this block runs, not when the frame was built.
        @DebugMetadata(c = "com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity$changeFilterType$1$1", f = "ImageSlideShowActivity.kt", l = {}, m = "invokeSuspend")
        final class UpdateFrameCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
            UpdateFrameCoroutine(Continuation continuation) {
                super(1, continuation);
            }

            // Runs the update directly on the caller's thread; invokeSuspend below makes the same
            // updateFrame call.
            @Override
            public final Object invoke(Continuation<? super Unit> continuation) {
                Unit unit = Unit.INSTANCE;
                Intrinsics.checkNotNullParameter(continuation, "completion");
                continuation.getContext();
                ResultKt.throwOnFailure(unit);
                ((ImageSlideGLView) ChangeFilterTypeCoroutine.this.activity.findCachedView(R.id.mImageGLView)).updateFrame(frameInfo, ImageSlideShowActivity.getViewModel(ChangeFilterTypeCoroutine.this.activity).playing);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                ((ImageSlideGLView) ChangeFilterTypeCoroutine.this.activity.findCachedView(R.id.mImageGLView)).updateFrame(frameInfo, ImageSlideShowActivity.getViewModel(ChangeFilterTypeCoroutine.this.activity).playing);
                return Unit.INSTANCE;
            }
        }
        UpdateFrameCoroutine updateFrameCoroutine = new UpdateFrameCoroutine(null);
        Intrinsics.checkNotNullParameter(imageSlideShowActivity, "$this$runOnMain");
        Intrinsics.checkNotNullParameter(updateFrameCoroutine, "onRun");
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        // Launched in a new scope on the main dispatcher, so the GL view is touched on the main
        // thread. The launch returns at once, and this method does not wait for the update.
        ViewUtils.launch$default(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, null, new IoCoroutine(updateFrameCoroutine, null), 3, null);
        return Unit.INSTANCE;
    }
}
