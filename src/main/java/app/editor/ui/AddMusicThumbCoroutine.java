/*
 * Builds one thumbnail tile for a music strip from a pair of a bitmap and a pixel width, and
 * appends it to the LinearLayout with id viewThumbMusic in the fragment's root view. The context
 * comes from scope.outer.host, and the layout from scope.outer.parentScope.fragment, both reached
 * through the captured MusicThumbScope. invoke and invokeSuspend run the same steps. invoke checks
 * its completion argument and does the work itself, returning Unit, instead of creating a new
 * instance and calling invokeSuspend. Both paths touch views, so they must run on the UI thread;
 * nothing here switches threads.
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

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.fragment.MusicFragment$initView$1$1$1$1", f = "MusicFragment.kt", l = {}, m = "invokeSuspend")
public final class AddMusicThumbCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final MusicThumbScope scope;
    // The first element must be a Bitmap and the second a Number giving the width in pixels; any
    // other types fail with ClassCastException at the casts below.
    public final Pair pair;

    public AddMusicThumbCoroutine(MusicThumbScope musicThumbScope, Pair pair, Continuation continuation) {
        super(1, continuation);
        this.scope = musicThumbScope;
        this.pair = pair;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        Unit unit = Unit.INSTANCE;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        MusicThumbScope musicThumbScope = this.scope;
        Pair pair = this.pair;
        continuation.getContext();
        ResultKt.throwOnFailure(unit);
        AppCompatImageView appCompatImageView = new AppCompatImageView(musicThumbScope.outer.host.getContext(), null);
        // The width comes from pair.second, and the height is -1, which is
        // LinearLayout.LayoutParams.MATCH_PARENT, so every tile fills the strip's height; for
        // example, a pair of (bitmap, 120) yields a tile 120 pixels wide.
        appCompatImageView.setLayoutParams(new LinearLayout.LayoutParams(((Number) pair.second).intValue(), -1));
        appCompatImageView.setImageBitmap((Bitmap) pair.first);
        // CENTER_CROP scales the bitmap to cover the whole tile and trims the overflow, so a
        // bitmap whose aspect ratio differs from the tile is cropped rather than letterboxed.
        appCompatImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((LinearLayout) musicThumbScope.outer.parentScope.fragment.getRootView().findViewById(R.id.viewThumbMusic)).addView(appCompatImageView);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure; otherwise the value is ignored.
        ResultKt.throwOnFailure(obj);
        AppCompatImageView appCompatImageView = new AppCompatImageView(this.scope.outer.host.getContext(), null);
        appCompatImageView.setLayoutParams(new LinearLayout.LayoutParams(((Number) this.pair.second).intValue(), -1));
        appCompatImageView.setImageBitmap((Bitmap) this.pair.first);
        appCompatImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((LinearLayout) this.scope.outer.parentScope.fragment.getRootView().findViewById(R.id.viewThumbMusic)).addView(appCompatImageView);
        return Unit.INSTANCE;
    }
}
