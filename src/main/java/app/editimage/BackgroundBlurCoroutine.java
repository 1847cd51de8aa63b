/*
 * Reacts to a new background setting by turning its blur level into a radius, then choosing one of
 * three ways to fill the blur view based on the setting's type ordinal. Ordinal 1 blurs the
 * setting's own bitmap and ordinal 2 paints its hex color; any other ordinal blurs the view
 * model's preview bitmap. In the two bitmap paths the blurred result goes to a callback lambda,
 * which launches a follow-up coroutine on the main dispatcher to put the bitmap into imgBlur and
 * call finishSaving. The color path launches its main-thread coroutine directly, and every nested
 * type reaches the activity through the outer coroutine's observer field.
 */
package app.editimage;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import app.video.settings.BackgroundSettings;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Suspend lambda created for each background change by BackgroundBlurObserver and run on an
 * IO-dispatcher scope; it picks the radius and the branch but makes no view calls itself.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity$backgroundListener$1$1", f = "EditImageActivity.kt", l = {}, m = "invokeSuspend")
public final class BackgroundBlurCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    // Gives this coroutine its activity and, through the outer field, gives it to every nested
    // callback as well.
    public final BackgroundBlurObserver observer;
    // The background setting being applied; its blur level, type, bitmap and colorHex are all read
    // from here.
    public final BackgroundSettings blurItem;

    public BackgroundBlurCoroutine(BackgroundBlurObserver backgroundBlurObserver, BackgroundSettings backgroundSettings, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.observer = backgroundBlurObserver;
        this.blurItem = backgroundSettings;
    }

    // Builds a fresh instance bound to the given completion and runs its body at once with Unit;
    // invokeSuspend has no suspension points, so it finishes within this call and Unit is
    // returned.
    @Override
    public final Object invoke(kotlin.coroutines.Continuation<? super kotlin.Unit> obj) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        BackgroundBlurCoroutine coroutine = new BackgroundBlurCoroutine(this.observer, this.blurItem, completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        EditImageActivity activity3;
        int radius;
        // Rethrows if the value passed in carries a failure; on a normal start it is Unit.
        ResultKt.throwOnFailure(obj);
        EditImageActivity activity = this.observer.activity;
        BackgroundSettings itemBackgroundBlur = this.blurItem;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemBackgroundBlur, "itemBackgroundBlur");
        int defaultIndex = EditImageActivity.DEFAULT_INDEX;
        // Blur level 1..4 maps to a blur radius, anything else uses the strongest one
        switch (itemBackgroundBlur.blurLevel) {
            // For example, blurLevel 3 gives radius 15, while 0 or 7 falls through to the default
            // of 30.
            case 1:
                radius = 1;
                break;
            case 2:
                radius = 8;
                break;
            case 3:
                radius = 15;
                break;
            case 4:
                radius = 22;
                break;
            default:
                radius = 30;
                break;
        }
        // The branch is chosen by enum ordinal: 1 and 2 have their own handling, and every other
        // ordinal, including 0, uses the preview bitmap.
        int i = this.blurItem.type.ordinal();
        if (i == 1) {
            bitmap = this.blurItem.bitmap;
            // Without a bitmap on the setting nothing is blurred, so imgBlur keeps its earlier
            // content and finishSaving is not reached from this branch.
            if (bitmap != null) {
                activity3 = this.observer.activity;
                kotlin.jvm.functions.Function1 blurListener2 = new BitmapBlurCoroutine(this, radius);
                // blurBitmap receives the source bitmap and radius and reports the blurred result
                // through the lambda; the timing and thread of that callback are decided inside
                // blurBitmap.
                EditImageActivity.blurBitmap(activity3, bitmap, radius, blurListener2);
            }
        } else if (i == 2) {
            EditImageActivity activity4 = this.observer.activity;
            ColorBlurCoroutine blurListener = new ColorBlurCoroutine(this, null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity4, "$this$runOnMain");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(blurListener, "onRun");
            kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher2 = kotlinx.coroutines.Dispatchers.getDefault();
            // A color needs no blurring, so the view update goes straight to a scope on the main
            // dispatcher, where view calls must run.
            ViewUtils.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, null, new IoCoroutine(blurListener, null), 3, null);
        } else {
            // The default branch blurs the view model's current preview instead of a bitmap on the
            // setting; if there is no preview yet, nothing happens.
            bitmap = EditImageActivity.getViewModel(this.observer.activity).previewBitmap;
            if (bitmap != null) {
                activity3 = this.observer.activity;
                kotlin.jvm.functions.Function1 blurListener3 = new BlurResultHandler(this, radius);
                EditImageActivity.blurBitmap(activity3, bitmap, radius, blurListener3);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    // Main-thread step of the color branch: it clears any blurred bitmap from imgBlur, fills the
    // view's background with the setting's color and then calls finishSaving.
    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity$backgroundListener$1$1$2", f = "EditImageActivity.kt", l = {}, m = "invokeSuspend")
    public static final class ColorBlurCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
        public final BackgroundBlurCoroutine outer;

        public ColorBlurCoroutine(BackgroundBlurCoroutine outer, kotlin.coroutines.Continuation continuation) {
            super(1, continuation);
            this.outer = outer;
        }

        // Performs the same view updates as invokeSuspend straight away; the completion is only
        // null-checked and has its context read.
        @Override
        public final Object invoke(kotlin.coroutines.Continuation<? super kotlin.Unit> obj) {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
            BackgroundBlurCoroutine outer = this.outer;
            completion.getContext();
            ResultKt.throwOnFailure(unit);
            ((AppCompatImageView) outer.observer.activity.findCachedView(R.id.imgBlur)).setImageBitmap(null);
            ((AppCompatImageView) outer.observer.activity.findCachedView(R.id.imgBlur))
                    .setBackgroundColor(Color.parseColor(outer.blurItem.colorHex));
            EditImageActivity.finishSaving(outer.observer.activity);
            return unit;
        }

        // setImageBitmap(null) comes first so a bitmap left from an earlier blur cannot cover the
        // new background color; Color.parseColor throws IllegalArgumentException on a colorHex it
        // cannot parse, which stops the method before finishSaving.
        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            ((AppCompatImageView) this.outer.observer.activity.findCachedView(R.id.imgBlur)).setImageBitmap(null);
            ((AppCompatImageView) this.outer.observer.activity.findCachedView(R.id.imgBlur))
                    .setBackgroundColor(Color.parseColor(this.outer.blurItem.colorHex));
            EditImageActivity.finishSaving(this.outer.observer.activity);
            return kotlin.Unit.INSTANCE;
        }
    }

    // Callback for the setting-bitmap branch: it takes the blurred bitmap and posts a
    // BlurImageCoroutine to the main dispatcher so the view is updated on the UI thread.
    public static final class BitmapBlurCoroutine extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Bitmap, kotlin.Unit> {
        public final BackgroundBlurCoroutine outer;

        public BitmapBlurCoroutine(BackgroundBlurCoroutine outer, int radius) {
            super(1);
            this.outer = outer;
        }

        @Override
        public kotlin.Unit invoke(Bitmap obj) {
            Bitmap bitmap = (Bitmap) obj;
            // The blurred result must be non-null; a null throws here before anything is launched.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "bitmapBlur");
            EditImageActivity activity = this.outer.observer.activity;
            BlurImageCoroutine onRun = new BlurImageCoroutine(this, bitmap, null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$this$runOnMain");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onRun, "onRun");
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            ViewUtils.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, null, new IoCoroutine(onRun, null), 3, null);
            return kotlin.Unit.INSTANCE;
        }
    }

    // Callback for the preview-bitmap branch; it follows the same flow as BitmapBlurCoroutine but
    // posts a BlurResultCoroutine, which also clears isSaving.
    public static final class BlurResultHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Bitmap, kotlin.Unit> {
        public final BackgroundBlurCoroutine outer;

        public BlurResultHandler(BackgroundBlurCoroutine outer, int radius) {
            super(1);
            this.outer = outer;
        }

        @Override
        public kotlin.Unit invoke(Bitmap obj) {
            Bitmap bitmap = (Bitmap) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "bitmapBlur");
            EditImageActivity activity = this.outer.observer.activity;
            BlurResultCoroutine onRun = new BlurResultCoroutine(this, bitmap, null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$this$runOnMain");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onRun, "onRun");
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            ViewUtils.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, null, new IoCoroutine(onRun, null), 3, null);
            return kotlin.Unit.INSTANCE;
        }
    }
}
