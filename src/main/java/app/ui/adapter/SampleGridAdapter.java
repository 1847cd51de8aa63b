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
import java.util.concurrent.TimeUnit;

/**
 * Grid of sample templates laid out in a fixed number of columns whose width is computed once from
 * the screen width.
 */
public final class SampleGridAdapter extends ItemListAdapter {
    public final x1.q.b.l<Integer, x1.l> previewCallback;
    public final x1.q.b.l<ItemSample, x1.l> createNowCallback;
    public int spanCount;
    public int itemWidth;

    public SampleGridAdapter(x1.q.b.l<? super Integer, x1.l> previewCallback, x1.q.b.l<? super ItemSample, x1.l> createNowCallback) {
        x1.q.c.j.e(previewCallback, "previewCallback");
        x1.q.c.j.e(createNowCallback, "createNowCallback");
        this.previewCallback = (x1.q.b.l<Integer, x1.l>) previewCallback;
        this.createNowCallback = (x1.q.b.l<ItemSample, x1.l>) createNowCallback;
        this.spanCount = 3;
        this.spanCount = 3;
        VideoMakerApplication videoMakerApplication = VideoMakerApplication.NULL_INSTANCE;
        Context context = VideoMakerApplication.getAppContext();
        x1.q.c.j.e(context, "context");
        Resources resources = context.getResources();
        x1.q.c.j.d(resources, "context.resources");
        int widthPixels = resources.getDisplayMetrics().widthPixels;
        Resources appResources = VideoMakerApplication.getAppContext().getResources();
        x1.q.c.j.d(appResources, "VideoMakerApplication.getContext().resources");
        // Subtracts 10dp of total spacing before dividing by the span. Example: 1080px wide at
        // density 3 gives (1080 - 30) / 3 = 350px per cell.
        int columnWidth = (widthPixels - ((int) (appResources.getDisplayMetrics().density * 10))) / this.spanCount;
        this.itemWidth = (int) Math.floor((double) columnWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        x1.q.c.j.e(itemViewHolder, "holder");
        View view = itemViewHolder.itemView;
        x1.q.c.j.d(view, "holder.itemView");
        // Entries without a video only get the cell width and a click handler; none of the title,
        // duration or thumbnail fields are bound for them.
        if (getLayoutRes(position) == R.layout.item_sample_grid_unlimited) {
            View rootView = view.getRootView();
            x1.q.c.j.d(rootView, "view.rootView");
            // Cell width is set on every bind, because recycled views keep whatever width they had
            // before.
            rootView.getLayoutParams().width = this.itemWidth;
            view.setOnClickListener(new ItemClickListener3(this, position));
            return;
        }
        Object obj = this.items.get(position);
        x1.q.c.j.d(obj, "mItemList[position]");
        ItemSample itemSample = (ItemSample) obj;
        View sampleRootView = view.getRootView();
        x1.q.c.j.d(sampleRootView, "view.rootView");
        sampleRootView.getLayoutParams().width = this.itemWidth;
        AppCompatTextView titleView = (AppCompatTextView) view.findViewById(R.id.titleSample);
        x1.q.c.j.d(titleView, "view.titleSample");
        titleView.setText(itemSample.itemName);
        TextView textView = (TextView) view.findViewById(R.id.txtDuration);
        x1.q.c.j.d(textView, "view.txtDuration");
        int partDuration = x1.m.e.u(itemSample.detail.filePath);
        // The displayed length is the sum of two numeric fields parsed from the sample detail.
        long totalDuration = x1.m.e.u(itemSample.detail.duration) + partDuration;
        String str = "java.lang.String.format(format, *args)";
        // Under one hour the value is shown as mm:ss, taken from calendar minute and second
        // fields; from one hour up it is shown as hh:mm:ss.
        if (totalDuration < 3600000) {
            Calendar instance = Calendar.getInstance();
            x1.q.c.j.d(instance, "cl");
            instance.setTimeInMillis(totalDuration);
            int seconds = instance.get(13);
            String format = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(instance.get(12)), Integer.valueOf(seconds)}, 2));
            x1.q.c.j.d(format, str);
            textView.setText(format);
        } else {
            Object[] objArr = new Object[3];
            objArr[0] = Long.valueOf(TimeUnit.MILLISECONDS.toHours(totalDuration));
            // Minutes and seconds are remainders after removing whole hours and whole minutes.
            // Example: 3725000 ms gives 01:02:05.
            objArr[1] = Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(totalDuration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(totalDuration)));
            objArr[2] = Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(totalDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalDuration)));
            String longFormat = String.format("%02d:%02d:%02d", Arrays.copyOf(objArr, 3));
            x1.q.c.j.d(longFormat, str);
            textView.setText(longFormat);
        }
        String string = view.getContext().getString(R.string.images);
        x1.q.c.j.d(string, "view.context.getString(R.string.images)");
        AppCompatTextView descriptionView = (AppCompatTextView) view.findViewById(R.id.txtDescription);
        x1.q.c.j.d(descriptionView, "view.txtDescription");
        descriptionView.setText(itemSample.detail.title + " - " + itemSample.detail.size + " " + string);
        // The placeholder cycles through three thumbnails by position, so neighbouring cells show
        // different placeholders.
        int remainder = position % 3;
        int placeholderRes = R.drawable.thumb_3;
        if (remainder == 0) {
            placeholderRes = R.drawable.thumb_1;
        } else if (remainder == 1) {
            placeholderRes = R.drawable.thumb_2;
        }
        String drawableName = itemSample.thumbnailName;
        Context context = view.getContext();
        x1.q.c.j.d(context, "view.context");
        x1.q.c.j.e(drawableName, "nameDrawable");
        x1.q.c.j.e(context, "context");
        Resources resources = context.getResources();
        x1.q.c.j.d(resources, "context.resources");
        // Looks up the thumbnail by its resource name; a name with no matching drawable resolves
        // to 0.
        int identifier = resources.getIdentifier(drawableName, "drawable", context.getPackageName());
        ((d.e.a.g) d.e.a.b.d(view.getContext()).h().E(Integer.valueOf(identifier)).m(placeholderRes)).b(new d.e.a.p.g().l(this.itemWidth, this.itemWidth).c()).D((RoundedImageView) view.findViewById(R.id.imgThumb));
        // Tapping the cell opens the preview, while the create button is debounced so repeated
        // taps do not fire twice.
        view.setOnClickListener(new ItemClickListener2(this, position));
        AppCompatTextView createNowButton = (AppCompatTextView) view.findViewById(R.id.btnCreateNow);
        x1.q.c.j.d(createNowButton, "view.btnCreateNow");
        ViewUtils.setOnDebouncedClick(createNowButton, new SongLambda(this, itemSample));
    }

    // Samples without a video use the "unlimited" layout
    @Override
    public int getLayoutRes(int position) {
        // An empty video URL selects the unlimited layout; the URL must not be null.
        return ((ItemSample) this.items.get(position)).fileVideoUrl.length() == 0 ? R.layout.item_sample_grid_unlimited : R.layout.item_sample_grid;
    }
}
