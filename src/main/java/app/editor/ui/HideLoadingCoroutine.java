/*
 * Coroutine step that clears the ImageBackgroundFragment view model's loading flag by posting
 * false to isLoading. Both invoke and invokeSuspend do this, and postValue lets it be called from
 * any thread.
 */
package app.editor.ui;

import android.graphics.Bitmap;
import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.fragment.ImageBackgroundFragment$createListBlur$1$1$1", f = "ImageBackgroundFragment.kt", l = {}, m = "invokeSuspend")
public final class HideLoadingCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final View view;
    public final ImageBackgroundFragment fragment;
    public final Bitmap bitmap;

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        // invoke runs the body directly without creating a new coroutine instance; the failure
        // check is given Unit.INSTANCE, which is not a failure result, so it does not throw.
        completion.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        ImageBackgroundFragment.getViewModel(this.fragment).isLoading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before the view model is touched.
        ResultKt.throwOnFailure(result);
        ImageBackgroundFragment.getViewModel(this.fragment).isLoading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public HideLoadingCoroutine(Continuation completion, View view, ImageBackgroundFragment fragment, Bitmap bitmap) {
        super(1, completion);
        this.view = view;
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

}
