/*
 * Coroutine body that loads the image at a path, shrinks it to fit 512, and passes the path and
 * the bitmap to SlideShowViewModel.addSticker. invoke builds a new instance through create with
 * the given completion and runs that copy's body. No step suspends, so the file read and the
 * scaling happen on the calling dispatcher.
 */
package app.slideshow;

import app.media.BitmapUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.example.photovideomaker.SlideShowViewModel$addStickerImage$1", f = "SlideShowViewModel.kt", l = {}, m = "invokeSuspend")
public final class SlideShowStickerJob extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final String path;
    public final SlideShowViewModel viewModel;

    public SlideShowStickerJob(SlideShowViewModel slideShowViewModel, String str, Continuation completion) {
        super(1, completion);
        this.viewModel = slideShowViewModel;
        this.path = str;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The copy keeps the same view model and path; only the completion differs.
        return (Continuation<Unit>) (Continuation) new SlideShowStickerJob(this.viewModel, this.path, completion);
    }

    @Override
    public Object invoke(Continuation<? super Unit> completion) {
        // A fresh instance bound to the completion runs the body with Unit as its result.
        return ((SlideShowStickerJob) (Continuation) create(completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SlideShowViewModel slideShowViewModel = this.viewModel;
        String str = this.path;
        BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;
        // A load or resize failure throws here, before addSticker is reached.
        SlideShowViewModel.addSticker(slideShowViewModel, str, bitmapUtils.shrinkToFit(bitmapUtils.loadBitmapFile(str), 512.0f));
        return Unit.INSTANCE;
    }
}
