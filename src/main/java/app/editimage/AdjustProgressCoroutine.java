/*
 * Applies one adjustment filter at a given strength to the edited image, replacing any earlier
 * filter of the same kind. The pair carries the filter and its integer slider value. invokeSuspend
 * swaps the filter into the activity's savedLayers list and rebuilds effectState as a
 * GPUImageFilterGroup over that list. It then hands the group to the GPU helper, wraps the filter
 * in a FilterAdjuster set to the value, and asks the activity to reprocess the preview. All state
 * lives in public fields of EditImageActivity, so the layer list and overlayHelper are changed in
 * place.
 */
package app.editimage;

import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import filter.adjust.FilterAdjuster;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity$updateProgressAdjust$1", f = "EditImageActivity.kt", l = {}, m = "invokeSuspend")
public final class AdjustProgressCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final EditImageActivity $this_runOnMain;
    public final Pair<GPUImageFilter, Integer> pair;

    public AdjustProgressCoroutine(EditImageActivity eia, Pair p, Continuation c) {
        super(1, c);
        this.$this_runOnMain = eia;
        this.pair = p;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        // Builds a fresh copy bound to the given completion and runs its body at once, returning
        // Unit instead of suspending.
        AdjustProgressCoroutine coroutine = new AdjustProgressCoroutine(this.$this_runOnMain, this.pair, completion);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        final EditImageActivity eia = $this_runOnMain;
        final GPUImageFilter filter = (GPUImageFilter) pair.getFirst();
        final List layer = eia.savedLayers;
        final Iterator iter = layer.iterator();

        Object found;
        // Linear search for the first layer whose class simple name equals the new filter's, so
        // layers are matched by kind, not by identity.
        while (true) {
            if (!iter.hasNext()) {
                found = null;
                break;
            }

            final Object element = iter.next();
            final GPUImageFilter it = (GPUImageFilter) element;
            if (Intrinsics.areEqual(it.getClass().getSimpleName(), filter.getClass().getSimpleName())) {
                found = element;
                break;
            }
        }
        final GPUImageFilter filterBefore = (GPUImageFilter) found;
        // Removing the match before adding means repeated slider moves replace the layer instead
        // of stacking copies; the new filter goes to the end of the list and so runs last in the
        // group.
        if (filterBefore != null)
            eia.savedLayers.remove(filterBefore);

        eia.savedLayers.add(filter);
        eia.effectState = new GPUImageFilterGroup(eia.savedLayers);
        eia.getGpuHelper().setFilter(eia.effectState);

        eia.overlayHelper = new FilterAdjuster(filter);

        FilterAdjuster adjuster = eia.overlayHelper;
        // The second pair element is read as a Number and truncated to int, e.g. a slider value of
        // 40 reaches adjust(40).
        if (adjuster != null)
            adjuster.adjust(((Number) pair.getSecond()).intValue());

        // Throws NullPointerException before reprocessing if the GPU helper is missing.
        Objects.requireNonNull(eia.getGpuHelper());
        eia.processEffectImage();
        return Unit.INSTANCE;
    }
}
