/*
 * Coroutine body that loads the image file at a path, shrinks it to fit 512, and passes the path
 * and the scaled bitmap to EditVideoViewModel.addSticker. Nothing in the body suspends, so the
 * file read and the scaling run on whichever dispatcher launches the job.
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

@DebugMetadata(c = "com.example.photovideomaker.EditVideoViewModel$addStickerImage$1", f = "EditVideoViewModel.kt", l = {}, m = "invokeSuspend")
public final class EditVideoStickerJob extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final String path;
    public final EditVideoViewModel viewModel;

    public EditVideoStickerJob(EditVideoViewModel editVideoViewModel, String str, Continuation completion) {
        super(1, completion);
        this.viewModel = editVideoViewModel;
        this.path = str;
    }

    @Override
    public Object invoke(Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        completion.getContext();
        // The body runs directly on this instance. The completion is only null-checked and its
        // context read.
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        EditVideoViewModel editVideoViewModel = this.viewModel;
        String str = this.path;
        BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;
        // Loading happens before shrinking. A failure in either step throws out of invokeSuspend
        // before addSticker is reached.
        EditVideoViewModel.addSticker(editVideoViewModel, str, bitmapUtils.shrinkToFit(bitmapUtils.loadBitmapFile(str), 512.0f));
        return Unit.INSTANCE;
    }
}
