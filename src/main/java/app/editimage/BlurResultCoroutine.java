package app.editimage;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.base.ViewUtils;
import app.editimage.BackgroundBlurCoroutine.BlurResultHandler;

@x1.o.j.a.e(c = "com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity$backgroundListener$1$1$3$1$1", f = "EditImageActivity.kt", l = {}, m = "invokeSuspend")
public final class BlurResultCoroutine extends x1.o.j.a.h implements x1.q.b.l<x1.o.d_2<? super x1.l>, Object> {
    public final BlurResultHandler parentListener;
    public final Bitmap blurBitmap;

    public BlurResultCoroutine(BlurResultHandler blurResultHandler, Bitmap bitmap, x1.o.d_2 continuation) {
        super(1, continuation);
        this.parentListener = blurResultHandler;
        this.blurBitmap = bitmap;
    }

    @Override
    public final Object g(Object obj) {
        x1.l unit = x1.l.a;
        x1.o.d_2 completion = (x1.o.d_2) obj;
        x1.q.c.j.e(completion, "completion");
        BlurResultHandler parentListener = this.parentListener;
        Bitmap blurBitmap = this.blurBitmap;
        completion.getContext();
        ViewUtils.throwOnFailure(unit);
        EditImageActivity activity = parentListener.outer.observer.activity;
        // isSaving is cleared before the bitmap is set and before finishSaving, the same order as
        // in i.
        activity.isSaving = false;
        ((AppCompatImageView) activity.findCachedView(R.id.imgBlur)).setImageBitmap(blurBitmap);
        EditImageActivity.finishSaving(parentListener.outer.observer.activity);
        return unit;
    }

    @Override
    public final Object i(Object obj) {
        ViewUtils.throwOnFailure(obj);
        this.parentListener.outer.observer.activity.isSaving = false;
        ((AppCompatImageView) this.parentListener.outer.observer.activity.findCachedView(R.id.imgBlur)).setImageBitmap(this.blurBitmap);
        EditImageActivity.finishSaving(this.parentListener.outer.observer.activity);
        return x1.l.a;
    }
}
