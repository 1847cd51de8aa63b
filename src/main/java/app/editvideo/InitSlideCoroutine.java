/*
 * Starts slide setup for a given media list. If the view model has no media yet, it installs the
 * list in both the view model and its timeline, rebuilds the clips, reports the change and
 * reapplies the current transition as the filter. Otherwise it keeps the existing media and
 * restarts the play loop. The branch taken is recorded in a BooleanRef. ApplyMedia is then
 * launched on the main dispatcher with that flag to do the UI work.
 */
package app.editvideo;

import app.slideshow.EditVideoViewModel;
import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import app.slideshow.render.SlideTimeline;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;

import java.util.ArrayList;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity$onInitSlide$1", f = "EditVideoActivity.kt", l = {}, m = "invokeSuspend")
public final class InitSlideCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {

    // Installed only when the view model is empty, but always read by ApplyMedia when it prepares
    // slides.
    public final ArrayList mediaList;
    public final EditVideoActivity activity;

    public InitSlideCoroutine(EditVideoActivity activity, ArrayList arrayList, Continuation continuation) {
        super(1, continuation);
        this.activity = activity;
        this.mediaList = arrayList;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Starts as true, meaning the media was freshly installed; the else branch sets it to
        // false, meaning the existing media was kept.
        BooleanRef rVar = new BooleanRef();
        rVar.element = true;
        if (EditVideoActivity.getViewModel(activity).isMediaEmpty()) {
            EditVideoViewModel viewModel = EditVideoActivity.getViewModel(activity);
            ArrayList mediaList = this.mediaList;
            // The same list object is assigned to both the view model and the timeline, so both
            // see the same items.
            viewModel.mediaDataModelList = mediaList;
            SlideTimeline timeline = viewModel.editVideoDataContainer;
            timeline.mediaDataModels = mediaList;
            // The clips are rebuilt only after the timeline has the new list; rebuilding earlier
            // would use the old one.
            timeline.rebuildClips();
            viewModel.onMediaListChanged();
            viewModel.editVideoDataContainer.setFilter(viewModel.currentTransition);
        } else {
            // Existing media is left unchanged, and playback resumes through the play loop.
            rVar.element = false;
            EditVideoActivity.getViewModel(activity).startPlayLoop();
        }

        ApplyMedia function0 = new ApplyMedia(this, rVar, null);
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        // The UI steps need the main thread, so they run in a separate launch on the main
        // dispatcher; this body returns without waiting for them.
        ViewUtils.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, null, new IoCoroutine(function0, null), 3, null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        // Builds a fresh instance tied to the given completion and runs its body directly,
        // returning Unit.
        InitSlideCoroutine coroutine = new InitSlideCoroutine(this.activity, this.mediaList, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
