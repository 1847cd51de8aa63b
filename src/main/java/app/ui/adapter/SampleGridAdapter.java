/*
 * Lays out sample templates in a grid of fixed-width cells and picks one of two layouts per item.
 * Items with an empty fileVideoUrl get the unlimited layout, which receives only the width and an
 * ItemClickListener3. The others show the title, total duration, image range and a Glide-loaded
 * thumbnail, with ItemClickListener2 on the cell and a SongLambda on the create-now button. The
 * cell width is worked out once in the constructor from the screen width and is used both to size
 * the layout and as the thumbnail decode size.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.data.ItemSample;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class SampleGridAdapter extends ItemListAdapter {
    /**
     * The callbacks are only stored here; the listeners built in onBindViewHolder receive the
     * adapter and can reach them through these public fields.
     */
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> previewCallback;
    public final kotlin.jvm.functions.Function1<ItemSample, kotlin.Unit> createNowCallback;
    public int spanCount;
    /**
     * Width in pixels of one grid cell, computed once in the constructor; nothing in this class
     * updates it later.
     */
    public int itemWidth;

    public SampleGridAdapter(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> previewCallback, kotlin.jvm.functions.Function1<? super ItemSample, kotlin.Unit> createNowCallback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(previewCallback, "previewCallback");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createNowCallback, "createNowCallback");
        this.previewCallback = (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) previewCallback;
        this.createNowCallback = (kotlin.jvm.functions.Function1<ItemSample, kotlin.Unit>) createNowCallback;
        this.spanCount = 3;
        this.spanCount = 3;
        VideoMakerApplication videoMakerApplication = VideoMakerApplication.NULL_INSTANCE;
        Context context = VideoMakerApplication.getAppContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        int widthPixels = resources.getDisplayMetrics().widthPixels;
        Resources appResources = VideoMakerApplication.getAppContext().getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appResources, "VideoMakerApplication.getContext().resources");
        // Takes 10dp off the screen width and splits the rest into spanCount columns. Example:
        // 1080px at density 3 gives (1080 - 30) / 3 = 350px per cell.
        int columnWidth = (widthPixels - ((int) (appResources.getDisplayMetrics().density * 10))) / this.spanCount;
        this.itemWidth = (int) Math.floor((double) columnWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        View view = itemViewHolder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        // getLayoutRes is called again here, so this branch matches the layout that was inflated
        // for this position.
        if (getLayoutRes(position) == R.layout.item_sample_grid_unlimited) {
            View rootView = view.getRootView();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView, "view.rootView");
            // The unlimited cell gets only its width and a click handler; it reads nothing from
            // the item.
            rootView.getLayoutParams().width = this.itemWidth;
            view.setOnClickListener(new ItemClickListener3(this, position));
            return;
        }
        Object obj = this.items.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "mItemList[position]");
        ItemSample itemSample = (ItemSample) obj;
        View sampleRootView = view.getRootView();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sampleRootView, "view.rootView");
        sampleRootView.getLayoutParams().width = this.itemWidth;
        AppCompatTextView titleView = (AppCompatTextView) view.findViewById(R.id.titleSample);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleView, "view.titleSample");
        titleView.setText(itemSample.itemName);
        TextView textView = (TextView) view.findViewById(R.id.txtDuration);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "view.txtDuration");
        // The total duration is the sum of all transition times plus all delay times, treated as
        // milliseconds.
        int partDuration = kotlin.collections.CollectionsKt.sumOfInt(itemSample.dataSample.transitionTimeList);
        long totalDuration = kotlin.collections.CollectionsKt.sumOfInt(itemSample.dataSample.delayTimeList) + partDuration;
        String str = "java.lang.String.format(format, *args)";
        // Under one hour, the text is mm:ss read from a UTC calendar, so no time-zone offset
        // enters the fields. Example: 125000 ms gives minute 2 and second 5, so "02:05".
        if (totalDuration < 3600000) {
            Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "cl");
            instance.setTimeInMillis(totalDuration);
            int seconds = instance.get(Calendar.SECOND);
            String format = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(instance.get(Calendar.MINUTE)), Integer.valueOf(seconds)}, 2));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, str);
            textView.setText(format);
        } else {
            Object[] objArr = new Object[3];
            objArr[0] = Long.valueOf(TimeUnit.MILLISECONDS.toHours(totalDuration));
            // Minutes and seconds are the remainders after removing whole hours and whole minutes.
            // Example: 3725000 ms gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s, so "01:02:05".
            objArr[1] = Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(totalDuration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(totalDuration)));
            objArr[2] = Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(totalDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalDuration)));
            String longFormat = String.format("%02d:%02d:%02d", Arrays.copyOf(objArr, 3));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(longFormat, str);
            textView.setText(longFormat);
        }
        String string = view.getContext().getString(R.string.images);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "view.context.getString(R.string.images)");
        AppCompatTextView descriptionView = (AppCompatTextView) view.findViewById(R.id.txtDescription);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(descriptionView, "view.txtDescription");
        // Shows the allowed image range followed by the localized images string, for example "3 -
        // 10 " and then that string.
        descriptionView.setText(itemSample.dataSample.minImage + " - " + itemSample.dataSample.maxImage + " " + string);
        // The placeholder cycles by position: remainders 0, 1 and 2 give thumb_1, thumb_2 and
        // thumb_3.
        int remainder = position % 3;
        int placeholderRes = R.drawable.thumb_3;
        if (remainder == 0) {
            placeholderRes = R.drawable.thumb_1;
        } else if (remainder == 1) {
            placeholderRes = R.drawable.thumb_2;
        }
        String drawableName = itemSample.thumbnailVideoUrl;
        Context context = view.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawableName, "nameDrawable");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        // The thumbnail is a drawable looked up by the name in thumbnailVideoUrl within this app's
        // package, and getIdentifier returns 0 when no drawable has that name. Glide then loads it
        // at a size of itemWidth by itemWidth, center-cropped.
        int identifier = resources.getIdentifier(drawableName, "drawable", context.getPackageName());
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(view.getContext()).asDrawable().load(Integer.valueOf(identifier)).placeholder(placeholderRes)).apply(new com.bumptech.glide.request.RequestOptions().override(this.itemWidth, this.itemWidth).centerCrop()).into((RoundedImageView) view.findViewById(R.id.imgThumb));
        view.setOnClickListener(new ItemClickListener2(this, position));
        AppCompatTextView createNowButton = (AppCompatTextView) view.findViewById(R.id.btnCreateNow);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createNowButton, "view.btnCreateNow");
        // The create-now button gets its own handler, separate from the cell click set above.
        ViewUtils.setOnDebouncedClick(createNowButton, new SongLambda(this, itemSample));
    }

    // Samples without a video use the "unlimited" layout
    @Override
    public int getLayoutRes(int position) {
        // Because onBindViewHolder also calls this, the layout check and the bind branch agree. A
        // null fileVideoUrl would throw NullPointerException here.
        return ((ItemSample) this.items.get(position)).fileVideoUrl.length() == 0 ? R.layout.item_sample_grid_unlimited : R.layout.item_sample_grid;
    }
}
