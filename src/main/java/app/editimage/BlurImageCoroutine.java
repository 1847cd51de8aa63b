/*
 * Final main-thread step of the setting-bitmap blur path: it puts the blurred bitmap into imgBlur
 * and then calls finishSaving on the activity. BitmapBlurCoroutine creates it with the bitmap
 * returned by blurBitmap, and the activity is reached through the parent listener's outer
 * coroutine and that coroutine's observer.
 */
package app.editimage;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import kotlin.ResultKt;
import app.editimage.BackgroundBlurCoroutine.BitmapBlurCoroutine;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity$backgroundListener$1$1$1$1$1", f = "EditImageActivity.kt", l = {}, m = "invokeSuspend")
public final class BlurImageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    // Used only to reach the activity, through outer.observer.
    public final BitmapBlurCoroutine parentListener;
    // The result that has already been blurred; it is set on the view exactly as received.
    public final Bitmap blurBitmap;

    public BlurImageCoroutine(BitmapBlurCoroutine bitmapBlurCoroutine, Bitmap bitmap, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.parentListener = bitmapBlurCoroutine;
        this.blurBitmap = bitmap;
    }

    // Has the same effect as invokeSuspend, carried out immediately on the calling thread; the
    // completion is only null-checked and has its context read.
    @Override
    public final Object invoke(kotlin.coroutines.Continuation<? super kotlin.Unit> obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        BitmapBlurCoroutine parentListener = this.parentListener;
        Bitmap blurBitmap = this.blurBitmap;
        completion.getContext();
        ResultKt.throwOnFailure(unit);
        ((AppCompatImageView) parentListener.outer.observer.activity.findCachedView(R.id.imgBlur)).setImageBitmap(blurBitmap);
        EditImageActivity.finishSaving(parentListener.outer.observer.activity);
        return unit;
    }

    // Unlike BlurResultCoroutine, this path does not reset isSaving itself; it only shows the
    // bitmap and calls finishSaving.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((AppCompatImageView) this.parentListener.outer.observer.activity.findCachedView(R.id.imgBlur)).setImageBitmap(this.blurBitmap);
        EditImageActivity.finishSaving(this.parentListener.outer.observer.activity);
        return kotlin.Unit.INSTANCE;
    }
}
