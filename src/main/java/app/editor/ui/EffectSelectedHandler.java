/*
 * Callback that receives a chosen CropRatio and posts it to the crop ratio LiveData of
 * CropRatioFragment's edit image view model.
 */
package app.editor.ui;

import app.editor.model.CropRatio;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EffectSelectedHandler extends Lambda<Unit> implements Function1<CropRatio, Unit> {
    public final CropRatioFragment effectFragment;

    public Unit invoke(CropRatio cropRatio) {
        Intrinsics.checkNotNullParameter(cropRatio, "it");
        // postValue can be called from any thread; observers get the value later on the main
        // thread.
        this.effectFragment.getEditImageViewModel().cropRatioLiveData.postValue(cropRatio);
        return Unit.INSTANCE;
    }

    public EffectSelectedHandler(CropRatioFragment effectFragment) {
        super(1);
        this.effectFragment = effectFragment;
    }
}
