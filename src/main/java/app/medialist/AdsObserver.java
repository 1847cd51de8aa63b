/*
 * Applies native-ad updates to the studio grid adapter. A null value means there is no ad: the
 * adapter's adAdded flag is set and one item with an empty filePath is removed. A non-null ad is
 * stored on the adapter. Both paths finish with a full notifyDataSetChanged.
 */
package app.medialist;

import app.editor.model.StudioDataModel;
import app.ui.adapter.StudioGridAdapter;

import java.util.Iterator;
import java.util.Objects;

import androidx.lifecycle.Observer;

public final class AdsObserver<T> implements Observer {
    public final StudioFragment fragment;

    public AdsObserver(StudioFragment studioFragment) {
        this.fragment = studioFragment;
    }

    @Override
    public void onChanged(Object obj) {
        com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd = (com.google.android.gms.ads.formats.UnifiedNativeAd) obj;
        if (nativeAd == null) {
            StudioGridAdapter studioGridAdapter = this.fragment.adapter;
            studioGridAdapter.adAdded = true;
            // Drop the first item that has no file path.
            Iterator<StudioDataModel> it = studioGridAdapter.items.iterator();
            Object found;
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                found = it.next();
                // Only the first match is removed. If no item has an empty path, the list is left
                // unchanged and only the redraw happens.
                if (((StudioDataModel) found).filePath.length() == 0) {
                    break;
                }
            }
            StudioDataModel studioDataModel = (StudioDataModel) found;
            if (studioDataModel != null) {
                studioGridAdapter.items.remove(studioDataModel);
            }
            studioGridAdapter.notifyDataSetChanged();
            return;
        }
        StudioGridAdapter studioGridAdapter2 = this.fragment.adapter;
        Objects.requireNonNull(studioGridAdapter2);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nativeAd, "ads");
        // Storing the ad leaves the item list unchanged; the redraw lets the adapter show the new
        // ad.
        studioGridAdapter2.nativeAd = nativeAd;
        studioGridAdapter2.notifyDataSetChanged();
    }
}
