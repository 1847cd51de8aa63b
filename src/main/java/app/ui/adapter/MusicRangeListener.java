/*
 * Range listener for a local song's trim bar. Both callbacks copy the dragged bounds into the
 * Song, mark it playing, switch the row's play icon to the pause image and rewrite the start and
 * end labels. Only onRangeChanged also forwards the new bounds to the outer adapter through
 * onSeekValue, so intermediate drag events update the row alone.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.editor.model.Song;
import app.media.TimeFormatter;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.ControlMusicView;

import x1.q.c.Intrinsics;

final class MusicRangeListener implements ControlMusicView.OnRangeChangeListener {
    private final LocalSongAdapter.ViewHolder holder;
    private final Song item;

    MusicRangeListener(LocalSongAdapter.ViewHolder holder, Song item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onRangeChanged(float min, float max) {
        // The float bounds are truncated toward zero, so a min of 1500.9 is stored as 1500.
        this.item.startTime = (long) min;
        this.item.endTime = (long) max;
        this.item.playing = true;

        // The row's views are edited in place through holder.itemView rather than by asking the
        // adapter to rebind, so no other row is redrawn.
        View itemView = this.holder.itemView;
        Intrinsics.d(itemView, "itemView");
        ((AppCompatImageView) itemView.findViewById(R.id.ivPlay)).setImageResource(R.drawable.ic_pause);

        View itemView2 = this.holder.itemView;
        Intrinsics.d(itemView2, "itemView");
        TextView tvStartMusic = (AppCompatTextView) itemView2.findViewById(R.id.tvStartMusic);
        Intrinsics.d(tvStartMusic, "itemView.tvStartMusic");
        // The label shows the stored, already truncated start time as formatted by
        // formatMillisDetailed.
        tvStartMusic.setText(TimeFormatter.formatMillisDetailed(this.item.startTime));

        View itemView3 = this.holder.itemView;
        Intrinsics.d(itemView3, "itemView");
        TextView tvEndMusic = (AppCompatTextView) itemView3.findViewById(R.id.tvEndMusic);
        Intrinsics.d(tvEndMusic, "itemView.tvEndMusic");
        tvEndMusic.setText(TimeFormatter.formatMillisDetailed(this.item.endTime));
        // Both bounds go out boxed as Long; for a drag ending at 1500.9 and 9000.2 the receiver
        // gets 1500 and 9000.
        this.holder.outer.onSeekValue.f(Long.valueOf(this.item.startTime), Long.valueOf(this.item.endTime));
    }

    /**
     * Mirrors onRangeChanged step for step but sends nothing to the adapter.
     */
    @Override
    public void onRangeChanging(float min, float max) {
        this.item.startTime = (long) min;
        this.item.endTime = (long) max;
        this.item.playing = true;

        View itemView = this.holder.itemView;
        Intrinsics.d(itemView, "itemView");
        ((AppCompatImageView) itemView.findViewById(R.id.ivPlay)).setImageResource(R.drawable.ic_pause);

        View itemView2 = this.holder.itemView;
        Intrinsics.d(itemView2, "itemView");
        TextView tvStartMusic = (AppCompatTextView) itemView2.findViewById(R.id.tvStartMusic);
        Intrinsics.d(tvStartMusic, "itemView.tvStartMusic");
        tvStartMusic.setText(TimeFormatter.formatMillisDetailed(this.item.startTime));

        View itemView3 = this.holder.itemView;
        Intrinsics.d(itemView3, "itemView");
        TextView tvEndMusic = (AppCompatTextView) itemView3.findViewById(R.id.tvEndMusic);
        Intrinsics.d(tvEndMusic, "itemView.tvEndMusic");
        tvEndMusic.setText(TimeFormatter.formatMillisDetailed(this.item.endTime));
    }
}
