/*
 * Final main-thread step of the preview-bitmap blur path: it clears the activity's isSaving flag,
 * shows the blurred bitmap in imgBlur and calls finishSaving. BlurResultHandler creates it with
 * the blurred bitmap, and the activity is reached through the handler's outer coroutine and that
 * coroutine's observer.
 */
package app.editimage;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import kotlin.ResultKt;
import app.editimage.BackgroundBlurCoroutine.BlurResultHandler;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity$backgroundListener$1$1$3$1$1", f = "EditImageActivity.kt", l = {}, m = "invokeSuspend")
public final class BlurResultCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final BlurResultHandler parentListener;
    public final Bitmap blurBitmap;

    public BlurResultCoroutine(BlurResultHandler blurResultHandler, Bitmap bitmap, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.parentListener = blurResultHandler;
        this.blurBitmap = bitmap;
    }

    // Runs the same three steps as invokeSuspend immediately on the caller's thread.
    @Override
    public final Object invoke(kotlin.coroutines.Continuation<? super kotlin.Unit> obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        BlurResultHandler parentListener = this.parentListener;
        Bitmap blurBitmap = this.blurBitmap;
        completion.getContext();
        ResultKt.throwOnFailure(unit);
        EditImageActivity activity = parentListener.outer.observer.activity;
        // Undoes, for this path, the true value that BackgroundBlurObserver set before the blur
        // started.
        activity.isSaving = false;
        ((AppCompatImageView) activity.findCachedView(R.id.imgBlur)).setImageBitmap(blurBitmap);
        EditImageActivity.finishSaving(parentListener.outer.observer.activity);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The flag is already false by the time finishSaving runs and the new bitmap is shown.
        this.parentListener.outer.observer.activity.isSaving = false;
        ((AppCompatImageView) this.parentListener.outer.observer.activity.findCachedView(R.id.imgBlur)).setImageBitmap(this.blurBitmap);
        EditImageActivity.finishSaving(this.parentListener.outer.observer.activity);
        return kotlin.Unit.INSTANCE;
    }
}
