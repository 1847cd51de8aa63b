/*
 * Forwards each observed pair, together with the activity, to an AdjustProgressCoroutine and
 * launches it on an IO-dispatcher scope, keeping that work off the main thread.
 */
package app.editimage;

import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import kotlinx.coroutines.CoroutineScopeKt;

public final class StickerPairObserver<T> implements androidx.lifecycle.Observer {
    public final EditImageActivity activity;

    @Override
    public void onChanged(Object o) {
        kotlin.Pair pair = (kotlin.Pair) o;
        EditImageActivity activity = this.activity;
        // The pair must be non-null; a null value throws here before anything is launched.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pair, "it");
        int defaultIndex = EditImageActivity.DEFAULT_INDEX;
        AdjustProgressCoroutine onRun = new AdjustProgressCoroutine(activity, pair, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$this$runOnIO");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onRun, "onRun");
        // A new scope is created on each change, so launches from successive changes do not depend
        // on each other.
        ViewUtils.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, null, new IoCoroutine(onRun, null), 3, null);
    }

    public StickerPairObserver(EditImageActivity activity) {
        this.activity = activity;
    }
}
