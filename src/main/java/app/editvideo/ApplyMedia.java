/*
 * Finishes slide setup on the main thread after InitSlideCoroutine has loaded or kept the media.
 * It sets a 1:1 aspect ratio, refreshes the seek bar and prepares the slides. It then draws the
 * frame at the returned start position and passes PlayFirstClip as the callback. The outer
 * coroutine's activity and media list are shared with it, as is the BooleanRef flag that
 * InitSlideCoroutine set.
 */
package app.editvideo;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity$onInitSlide$1$1", f = "EditVideoActivity.kt", l = {}, m = "invokeSuspend")
public final class ApplyMedia extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {

    // Set by InitSlideCoroutine: true when the view model was empty and the media list was just
    // installed, false when existing media was kept; PlayFirstClip reads it later.
    public final BooleanRef playWhenReadyRef;
    public final InitSlideCoroutine outer;

    public ApplyMedia(InitSlideCoroutine outer, BooleanRef r, Continuation continuation) {
        super(1, continuation);
        this.outer = outer;
        this.playWhenReadyRef = r;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        EditVideoActivity.getViewModel(outer.activity).setAspectRatio(1, 1);
        outer.activity.updateSeekBarPosition();
        InitSlideCoroutine p = this.outer;
        // The flag and the same media list decide how slides are prepared; the returned position
        // is where the first frame is drawn.
        int startPosition = p.activity.prepareSlides(this.playWhenReadyRef.element, p.mediaList);
        this.outer.activity.updateFrameAt(startPosition, new PlayFirstClip(this));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        // Builds a fresh instance tied to the given completion and runs its body directly,
        // returning Unit.
        ApplyMedia applyMedia = new ApplyMedia(this.outer, this.playWhenReadyRef, completion);
        Unit unit = Unit.INSTANCE;
        applyMedia.invokeSuspend(unit);
        return unit;
    }
}
