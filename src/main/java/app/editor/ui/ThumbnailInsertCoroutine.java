/*
 * Suspend lambda that appends one thumbnail to the text-sticker timeline strip. It builds an image
 * view whose width comes from a (bitmap, width) pair, shows the bitmap center-cropped, and adds
 * the view to the owning fragment's viewThumbText layout. invoke and invokeSuspend repeat the same
 * steps: invoke runs them directly, and invokeSuspend runs them when the coroutine machinery
 * resumes this lambda.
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

/**
 * Metadata read by coroutine debugging tools. The list l is empty because the body has no
 * suspension points.
 */
@DebugMetadata(
        c = "com.lorvevex.photovideomaker.ui.fragment.TextStickerFragment$initView$1$1$1$1",
        f = "TextStickerFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ThumbnailInsertCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    // parentCallback reaches through outer to both the thumbnail host, which supplies the context,
    // and the owning fragment, whose view holds the strip.
    public ThumbnailInsertCoroutine(ThumbnailParentCallback parentCallback, Pair sizeAndBitmap, Continuation completion) {
        super(1, completion);
        this.parentCallback = parentCallback;
        this.sizeAndBitmap = sizeAndBitmap;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        Unit unit = Unit.INSTANCE;
        ThumbnailParentCallback parent = parentCallback;
        Pair pair = sizeAndBitmap;
        // The context is read and then discarded. throwOnFailure on Unit never throws, so the body
        // runs straight through.
        completion.getContext();
        ResultKt.throwOnFailure(unit);
        AppCompatImageView thumbView = new AppCompatImageView(parent.outer.thumbHost.getContext(), null);
        // Height -1 is MATCH_PARENT, so every thumbnail fills the strip's height. A pair whose
        // second element is 120 gives a tile 120 pixels wide.
        thumbView.setLayoutParams(new LinearLayout.LayoutParams(((Number) pair.getSecond()).intValue(), -1));
        thumbView.setImageBitmap((Bitmap) pair.getFirst());
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((LinearLayout) parent.outer.owner.fragment.getFragmentView().findViewById(R.id.viewThumbText)).addView(thumbView);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure, before any view is created.
        ResultKt.throwOnFailure(result);
        AppCompatImageView thumbView = new AppCompatImageView(parentCallback.outer.thumbHost.getContext(), null);
        thumbView.setLayoutParams(new LinearLayout.LayoutParams(((Number) sizeAndBitmap.getSecond()).intValue(), -1));
        thumbView.setImageBitmap((Bitmap) sizeAndBitmap.getFirst());
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((LinearLayout) parentCallback.outer.owner.fragment.getFragmentView().findViewById(R.id.viewThumbText)).addView(thumbView);
        return Unit.INSTANCE;
    }

    public final ThumbnailParentCallback parentCallback;
    // The first element must be a Bitmap and the second a Number, as the casts require; any other
    // types cause a ClassCastException.
    public final Pair sizeAndBitmap;
}
