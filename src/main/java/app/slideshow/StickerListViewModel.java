/*
 * Holds the state of a screen listing studio items: the full list, the visible and selected lists,
 * and live data for the items, the visible items, an emptiness flag, the edit, preview and saving
 * modes, and a native ad. countSelected counts checked items in the full list, and
 * enterPreviewMode switches the two mode flags.
 */
package app.slideshow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.editor.model.StudioDataModel;

import java.util.ArrayList;

public final class StickerListViewModel extends ViewModel {

    public final ArrayList<StudioDataModel> allItems = new ArrayList<>();

    public ArrayList<StudioDataModel> visibleItems = new ArrayList<>();

    public ArrayList<StudioDataModel> selectedItems = new ArrayList<>();

    public final MutableLiveData<ArrayList<StudioDataModel>> itemsLiveData = new MutableLiveData<>();

    public final MutableLiveData<ArrayList<StudioDataModel>> visibleLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> hasItemsLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> editModeLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> previewModeLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> savingLiveData = new MutableLiveData<>();

    public final MutableLiveData<com.google.android.gms.ads.formats.UnifiedNativeAd> adLiveData = new MutableLiveData<>();

    public final int countSelected() {
        // The count comes from each item's checked flag in allItems, not from selectedItems, and
        // an empty list gives 0.
        Iterable iterable = this.allItems;
        ArrayList arrayList = new ArrayList();
        for (Object next : iterable) {
            if (((StudioDataModel) next).checked) {
                arrayList.add(next);
            }
        }
        return arrayList.size();
    }

    public final void enterPreviewMode() {
        // Preview is set before edit is cleared, so a preview observer runs while editModeLiveData
        // still holds its old value.
        this.previewModeLiveData.setValue(true);
        this.editModeLiveData.setValue(false);
    }
}
