/*
 * Loads an image file as a bitmap, shrinks it with a limit of 512, and adds it to the edit view
 * model's image items as a new sticker. invokeSuspend first rethrows a failed resume result and
 * then does these steps. invoke does the same steps directly on this instance, without creating a
 * new one, and only checks the completion first.
 */
package app.slideshow;

import android.graphics.Bitmap;

import app.media.BitmapUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.lorvevex.photovideomaker.EditImageViewModel$addStickerImage$1", f = "EditImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddStickerImageLambda extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final EditImageViewModel viewModel;

    public final String uri;

    public AddStickerImageLambda(EditImageViewModel editImageViewModel, String str, Continuation completion) {
        super(1, completion);
        this.viewModel = editImageViewModel;
        this.uri = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;

        // The loaded bitmap goes straight into shrinkToFit, so loading and shrinking both happen
        // on whatever thread runs this block.
        Bitmap shrinkToFit = bitmapUtils.shrinkToFit(bitmapUtils.loadBitmapFile(this.uri), 512.0f);

        // addBitmapItem gives the sticker a fresh view id and posts the item through
        // stickerLiveData, so observers see it even when this runs off the main thread.
        EditImageViewModel.addBitmapItem(this.viewModel, this.uri, shrinkToFit);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        Unit unit = Unit.INSTANCE;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        EditImageViewModel editImageViewModel = this.viewModel;
        String str = this.uri;
        continuation.getContext();
        ResultKt.throwOnFailure(unit);
        BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;

        EditImageViewModel.addBitmapItem(editImageViewModel, str, bitmapUtils.shrinkToFit(bitmapUtils.loadBitmapFile(str), 512.0f));

        return unit;
    }
}
