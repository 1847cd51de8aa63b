/*
 * Loads an image from a path with Glide, inside a coroutine suspend lambda, and uses it as the
 * video editor's background. invoke builds a fresh loader bound to the given continuation and runs
 * its body directly, which starts an uncached bitmap load and returns at once. The bitmap arrives
 * later through a listener callback, which resizes it, stores it in the view model's background
 * settings when the type is IMAGE, republishes the settings and sets the fragment's preview on the
 * main thread.
 */
package app.editor.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.media.ArgbBitmapListener;
import app.slideshow.EditVideoViewModel;
import app.video.settings.BackgroundSettings;
import app.video.types.BackgroundType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackgroundBlurLoader extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final BackgroundFragment fragment;
    public final String path;

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        BackgroundBlurLoader loader = new BackgroundBlurLoader(fragment, path, completion);
        Unit result = Unit.INSTANCE;
        loader.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result holds a failure, as Kotlin suspend lambda bodies do.
        ResultKt.throwOnFailure(result);
        String path = this.path;
        final class BitmapCallback extends Lambda<Unit> implements Function1<Bitmap, Unit> {
            @Override
            public Unit invoke(Bitmap bitmap) {
                if (bitmap != null) {
                    // Scale so that the shorter side becomes 1000 px.
                    float scale = Math.max(1000.0F / bitmap.getWidth(), 1000.0F / bitmap.getHeight());
                    // A 2000 by 4000 image gets scale max(0.5, 0.25) = 0.5 and becomes 1000 by
                    // 2000; a 500 by 800 image gets 2 and becomes 1000 by 1600, so small images
                    // are enlarged.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
                            (int) (bitmap.getHeight() * scale), true);
                    EditVideoViewModel viewModel = BackgroundBlurLoader.this.fragment.editVideoViewModel;
                    BackgroundSettings settings = viewModel.textFormat;
                    if (settings.type == BackgroundType.IMAGE) {
                        settings.bitmap = scaledBitmap;
                    }
                    // Posted whatever the type, so observers are notified even when the bitmap was
                    // not stored.
                    viewModel.textStyleLiveData.postValue(settings);
                    // Posting to the main looper keeps the preview update on the UI thread,
                    // whichever thread delivers the callback.
                    new Handler(Looper.getMainLooper()).post(() -> BackgroundBlurLoader.this.fragment.setPreviewBitmap(scaledBitmap));
                }
                return Unit.INSTANCE;
            }

            public BitmapCallback() {
                super(1);
            }
        }
        BitmapCallback callback = new BitmapCallback();
        RequestBuilder<Bitmap> request = Glide.with(VideoMakerApplication.getAppContext()).asBitmap().load(path);
        // Disk caching is turned off for this request.
        RequestBuilder<Bitmap> requestWithOptions = request.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
        requestWithOptions.listener(new ArgbBitmapListener(callback));
        // The returned future is not kept, so the result is seen only through the listener.
        requestWithOptions.submit();
        return Unit.INSTANCE;
    }

    public BackgroundBlurLoader(BackgroundFragment fragment, String path, Continuation completion) {
        super(1, completion);
        this.fragment = fragment;
        this.path = path;
    }
}
