/*
 * This is the background half of CropperView.setImageBitmap when a flip flag is set. invokeSuspend
 * mirrors the source bitmap with a scale matrix, then launches ShowFlippedBitmapTask on the main
 * dispatcher to put the mirrored copy into the cropper's image view. The flip flags are read from
 * the cropper at run time, not captured at construction. invoke creates a fresh task bound to the
 * given continuation and runs its body directly.
 */
package com.lorvevex.photovideomaker.ui.customview.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(
   c = "com.lorvevex.photovideomaker.ui.customview.collage.CropperView$setImageBitmap$1$1",
   f = "CropperView.kt",
   l = {},
   m = "invokeSuspend"
)
public final class FlipBitmapTask extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
   // sourceBitmap is the image that gets mirrored. setImageBitmap passes the same bitmap for
   // targetBitmap.
   public final Bitmap sourceBitmap;
   public final CropperView cropper;
   public final Bitmap targetBitmap;

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Matrix matrix = new Matrix();
      // A scale of -1 mirrors an axis and 1 leaves it unchanged. flipHorizontal alone gives (-1,
      // 1), a left-right mirror. Both flags give (-1, -1), which matches a half turn.
      matrix.preScale((float)(this.cropper.flipHorizontal ? -1 : 1), (float)(this.cropper.flipVertical ? -1 : 1));
      // createBitmap maps the full source rectangle through the matrix and shifts the result back
      // to the origin, so a 400x300 source yields a 400x300 mirrored copy. true turns on
      // filtering.
      final Bitmap flipped = Bitmap.createBitmap(this.sourceBitmap, 0, 0, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), matrix, true);
      // The context is read only for the null check before the launch.
      Context mContext = CropperView.imageViewOf(this.cropper).getContext();

      // Shows the flipped bitmap on the main thread
      @DebugMetadata(
         c = "com.lorvevex.photovideomaker.ui.customview.collage.CropperView$setImageBitmap$1$1$1",
         f = "CropperView.kt",
         l = {},
         m = "invokeSuspend"
      )
      final class ShowFlippedBitmapTask extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
         // Sets the flipped bitmap directly on this instance instead of going through
         // invokeSuspend, with the same effect.
         @Override
         public final Object invoke(Continuation<? super Unit> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            FlipBitmapTask task = FlipBitmapTask.this;
            Bitmap bitmap = flipped;
            completion.getContext();
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            CropperView.imageViewOf(task.cropper).setImageBitmap(bitmap);
            return unit;
         }

         ShowFlippedBitmapTask(Continuation completion) {
            super(1, completion);
         }

         @Override
         public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            CropperView.imageViewOf(FlipBitmapTask.this.cropper).setImageBitmap(flipped);
            return Unit.INSTANCE;
         }
      }

      ShowFlippedBitmapTask onRun = new ShowFlippedBitmapTask(null);
      Intrinsics.checkNotNullParameter(mContext, "$this$runOnMain");
      Intrinsics.checkNotNullParameter(onRun, "onRun");
      // The display step goes to the main dispatcher because Android views must be changed on the
      // UI thread. This method returns without waiting for it.
      ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new IoCoroutine(onRun, null), 3, null);

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Continuation<? super Unit> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      FlipBitmapTask task = new FlipBitmapTask(this.sourceBitmap, completion, this.cropper, this.targetBitmap);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   public FlipBitmapTask(Bitmap sourceBitmap, Continuation completion, CropperView cropper, Bitmap targetBitmap) {
      super(1, completion);
      this.sourceBitmap = sourceBitmap;
      this.cropper = cropper;
      this.targetBitmap = targetBitmap;
   }
}
