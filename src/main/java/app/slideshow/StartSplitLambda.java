/*
 * Starts a new split at the current playback position. It records a SplitData of zero length with
 * the chosen type and color, applies that type to the slide container, and redraws the frame.
 * updateFrame receives the inner StartSplitAction. That action launches two coroutines in the view
 * model's scope: one on the main dispatcher that resumes playback, and one on IO that loads the
 * next frame. invoke builds a fresh instance with the given completion and runs its invokeSuspend
 * at once.
 */
package app.slideshow;

import app.base.ViewUtils;
import app.data.ItemSplit;
import app.editor.model.SplitData;
import app.slideshow.render.frame.SlideDataContainer;
import app.ui.pager.IoCoroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.lorvevex.photovideomaker.SlideShowViewModel$startSplit$1", f = "SlideShowViewModel.kt", l = {}, m = "invokeSuspend")
public final class StartSplitLambda extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final SlideShowViewModel viewModel;
    public final ItemSplit itemSplit;

    public StartSplitLambda(SlideShowViewModel slideShowViewModel, ItemSplit itemSplit, Continuation completion) {
        super(1, completion);
        this.viewModel = slideShowViewModel;
        this.itemSplit = itemSplit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SlideShowViewModel slideShowViewModel = this.viewModel;
        long position = slideShowViewModel.currentPosition;
        // Start and end are both the current position, for example 3000 and 3000, so the split
        // begins with zero length.
        SplitData splitData = new SplitData(position, position, this.itemSplit.splitType, this.itemSplit.colorCode);
        slideShowViewModel.addSplitData(splitData);
        // currentSplitType changes, and the container is set through getSlideDataContainer, only
        // when the chosen type differs from the current one.
        if (slideShowViewModel.currentSplitType != this.itemSplit.splitType) {
            slideShowViewModel.currentSplitType = this.itemSplit.splitType;
            slideShowViewModel.getSlideDataContainer().setSplitType(splitData.type);
        }
        // The field is read directly; when it is null, Kotlin's uninitialized-property exception
        // is thrown below and no frame update happens.
        SlideDataContainer slideDataContainer = slideShowViewModel.slideDataContainer;
        if (slideDataContainer != null) {
            // Sets the type again whether or not it changed, so the container always matches the
            // new split.
            slideDataContainer.setSplitType(splitData.type);
            // Redraws at the current position; the new StartSplitAction takes this lambda as its
            // parent.
            this.viewModel.updateFrame(this.viewModel.currentPosition, new StartSplitAction());
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mImageSlideDataContainer");
        throw null;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Unlike the other blocks in this package, invoke builds a new instance, so the given
        // completion belongs to that instance.
        StartSplitLambda lambda = new StartSplitLambda(this.viewModel, this.itemSplit, continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    /** Once the frame is updated, resumes playback on the main thread and loads the next frame on IO. */
    public final class StartSplitAction extends Lambda<Unit> implements Function0<Unit> {
        /**
         * Exposes the enclosing lambda so the main and IO blocks can reach its view model through
         * parent.
         */
        public final StartSplitLambda parent = StartSplitLambda.this;

        public StartSplitAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            SlideShowViewModel slideShowViewModel = StartSplitLambda.this.viewModel;
            StartSplitMainLambda mainBlock = new StartSplitMainLambda(this, null);
            Intrinsics.checkNotNullParameter(slideShowViewModel, "$this$runOnMain");
            Intrinsics.checkNotNullParameter(mainBlock, "onRun");
            // The main-thread block is launched first, but the two launches are independent, so
            // loading the next frame on IO may run before or during the playback restart.
            ViewUtils.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(slideShowViewModel), Dispatchers.getMain(), null, new IoCoroutine(mainBlock, null), 2, null);

            SlideShowViewModel slideShowViewModel2 = StartSplitLambda.this.viewModel;
            StartSplitIoLambda ioBlock = new StartSplitIoLambda(this, null);
            Intrinsics.checkNotNullParameter(slideShowViewModel2, "$this$runOnIO");
            Intrinsics.checkNotNullParameter(ioBlock, "onRun");
            ViewUtils.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(slideShowViewModel2), Dispatchers.getIO(), null, new IoCoroutine(ioBlock, null), 2, null);

            return Unit.INSTANCE;
        }
    }
}
