/*
 * Range listener for an online track's trim bar in MusicOnlineAdapter rows. Both callbacks store
 * the dragged bounds on the ItemMusicOnline, set isPlaying, swap the play icon for the pause image
 * and rewrite the start and end labels. Only onRangeChanged also passes the bounds to the outer
 * adapter's onSeekValue callback, so intermediate drag events update the row alone.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.data.ItemMusicOnline;
import app.media.TimeFormatter;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.ControlMusicView;

import kotlin.jvm.internal.Intrinsics;

final class VideoRangeListener implements ControlMusicView.OnRangeChangeListener {
    private final MusicOnlineAdapter.ViewHolder holder;
    private final ItemMusicOnline item;

    VideoRangeListener(MusicOnlineAdapter.ViewHolder holder, ItemMusicOnline item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onRangeChanged(float min, float max) {
        // Truncation toward zero: a max of 30000.6 is stored as 30000.
        this.item.startTime = (long) min;
        this.item.endTime = (long) max;
        this.item.isPlaying = true;

        // The bound row's views are changed directly instead of asking the adapter for a rebind.
        View itemView = this.holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ((AppCompatImageView) itemView.findViewById(R.id.ivPlay)).setImageResource(R.drawable.ic_pause);

        View itemView2 = this.holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
        TextView tvStartMusic = (AppCompatTextView) itemView2.findViewById(R.id.tvStartMusic);
        Intrinsics.checkNotNullExpressionValue(tvStartMusic, "itemView.tvStartMusic");
        // The label shows the stored, already truncated value as formatted by
        // formatMillisDetailed.
        tvStartMusic.setText(TimeFormatter.formatMillisDetailed(this.item.startTime));

        View itemView3 = this.holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
        TextView tvEndMusic = (AppCompatTextView) itemView3.findViewById(R.id.tvEndMusic);
        Intrinsics.checkNotNullExpressionValue(tvEndMusic, "itemView.tvEndMusic");
        tvEndMusic.setText(TimeFormatter.formatMillisDetailed(this.item.endTime));
        // Both bounds go out boxed as Long, for example 1500 and 30000 for a range dragged to
        // 1500.4 and 30000.6.
        this.holder.outer.onSeekValue.invoke(Long.valueOf((long) this.item.startTime), Long.valueOf((long) this.item.endTime));
    }

    /**
     * Makes the same updates as onRangeChanged but does not call onSeekValue.
     */
    @Override
    public void onRangeChanging(float min, float max) {
        this.item.startTime = (long) min;
        this.item.endTime = (long) max;
        this.item.isPlaying = true;

        View itemView = this.holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ((AppCompatImageView) itemView.findViewById(R.id.ivPlay)).setImageResource(R.drawable.ic_pause);

        View itemView2 = this.holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
        TextView tvStartMusic = (AppCompatTextView) itemView2.findViewById(R.id.tvStartMusic);
        Intrinsics.checkNotNullExpressionValue(tvStartMusic, "itemView.tvStartMusic");
        tvStartMusic.setText(TimeFormatter.formatMillisDetailed(this.item.startTime));

        View itemView3 = this.holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
        TextView tvEndMusic = (AppCompatTextView) itemView3.findViewById(R.id.tvEndMusic);
        Intrinsics.checkNotNullExpressionValue(tvEndMusic, "itemView.tvEndMusic");
        tvEndMusic.setText(TimeFormatter.formatMillisDetailed(this.item.endTime));
    }
}
