/*
 * Coroutine body that hides the loading progress bar of a CropperView and takes no argument
 * besides its continuation. Both entry points read the view's loadingView field at the moment they
 * run, not at construction. If that field is still null, they throw an uninitialized-property
 * exception naming mLoadingView. The loading view must therefore be assigned before this action
 * runs.
 */
package app.collage.crop;

import android.widget.ProgressBar;

import com.lorvevex.photovideomaker.ui.customview.collage.CropperView;

import app.base.ViewUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.customview.collage.CropperView$hideLoading$1", f = "CropperView.kt", l = {}, m = "invokeSuspend")
public final class HideLoadingAction extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final CropperView cropperView;

    // Arity 1 matches the single continuation argument; only the target view is captured.
    public HideLoadingAction(CropperView cropperView, Continuation continuation) {
        super(1, continuation);
        this.cropperView = cropperView;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        Unit unit = Unit.INSTANCE;
        CropperView view = this.cropperView;
        completion.getContext();
        ResultKt.throwOnFailure(unit);
        ProgressBar progressBar = view.loadingView;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
            throw null;
        }
        ViewUtils.hide(progressBar);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown here before the view is touched.
        ResultKt.throwOnFailure(obj);
        ProgressBar progressBar = this.cropperView.loadingView;
        if (progressBar != null) {
            ViewUtils.hide(progressBar);
            return Unit.INSTANCE;
        }
        // Reached only when loadingView is still null.
        Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
        throw null;
    }
}
