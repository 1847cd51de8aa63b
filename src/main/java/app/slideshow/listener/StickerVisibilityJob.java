/*
 * Shows or hides each sticker view in the slideshow's sticker container according to a playback
 * time. A child stays visible only if a sticker with the same id is in the view model's list and
 * the time lies within that sticker's start and end, both inclusive. Views with no matching
 * sticker are hidden. It runs as a Kotlin suspend lambda whose body never suspends: invoke builds
 * a fresh job with the given continuation and runs the body straight away.
 */
package app.slideshow.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.editor.model.StickerInfo;
import app.slideshow.SlideShowViewModel;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity$updateStickerView$1", f = "ImageSlideShowActivity.kt", l = {}, m = "invokeSuspend")
public final class StickerVisibilityJob extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final ImageSlideShowActivity activity;

    // Time tested against each sticker's range, in the same units as StickerInfo.startTime and
    // endTime.
    public final long startTime;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Bypasses coroutine dispatch: a new job is created and its body runs directly on the
        // caller's thread, returning Unit.
        StickerVisibilityJob job = new StickerVisibilityJob(this.activity, this.startTime, completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // This loop changes view visibility, so it has to run on the main thread.
        ViewGroup stickerContainer = (FrameLayout) this.activity.findCachedView(R.id.stickerContainer);
        Intrinsics.checkNotNullExpressionValue(stickerContainer, "stickerContainer");
        int childCount = stickerContainer.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childView = stickerContainer.getChildAt(index);
            Intrinsics.checkExpressionValueIsNotNull(childView, "getChildAt(index)");
            // The view model is looked up again for every child, and the sticker list is scanned
            // linearly, so the cost grows with children times stickers.
            SlideShowViewModel viewModel = ImageSlideShowActivity.getViewModel(this.activity);
            long time = this.startTime;
            int id = childView.getId();
            // Find the sticker that belongs to this child view
            Iterator<Pair<StickerInfo, Bitmap>> it = viewModel.stickers.iterator();
            Pair<StickerInfo, Bitmap> next;
            while (true) {
                // The first sticker whose id equals the view's id is used. If none matches, next
                // is null.
                if (it.hasNext()) {
                    next = it.next();
                    StickerInfo stickerInfo = next.getFirst();
                    if (stickerInfo.id == id) {
                        break;
                    }
                } else {
                    next = null;
                    break;
                }
            }
            boolean isVisible = false;
            if (next != null) {
                StickerInfo stickerInfo = next.getFirst();
                // Example: a sticker spanning 2000 to 5000 is shown at 2000 and at 5000, and
                // hidden at 5001.
                if (time >= stickerInfo.startTime && time <= stickerInfo.endTime) {
                    isVisible = true;
                }
            }
            int i = isVisible ? 0 : 8;
            childView.setVisibility(i);
        }
        return Unit.INSTANCE;
    }

    public StickerVisibilityJob(ImageSlideShowActivity activity, long startTime, Continuation continuation) {
        super(1, continuation);
        this.activity = activity;
        this.startTime = startTime;
    }
}
