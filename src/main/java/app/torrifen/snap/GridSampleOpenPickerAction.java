/*
 * Zero-argument callback that opens the photo picker for the chosen grid sample.
 * GridSampleStorageChecker passes it to showInterstitialThen, so the picker opens after that step.
 */
package app.torrifen.snap;

import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;
import com.lorvevex.photovideomaker.ui.torrifen.GridSampleActivity;

import app.data.ItemSample;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GridSampleOpenPickerAction extends Lambda<Unit> implements Function0<Unit> {
    public final GridSampleActivity activity;
    public final ItemSample data;

    public GridSampleOpenPickerAction(GridSampleActivity gridSampleActivity, ItemSample itemSample) {
        super(0);
        this.activity = gridSampleActivity;
        this.data = itemSample;
    }

    @Override
    public Unit invoke() {
        PickPhotoActivity.Companion.start(this.activity, this.data);
        return Unit.INSTANCE;
    }
}
