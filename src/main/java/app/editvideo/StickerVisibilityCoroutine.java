/*
 * Coroutine body that shows or hides every sticker view in the sticker container for a given time
 * in milliseconds. Each child view is matched to a sticker entry in the view model when the view
 * id equals the sticker's id. That entry's start and end times then decide whether the view is
 * visible. invoke builds a fresh instance with the same activity and time and runs its body
 * directly with Unit.
 */
package app.editvideo;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import app.slideshow.EditVideoViewModel;
import app.editor.model.StickerInfo;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity$updateStickerView$1", f = "EditVideoActivity.kt", l = {}, m = "invokeSuspend")
public final class StickerVisibilityCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final EditVideoActivity this$0;
    public final long timeMs;

    public StickerVisibilityCoroutine(EditVideoActivity editVideoActivity, long j, Continuation continuation) {
        super(1, continuation);
        this.this$0 = editVideoActivity;
        this.timeMs = j;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ViewGroup stickerContainer = (FrameLayout) this.this$0.findCachedView(R.id.stickerContainer);
        int childCount = stickerContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = stickerContainer.getChildAt(i);
            EditVideoViewModel viewModel = EditVideoActivity.getViewModel(this.this$0);
            long timeMs = this.timeMs;
            int id = childAt.getId();
            Pair<StickerInfo, Bitmap> found = null;
            // The search is linear over stickerList for every child, so the cost is children times
            // stickers; the first entry with a matching id wins.
            for (Pair<StickerInfo, Bitmap> pair : viewModel.stickerList) {
                if (pair.getFirst().id == id) {
                    found = pair;
                    break;
                }
            }
            // A sticker is shown only while the time lies within its range
            boolean visible;
            if (found != null) {
                StickerInfo sticker = found.getFirst();
                // Both ends are inclusive: a sticker with start 1000 and end 3000 is visible at
                // 1000 and at 3000, and hidden at 3001.
                visible = timeMs >= sticker.startTime && timeMs <= sticker.endTime;
            } else {
                // A view with no matching sticker entry is hidden.
                visible = false;
            }
            // 0 is VISIBLE and 8 is GONE, so hidden stickers take no layout space.
            childAt.setVisibility(visible ? 0 : 8);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        Continuation<? super Unit> completion = continuation;
        return new StickerVisibilityCoroutine(this.this$0, this.timeMs, completion).invokeSuspend(Unit.INSTANCE);
    }
}
