/*
 * Installs a newly loaded bitmap as the image being edited and passes it to the activity field,
 * the view model's preview, the GPU helper and the cropper view. The activity is reached through
 * holder.this$1.this$0. The view model's refreshLiveData is fed once the preview is set, and its
 * updateLiveData is fed last, after the cropper view shows the bitmap.
 */
package app.editimage;

import android.graphics.Bitmap;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.collage.CropperView;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.slideshow.EditImageViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
   c = "com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity$initViews$1$1$1$1",
   f = "EditImageActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetEditBitmapAction extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
   public final InitViewsHolder holder;
   public final Bitmap bitmap;

   @Override
   public final Object invoke(Continuation<? super Unit> completion) {
      SetEditBitmapAction action = new SetEditBitmapAction(completion, this.holder, this.bitmap);
      Unit result = Unit.INSTANCE;
      action.invokeSuspend(result);
      return result;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      EditImageActivity activity = this.holder.this$1.this$0;
      // The same Bitmap instance is shared by the activity, the view model and the views that
      // follow.
      Bitmap editBitmap = activity.editBitmap = this.bitmap;
      EditImageViewModel viewModel = activity.editImageViewModel;
      // An unset view model ends in an UninitializedPropertyAccessException that names
      // editImageViewModel.
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
         throw null;
      }
      viewModel.previewBitmap = editBitmap;
      // This is fed only after previewBitmap is set, so anything that reacts to refreshState sees
      // the new preview.
      EditImageActivity.getViewModel(activity).refreshLiveData.j(EditImageActivity.getViewModel(this.holder.this$1.this$0).refreshState);
      jp.co.cyberagent.android.gpuimage.GPUImage gpuImage = this.holder.this$1.this$0.getGpuHelper();
      Bitmap gpuBitmap = gpuImage.c = this.bitmap;
      gpuImage.a_4.f(gpuBitmap, false);
      ((CropperView) this.holder.this$1.this$0.findCachedView(R.id.imgEditor)).setImageBitmap(this.bitmap);
      // This comes last, after the cropper view already holds the bitmap.
      EditImageActivity.getViewModel(this.holder.this$1.this$0).updateLiveData.j(EditImageActivity.getViewModel(this.holder.this$1.this$0).updateState);
      return Unit.INSTANCE;
   }

   public SetEditBitmapAction(Continuation completion, InitViewsHolder holder, Bitmap bitmap) {
      super(1, completion);
      this.holder = holder;
      this.bitmap = bitmap;
   }
}
