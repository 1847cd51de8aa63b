/*
 * Reacts to a selected filter item by building its GPU filter and storing it as the activity's
 * current layer. When the item's type is NONE, it also prunes the saved layers, hands the GPU
 * helper either the remaining layers as one group or the current layer alone, and reprocesses the
 * effect image. Other types only update currentLayer.
 */
package app.editimage;

import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import java.util.ArrayList;

import app.editor.model.FilterItem;
import app.image.GpuFilterFactory;
import filter.LutFilter;

public final class ImageStateObserver<T> implements androidx.lifecycle.Observer {
    public final EditImageActivity activity;

    @Override
    public void onChanged(Object o) {
        FilterItem item = (FilterItem) o;
        EditImageActivity activity = this.activity;
        activity.currentLayer = GpuFilterFactory.createFilter(activity, item.filter.filterType);
        if (item.type == FilterItem.FilterType.NONE) {
            // Only the d.j.a.a.a filters stay in the saved layers
            ArrayList<Object> otherFilters = new ArrayList<>();
            for (Object filter : this.activity.savedLayers) {
                if (!(filter instanceof LutFilter)) {
                    otherFilters.add(filter);
                }
            }
            // Matches are collected first and removed afterwards, so savedLayers is never modified
            // while it is being iterated.
            this.activity.savedLayers.removeAll(otherFilters);
            // If any layers remain, they are combined into one filter group stored as effectState;
            // otherwise the new current layer is applied on its own.
            if (!this.activity.savedLayers.isEmpty()) {
                EditImageActivity editImageActivity = this.activity;
                editImageActivity.effectState = new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup(editImageActivity.savedLayers);
                this.activity.getGpuHelper().setFilter(this.activity.effectState);
            } else {
                this.activity.getGpuHelper().setFilter(this.activity.currentLayer);
            }
            this.activity.processEffectImage();
        }
    }

    public ImageStateObserver(EditImageActivity activity) {
        this.activity = activity;
    }
}
