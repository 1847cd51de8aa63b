/*
 * This is the main-thread half of CropperView.setImageBitmap when neither flip flag is set: it
 * hands the bitmap, unchanged, to the cropper's image view. invoke and invokeSuspend do the same
 * assignment. invoke uses this instance's fields directly rather than building a new task, so
 * running one instance twice sets the same bitmap twice.
 */
package com.lorvevex.photovideomaker.ui.customview.collage;

import android.graphics.Bitmap;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "com.lorvevex.photovideomaker.ui.customview.collage.CropperView$setImageBitmap$1$2",
   f = "CropperView.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetBitmapTask extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
   public final CropperView cropper;
   // This is the bitmap exactly as given to setImageBitmap, which returns early on null before
   // creating this task.
   public final Bitmap image;

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      CropperView.imageViewOf(this.cropper).setImageBitmap(this.image);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Continuation<? super Unit> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      CropperView view = this.cropper;
      Bitmap bitmap = this.image;
      completion.getContext();
      Unit unit = Unit.INSTANCE;
      ResultKt.throwOnFailure(unit);
      CropperView.imageViewOf(view).setImageBitmap(bitmap);
      return unit;
   }

   public SetBitmapTask(Continuation completion, CropperView cropper, Bitmap image) {
      super(1, completion);
      this.cropper = cropper;
      this.image = image;
   }
}
