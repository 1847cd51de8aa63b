/*
 * Coroutine body that adds one thumbnail to the effect preview strip. invoke starts the body with
 * Unit, and invokeSuspend builds an image view from thumbPair and appends it to the
 * viewImagePreview LinearLayout of the fragment reached through parentScope. Because the body
 * creates and attaches a view, it has to run on the main thread.
 */
package app.editor.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;


import com.lorvevex.photovideomaker.R;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.lorvevex.photovideomaker.ui.fragment.EffectFragment$initView$4$3$1$1$1",
   f = "EffectFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class EffectThumbCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {

   // Gives access to the parent view's context and to the fragment whose content view holds the
   // strip.
   public final ThumbnailFrameTask parentScope;

   // Read in invokeSuspend as follows: o, cast to Number, is the width in pixels, and n, cast to
   // Bitmap, is the image shown.
   public final kotlin.Pair thumbPair;

   public EffectThumbCoroutine(ThumbnailFrameTask parentScope, kotlin.Pair thumbPair, kotlin.coroutines.Continuation completion) {
      super(1, completion);
      this.parentScope = parentScope;
      this.thumbPair = thumbPair;
   }

   // Runs the body right away on this instance for the given completion
   @Override
   public final Object invoke(Object completionArg) {
      kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) completionArg;
      Intrinsics.checkNotNullParameter(completion, "completion");
      completion.getContext();
      return i(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows the failure if the resumed result is one, so no view is built for a failed step.
      ResultKt.throwOnFailure(result);
      AppCompatImageView imageView = new AppCompatImageView(this.parentScope.outer.parentView.getContext(), null);
      // -1 is MATCH_PARENT, so each thumbnail fills the strip's height while its width comes from
      // the pair. For example, o = 120 gives a 120 px wide tile.
      imageView.setLayoutParams((new LinearLayout.LayoutParams(((Number) this.thumbPair.o).intValue(), -1)));
      imageView.setImageBitmap((Bitmap) this.thumbPair.n);
      // CENTER_CROP fills the fixed tile without distortion by cutting off whatever overflows.
      // addView on the next line appends, so tiles appear in the order these bodies run.
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      ((LinearLayout) this.parentScope.outer.holder.fragment.getContentView().findViewById(R.id.viewImagePreview)).addView(imageView);
      return kotlin.Unit.INSTANCE;
   }
}
