/*
 * Coroutine body that loads the image at imagePath with Glide, with disk caching off, and hands
 * the result to a local callback. The callback rescales the bitmap by the larger of the two 1000
 * px ratios, stores it in the background model's p field when its n field is IMAGE, republishes
 * the model through backgroundLiveData and passes the scaled bitmap to the fragment's
 * onBitmapLoaded.
 */
package app.editor.ui;

import android.graphics.Bitmap;

import app.slideshow.EditImageViewModel;
import app.slideshow.core.media.BitmapReadyListener;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.fragment.ImageBackgroundFragment$loadListBitmapBlur$1", f = "ImageBackgroundFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadBlurBitmapCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
  public final ImageBackgroundFragment fragment;
  public final String imagePath;

  @Override
  public final Object invoke(Continuation<? super Unit> completion) {
    // invoke builds a fresh instance bound to the given continuation and runs its body at once, so
    // the request is started on the calling thread.
    LoadBlurBitmapCoroutine coroutine = new LoadBlurBitmapCoroutine(this.fragment, this.imagePath, completion);
    coroutine.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    String imagePath = this.imagePath;

    // Scales the loaded bitmap so that both sides reach at least 1000 px and uses it as the image background.
    final class BitmapCallback extends Lambda<Unit> implements Function1<Bitmap, Unit> {
      @Override
      public Unit invoke(Bitmap bitmap) {
        if (bitmap != null) {
          // The larger ratio wins: a 2000x500 bitmap gives max(0.5, 2.0) = 2.0 and becomes
          // 4000x1000.
          float scale = Math.max(1000.0F / bitmap.getWidth(), 1000.0F / bitmap.getHeight());
          // Products are truncated to int, so a side can land just under the exact scaled size.
          Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
                  (int) (bitmap.getHeight() * scale), true);
          EditImageViewModel editImageViewModel = ImageBackgroundFragment.getEditImageViewModel(LoadBlurBitmapCoroutine.this.fragment);
          Objects.requireNonNull(editImageViewModel);
          s1.a.a.c.a backgroundModel = editImageViewModel.backgroundModel;
          // When n is not IMAGE the model is still republished and the fragment notified, only
          // without storing the new bitmap.
          if (backgroundModel.n == s1.a.a.d.a.IMAGE) {
            backgroundModel.p = scaledBitmap;
          }
          editImageViewModel.backgroundLiveData.j(backgroundModel);
          ImageBackgroundFragment.onBitmapLoaded(LoadBlurBitmapCoroutine.this.fragment, scaledBitmap);
        }
        return Unit.INSTANCE;
      }

      public BitmapCallback() {
        super(1);
      }
    }
    BitmapCallback callBack = new BitmapCallback();
    com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(VideoMakerApplication.getAppContext()).d();
    // The load source is written straight into the builder before the options are applied.
    requestBuilder.S = imagePath;
    requestBuilder.V = true;
    // DiskCacheStrategy.NONE means every load reads the file again instead of a cached copy.
    com.bumptech.glide.RequestBuilder request = requestBuilder.b(new com.bumptech.glide.request.RequestOptions().g(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE));
    request.z(new BitmapReadyListener(callBack));
    // Starts the request; invokeSuspend returns Unit without waiting for the bitmap.
    request.H();
    return Unit.INSTANCE;
  }

  public LoadBlurBitmapCoroutine(ImageBackgroundFragment fragment, String imagePath, Continuation cont) {
    super(1, cont);
    this.fragment = fragment;
    this.imagePath = imagePath;
  }
}
