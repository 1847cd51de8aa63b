/*
 * Grid adapter for the studio's saved media, three square cells to a row, with one ad row mixed
 * in. setItems adds a model with an empty filePath, getLayoutRes maps such rows to the ad layout,
 * and onBindViewHolder fills either the native ad or a thumbnail, duration and checkbox. Selection
 * lives in each StudioDataModel's checked flag and in the adapter's selectMode. ItemClickListener
 * and ItemLongClickListener2 change that state and call notifySelectionChanged, which launches
 * ClickItemSuspendLambda to redraw the grid and fire updateViewCallback.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.editor.model.StudioDataModel;
import app.media.TimeFormatter;
import app.ui.pager.IoCoroutine;

import com.bumptech.glide.Glide;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ads.adsview.NativeAdSmallView;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;

public final class StudioGridAdapter extends ItemListAdapter<StudioDataModel> {
    /**
     * Column count, used here only to size the cells.
     */
    public int spanCount;
    public int itemSize;
    /**
     * While true, setItems adds no ad row.
     */
    public boolean adAdded;
    /**
     * Ad drawn into the ad row; while it is null, the ad row is left as it was laid out.
     */
    public com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;
    /**
     * Decides whether a tap opens a file or toggles its checked flag, and whether the checkboxes
     * are shown.
     */
    public boolean selectMode;
    /**
     * Receives the tapped item's filePath when select mode is off.
     */
    public final Function1<String, Unit> clickCallback;
    /**
     * Called after selection changes so the owner can update its own views.
     */
    public final Function0<Unit> updateViewCallback;

    public StudioGridAdapter(Function1<? super String, Unit> clickCallback, Function0<Unit> updateViewCallback) {
        super();
        Intrinsics.checkNotNullParameter(clickCallback, "clickCallback");
        Intrinsics.checkNotNullParameter(updateViewCallback, "updateViewCallback");
        this.clickCallback = (Function1<String, Unit>) clickCallback;
        this.updateViewCallback = updateViewCallback;
        adAdded = false;
        spanCount = 3;
        spanCount = 3;
        VideoMakerApplication application = VideoMakerApplication.instance;
        Context context = VideoMakerApplication.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        int widthPixels = resources.getDisplayMetrics().widthPixels;
        Resources appResources = VideoMakerApplication.getContext().getResources();
        // On a 1080 px screen at density 3.0 the 10dp margin is 30 px, giving cells of (1080 - 30)
        // / 3 = 350 px.
        Intrinsics.checkNotNullExpressionValue(appResources, "VideoMakerApplication.getContext().resources");
        // Square cells: screen width minus 10dp, split evenly into spanCount columns
        this.itemSize = (int) Math.floor((widthPixels - (int) (appResources.getDisplayMetrics().density * 10)) / spanCount);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        View itemView = itemViewHolder.itemView;
        View view = itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        Object element = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(element, "mItemList[position]");
        StudioDataModel item = (StudioDataModel) element;
        // getLayoutRes is given the position here, so this branch is taken exactly for rows whose
        // filePath is empty.
        if (this.getLayoutRes(position) == R.layout.adapter_frame_ads) {
            com.google.android.gms.ads.formats.UnifiedNativeAd ad = this.nativeAd;
            if (ad != null) {
                ((NativeAdSmallView) view.findViewById(R.id.itemAds)).setNativeAd(ad);
                ViewUtils.show(view);
            }
        } else if (item.filePath.length() == 0) {
            ViewUtils.collapse(view);
        } else {

            // Both sizes are set so thumbnail cells are square.
            itemView.getRootView().getLayoutParams().width = itemSize;
            itemView.getRootView().getLayoutParams().height = itemSize;

            // centerCrop fills the square cell and crops the longer side of the image.
            Glide.with(itemView.getContext())
                    .load(item.filePath)
                    .override(itemSize, itemSize)
                    .centerCrop()
                    .into((AppCompatImageView) itemView.findViewById(R.id.mediaThumb));

            // The suffix test ignores case, so "a.PNG" also counts as an image; a non-PNG file
            // with a duration of 0 ms also hides the overlay.
            if (!kotlin.text.StringsKt.endsWith(item.filePath, ".png", true) && item.durationMs != 0L) {
                ConstraintLayout layout = (ConstraintLayout) itemView.findViewById(R.id.groupVideoBottom);
                Intrinsics.checkNotNullExpressionValue(layout, "view.groupVideoBottom");
                ViewUtils.show(layout);
            } else {
                ConstraintLayout layout = (ConstraintLayout) itemView.findViewById(R.id.groupVideoBottom);
                Intrinsics.checkNotNullExpressionValue(layout, "view.groupVideoBottom");
                ViewUtils.hide(layout);
            }

            TextView txtDuration = (TextView) itemView.findViewById(R.id.txtDuration);
            Intrinsics.checkNotNullExpressionValue(txtDuration, "view.txtDuration");
            // The duration text is written even when the overlay is hidden.
            txtDuration.setText(TimeFormatter.formatMillisAsClock(item.durationMs));

            // The checkbox is rebuilt from item.checked on every bind, so a recycled cell never
            // shows another item's tick.
            if (this.selectMode) {
                AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
                Intrinsics.checkNotNullExpressionValue(checkBox, "view.checkbox");
                checkBox.setChecked(item.checked);
                AppCompatCheckBox checkBox1 = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
                Intrinsics.checkNotNullExpressionValue(checkBox1, "view.checkbox");
                ViewUtils.show(checkBox1);
            } else {
                AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
                Intrinsics.checkNotNullExpressionValue(checkBox, "view.checkbox");
                ViewUtils.hide(checkBox);
            }

            // New listeners are made on each bind so they hold this row's item and view.
            itemView.setOnLongClickListener(new ItemLongClickListener2(this, item, view));
            itemView.setOnClickListener(new ItemClickListener(this, item, view));
        }

    }

    @Override
    public int getLayoutRes(int viewType) {
        // The argument is used as an index into items: an empty filePath selects the ad layout,
        // anything else the square media cell.
        return ((StudioDataModel) this.items.get(viewType)).filePath.length() == 0 ? R.layout.adapter_frame_ads : R.layout.item_studio_square;


    }

    @Override
    public void setItems(ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        super.setItems(arrayList);
        // Model built from empty strings that marks where the ad row goes.
        StudioDataModel adPlaceholder = new StudioDataModel("", "", 0L, false, 12);
        // Size of the incoming list, read before the ad row is added.
        int size = arrayList.size();
        if (!this.adAdded) {
            // With 5 items the ad row goes to index 3, right after the first full row of three;
            // with 2 items it is appended at index 2, and with exactly 3, index 3 is also the end.
            if (size < 3) {
                this.items.add(adPlaceholder);
            } else {
                this.items.add(3, adPlaceholder);
            }
        }

        // Redraws everything, because the ad row shifts every later position by one.
        this.notifyDataSetChanged();
    }

    /**
     * Runs the grid refresh through a coroutine instead of directly; the view's context is read
     * only for the null checks.
     */
    public static final void notifySelectionChanged(StudioGridAdapter adapter, View view) {
        final Context context = view.getContext();
        final Object clickItem;

        Intrinsics.checkNotNullExpressionValue(context, "view.context");

        // Made with no continuation; it gets one only when the launched coroutine runs it.
        clickItem = new ClickItemSuspendLambda(adapter, null);


        ClickItemSuspendLambda onRun = (ClickItemSuspendLambda) clickItem;

        Intrinsics.checkNotNullParameter(context, "$this$runOnMain");
        Intrinsics.checkNotNullParameter(onRun, "onRun");
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Each call builds a new scope on the main dispatcher, so these launches share no parent
        // job that could cancel them together.
        ViewUtils.launch(
                CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher),
                null,
                null,
                new IoCoroutine(onRun, null),
                3,
                null
        );
    }
}
