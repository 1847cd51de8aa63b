/*
 * Applies a lookup-table colour filter chosen through FilterData to the edited image.
 * invokeSuspend removes every existing LutFilter from the activity's savedLayers, decodes the
 * matching LUT image from the app assets and appends a new LutFilter. It then rebuilds the
 * GPUImageFilterGroup and the GPU helper's filter, sets a FilterAdjuster to the intensity times
 * 100, and reprocesses the preview. FilterObserver creates this coroutine and supplies the
 * activity through its owner field.
 */
package app.editimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.editor.model.FilterData;
import filter.LutFilter;
import filter.adjust.FilterAdjuster;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity$filterListener$1$1", f = "EditImageActivity.kt", l = {}, m = "invokeSuspend")
public final class ApplyFilterCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final FilterData $filterData;
    public final FilterObserver owner;

    public ApplyFilterCoroutine(FilterObserver owner, FilterData filterData, Continuation completion) {
        super(1, completion);
        this.owner = owner;
        this.$filterData = filterData;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        // Creates a copy tied to the completion and runs its body synchronously, returning Unit.
        ApplyFilterCoroutine coroutine = new ApplyFilterCoroutine(this.owner, this.$filterData, completion);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The whole body sits in one try so that any Throwable, including the checked exception
        // AssetManager.open can throw, leaves through rethrow unchanged.
        try {
            final LutFilter lut;

            ResultKt.throwOnFailure(result);

        // Apply Filter to imageView
        final EditImageActivity eia = this.owner.activity;

        final List layer = eia.savedLayers;
        // Matches are collected first and removed afterwards, because removing from the list while
        // iterating it would throw ConcurrentModificationException; after removeAll no LutFilter
        // is left, so only the new one is active.
        final ArrayList maskers = new ArrayList();
        final Iterator iter = layer.iterator();

        while (iter.hasNext()) {
            final Object element = iter.next();
            if (element instanceof LutFilter)
                maskers.add(element);
        }

        eia.savedLayers.removeAll(maskers);

        // Find filename in lut path
        final String path = (this.$filterData.intensity == 0.0F) ?
                "lut/DEFAULT.jpg" :
                "lut/" + this.$filterData.lutName + ".jpg";
        // The path above uses the DEFAULT table when intensity is exactly 0.0F and lutName
        // otherwise, e.g. lutName "warm" gives lut/warm.jpg.
        lut = new LutFilter();
        final Bitmap tmp = BitmapFactory.decodeStream(this.owner.activity.getAssets().open(path));
        lut.setBitmap(tmp);

        // Add lut filter to layer
        this.owner.activity.savedLayers.add(lut);
        eia.effectState = new GPUImageFilterGroup(this.owner.activity.savedLayers);
        this.owner.activity.getGpuHelper().setFilter(this.owner.activity.effectState);
        this.owner.activity.overlayHelper = new FilterAdjuster(lut);

        FilterAdjuster adjuster = this.owner.activity.overlayHelper;
        // Intensity is multiplied by 100 and truncated: 0.75 becomes 75, 0.999 becomes 99.
        adjuster.adjust((int)(this.$filterData.intensity * 100));
        this.owner.activity.processEffectImage();
        return Unit.INSTANCE;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Passes checked exceptions from opening the asset through unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as-is; the
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
