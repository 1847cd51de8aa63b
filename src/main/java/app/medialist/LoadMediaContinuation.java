/*
 * Puts the photo picker's loaded mediaFolders into its folder adapter. invoke and invokeSuspend do
 * the same update: invoke runs it inline for the given completion without creating a new instance,
 * and invokeSuspend runs it when the coroutine is resumed. Either one throws an
 * uninitialized-property exception if mMediaFolderAdapter has not been set yet.
 */
package app.medialist;

import app.base.ItemListAdapter;
import kotlin.ResultKt;

import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;

/* compiled from: PickPhotoActivity.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity$loadMediaData$1$1$1", f = "PickPhotoActivity.kt", l = {}, m = "invokeSuspend")
public final class LoadMediaContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final LoadMediaScope outer;

    public LoadMediaContinuation(LoadMediaScope loadMediaScope, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.outer = loadMediaScope;
    }

    @Override
    public final Object invoke(kotlin.coroutines.Continuation<? super kotlin.Unit> obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        LoadMediaScope loadMediaScope = this.outer;
        // The context is read but not used; the update below runs synchronously.
        completion.getContext();
        // Unit is never a failure result, so this check passes every time.
        ResultKt.throwOnFailure(unit);
        PickPhotoActivity activity = loadMediaScope.this$1.this$0;
        ItemListAdapter adapter = activity.mMediaFolderAdapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mMediaFolderAdapter");
            throw null;
        }
        adapter.setItems(activity.mediaFolders);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value before the adapter is touched. Otherwise the update is
        // the same one invoke performs.
        ResultKt.throwOnFailure(obj);
        PickPhotoActivity activity = this.outer.this$1.this$0;
        ItemListAdapter adapter = activity.mMediaFolderAdapter;
        if (adapter != null) {
            adapter.setItems(activity.mediaFolders);
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mMediaFolderAdapter");
        throw null;
    }
}
