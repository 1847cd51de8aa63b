/*
 * Lists the filters from LookupItemsSupplier, each with its name and a preview of the filter
 * applied to a small copy of the input bitmap. The constructor shrinks the bitmap once, loads the
 * filter list into items and refreshes. Each bind builds a GPUImage and hands it, with the row's
 * FilterData and view, to LutThumbnailLoader, which is launched on the IO dispatcher. Selection is
 * shared with LookupClickListener through selectedPosition, which starts at 0, so the first row
 * shows its stroke before any tap.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.editor.model.FilterData;

import com.lorvevex.photovideomaker.R;

import java.util.ArrayList;

import app.ui.pager.IoCoroutine;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.LazyKt;

public final class LookupAdapter extends ItemListAdapter {
    public final kotlin.jvm.functions.Function1<FilterData, kotlin.Unit> onSelectLookup;
    public Bitmap inputBitmap;
    public int selectedPosition;
    public Context mContext;
    /**
     * Each adapter gets its own lazy, and the supplier builds a new list on each call, so
     * FilterData objects and their selected flags are not shared across adapters.
     */
    public final kotlin.Lazy lookupItems;

    public LookupAdapter(Context context, Bitmap bitmap, kotlin.jvm.functions.Function1<? super FilterData, kotlin.Unit> onSelectLookup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "mContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "bitmapInput");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onSelectLookup, "onSelectLookup");
        this.onSelectLookup = (kotlin.jvm.functions.Function1<FilterData, kotlin.Unit>) onSelectLookup;
        this.mContext = context;
        this.lookupItems = LazyKt.lazy(LookupItemsSupplier.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "bitmapInput");
        // Downscale so that both sides fit within 300px
        if (((float) bitmap.getWidth()) >= 300.0f || ((float) bitmap.getHeight()) >= 300.0f) {
            // Example: 1200x800 gives min(0.25, 0.375) = 0.25, so the result is 300x200, while
            // 200x150 is left as is. A side of exactly 300 also enters this branch, with a factor
            // of 1 when the other side is no larger.
            float min = Math.min(300.0f / ((float) bitmap.getWidth()), 300.0f / ((float) bitmap.getHeight()));
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "bitmapInput");
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (((float) bitmap.getWidth()) * min), (int) (((float) bitmap.getHeight()) * min), true);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "Bitmap.createScaledBitma\u2026           true\n        )");
        }
        this.inputBitmap = bitmap;
        // Reading the lazy here builds the list immediately, so items is filled before the first
        // bind.
        this.items.addAll((ArrayList) ((kotlin.Lazy) this.lookupItems).getValue());
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_lookup;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        View view = itemViewHolder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        // A fresh GPUImage on each bind means no filter state carries over between rows or
        // recycled views.
        jp.co.cyberagent.android.gpuimage.GPUImage editImageState = new jp.co.cyberagent.android.gpuimage.GPUImage(view.getContext());
        jp.co.cyberagent.android.gpuimage.GPUImage.ScaleType scaleType = jp.co.cyberagent.android.gpuimage.GPUImage.ScaleType.CENTER_CROP;
        editImageState.setScaleType(scaleType);
        editImageState.deleteImage();
        Object obj = this.items.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "mItemList[position]");
        FilterData filterData = (FilterData) obj;
        view.setOnClickListener(new LookupClickListener(this, position, filterData));
        // Only the selected row shows strokeBg; the else branch hides it on recycled views.
        if (this.selectedPosition == position) {
            View strokeView = view.findViewById(R.id.strokeBg);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(strokeView, "view.strokeBg");
            ViewUtils.show(strokeView);
        } else {
            View strokeView = view.findViewById(R.id.strokeBg);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(strokeView, "view.strokeBg");
            ViewUtils.hide(strokeView);
        }
        Context context = view.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // Render the filter preview on the IO dispatcher
        LutThumbnailLoader loader = new LutThumbnailLoader(this, filterData, editImageState, view, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$this$runOnIO");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loader, "onRun");
        // The coroutine is launched on a new IO scope for each bind, and binding continues without
        // waiting for it, so the name label is set right away.
        ViewUtils.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, null, new IoCoroutine(loader, null), 3, null);
        AppCompatTextView nameLabel = (AppCompatTextView) view.findViewById(R.id.lookupNameLabel);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameLabel, "view.lookupNameLabel");
        nameLabel.setText(filterData.name);
    }
}
