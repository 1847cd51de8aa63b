/*
 * Coroutine body that appends one preview thumbnail to the split screen's image strip. The pair
 * carries the bitmap and its width in pixels. An AppCompatImageView is built with that width, the
 * parent's full height and center-crop scaling, then added to the viewImagePreview layout. Because
 * it creates and attaches views, it has to run on the Android main thread.
 */
package app.editor.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvevex.photovideomaker.R;


import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.fragment.SplitFragment$initView$3$4$1$1$1", f = "SplitFragment.kt", l = {}, m = "invokeSuspend")
public final class SplitPreviewInsertJob extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final PreviewScope scope;
    public final Pair pair;

    @Override
    public final Object invoke(Object completion) {
        Unit unit = Unit.INSTANCE;
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        PreviewScope previewScope = this.scope;
        Pair previewPair = this.pair;
        continuation.getContext();
        ResultKt.throwOnFailure(unit);
        AppCompatImageView imageView = new AppCompatImageView(previewScope.owner.hostView.getContext(), null);
        // The width comes from pair.second and the height -1 is MATCH_PARENT; for example, a pair
        // of (bitmap, 120) gives a 120-pixel-wide tile as tall as the strip.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(((Number) previewPair.second).intValue(), -1));
        imageView.setImageBitmap((Bitmap) previewPair.first);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((LinearLayout) previewScope.owner.holder.fragment.getViewFragment().findViewById(R.id.viewImagePreview)).addView(imageView);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure, so no view is added after an error.
        ResultKt.throwOnFailure(result);
        AppCompatImageView imageView = new AppCompatImageView(this.scope.owner.hostView.getContext(), null);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(((Number) this.pair.second).intValue(), -1));
        imageView.setImageBitmap((Bitmap) this.pair.first);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((LinearLayout) this.scope.owner.holder.fragment.getViewFragment().findViewById(R.id.viewImagePreview)).addView(imageView);
        return Unit.INSTANCE;
    }

    public SplitPreviewInsertJob(PreviewScope previewScope, Pair pair, Continuation continuation) {
        super(1, continuation);
        this.scope = previewScope;
        this.pair = pair;
    }
}
