/*
 * Shows a horizontal list of color lookup filters, one FilterItem2 per FilterType, each with a
 * preview image read from the app's assets. selectedPosition marks the highlighted row.
 * selectLookupType moves it by filter type, and setIntensity writes the strength value into the
 * item at that position. A tapped row is passed to onSelectLookup through LookupClickListener3;
 * that callback is what decides whether to call selectLookupType.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.data.FilterData;
import app.editor.model.FilterItem2;
import app.media.FilterType;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import java.io.InputStream;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LookupAdapter3 extends ItemListAdapter<FilterItem2> {
    public final Function1<FilterItem2, Unit> onSelectLookup;
    /**
     * Starts at 0, so the first FilterType is highlighted until selectLookupType finds a different
     * match.
     */
    public int selectedPosition;

    public LookupAdapter3(Function1<? super FilterItem2, Unit> onSelectLookup) {
        this.onSelectLookup = (Function1<FilterItem2, Unit>) onSelectLookup;
        selectedPosition = 0;

        ArrayList<FilterData> list = new ArrayList<>();
        for (FilterType lookupType : FilterType.values()) {
            list.add(new FilterData(lookupType, lookupType.toString()));
        }
        for (FilterData filter : list) {
            // The DEFAULT filter starts with intensity 0 and every other filter starts at 1, so
            // only non-default lookups are applied at full strength from the start.
            if (FilterType.DEFAULT == filter.lookupType) {
                FilterItem2 filterItem = new FilterItem2(filter, 0F);
                items.add(filterItem);
            } else {
                FilterItem2 filterItem = new FilterItem2(filter, 1F);
                items.add(filterItem);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder rawHolder, int position) {
        try {
            ItemViewHolder holder = (ItemViewHolder) rawHolder;
            View view = holder.itemView;
            FilterItem2 item = (FilterItem2) items.get(position);
            view.setOnClickListener(new LookupClickListener3(this, item));
            // Both branches set the stroke's visibility, so a recycled row never keeps the
            // highlight of the position it showed before.
            if (selectedPosition == position) {
                View strokeBg = view.findViewById(R.id.strokeBg);
                ViewUtils.show(strokeBg);
            } else {
                View strokeBg = view.findViewById(R.id.strokeBg);
                ViewUtils.hide(strokeBg);
            }

            AppCompatImageView imageThumb = view.findViewById(R.id.imageThumb);

            // The asset name comes from the enum's string form: a FilterType whose toString is X
            // is read from "lut-preview/X.jpg". A missing asset makes open throw, and the catch
            // below rethrows that exception.
            String path = ("lut-preview/" + item.filterData.lookupType) + ".jpg";
            Context context = VideoMakerApplication.getAppContext();
            InputStream inputStream = context.getAssets().open(path);

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            imageThumb.setImageBitmap(bitmap);

            AppCompatTextView lookupNameLabel = view.findViewById(R.id.lookupNameLabel);
            lookupNameLabel.setText(item.filterData.name);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Changes only the item at selectedPosition and does not rebind any rows.
     */
    public final void setIntensity(float value) {
        ((FilterItem2) items.get(selectedPosition)).intensity = value;
        traceMethod("changeProgressFilter");
    }

    /**
     * Picks the first item whose type matches, then rebinds all rows so the stroke moves. If no
     * item matches, both the selection and the views stay as they were.
     */
    public final void selectLookupType(FilterType lookupType) {
        int size = items.size();
        for (int index = 0; index < size; ++index) {
            FilterItem2 item = (FilterItem2) items.get(index);
            if (lookupType == item.filterData.lookupType) {
                selectedPosition = index;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_lookup;
    }

    public final void traceMethod(String methodName) {
        for (int index = 0; index < 5; ++index) {
            FilterItem2 item = (FilterItem2) items.get(index);
        }
    }

    // Rethrows checked exceptions (such as IOException from the assets) without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
