/*
 * RecyclerView adapter for a list of online songs in which the selected song's row expands into a
 * player with play/pause, a trim range control and a loading state. The owner fills the public
 * songs list, toggles loading with setLoading and pushes playback time into the selected row with
 * updateSelectedPosition. setLoading and applyToSelected change only the model, and rows show
 * those changes once rebound, while updateSelectedPosition writes into the visible row directly.
 * Row listeners reach the adapter through the holder and use its callbacks, such as onPause, which
 * PlayClickListener calls before rebinding its row.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewUtils;
import app.data.ItemMusicOnline;
import app.media.TimeFormatter;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.ControlMusicView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.EntityItemClickListener;

public final class MusicOnlineAdapter extends RecyclerView.Adapter {

    /**
     * Holder with no cached views, so bind looks every view up again through itemView. Both fields
     * point at the enclosing adapter, which listeners use to reach its list and callbacks.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final MusicOnlineAdapter outer = MusicOnlineAdapter.this;
        public final MusicOnlineAdapter adapter = MusicOnlineAdapter.this;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * onCreateViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Only one row type exists, so the view type argument is ignored and every row inflates
        // item_music; attachToRoot is false because RecyclerView attaches the row itself.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026      false\n            )");
        return new ViewHolder(view);
    }

    /**
     * onBindViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // Both branches below set the same four views (total duration, apply button, controller
        // block, progress bar), because a recycled row would otherwise keep the visibility it had
        // for the song it showed before.
        ViewHolder holder = (ViewHolder) viewHolder;

        ItemMusicOnline song = holder.outer.songs.get(pos);

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(song, "songs[pos]");

        View itemView = holder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

        // Name, author, total duration and trim start and end text are set for every row, selected
        // or not.
        TextView textView = (AppCompatTextView) itemView.findViewById(R.id.tvNameSong);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvNameSong");

        textView.setText(song.name);

        itemView = holder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

        textView = (AppCompatTextView) itemView.findViewById(R.id.tvAuthor);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvAuthor");
        textView.setText(song.author);

        itemView = holder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

        View view = itemView.findViewById(R.id.bottom_view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "itemView.bottom_view");
        ViewUtils.showIf(view, holder.getAdapterPosition() < holder.outer.getItemCount(), 0, 8);

        itemView = holder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

        textView = (AppCompatTextView) itemView.findViewById(R.id.tvTotalDuration);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvTotalDuration");
        textView.setText(song.durationString);

        itemView = holder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

        textView = (AppCompatTextView) itemView.findViewById(R.id.tvStartMusic);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvStartMusic");
        textView.setText(TimeFormatter.formatMillisDetailed(song.startTime));

        itemView = holder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

        textView = (AppCompatTextView) itemView.findViewById(R.id.tvEndMusic);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvEndMusic");
        textView.setText(TimeFormatter.formatMillisDetailed(song.endTime));
        // Only the selected song gets the player controls; the log lines record the bound position
        // and the loading flag under the MusicViewHolder tag.
        if (song.isSelected) {
            Log.d("MusicViewHolder", "jdoe bindData: isSelected = " + pos);
            Log.d("MusicViewHolder", "jdoe bindItemSelected: isLoading = " + holder.outer.isLoading);
            itemView = holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

            textView = (AppCompatTextView) itemView.findViewById(R.id.tvTotalDuration);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvTotalDuration");
            // While loading, the row shows the total duration and the progress bar and hides the
            // apply button and the controller; once loading ends this flips. setLoading alone does
            // not rebind, so the owner must notify for the row to change.
            textView.setVisibility(holder.outer.isLoading ? View.VISIBLE : View.GONE);

            itemView = holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            view = itemView.findViewById(R.id.tvApply);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "itemView.tvApply");
            view.setVisibility(!holder.outer.isLoading ? View.VISIBLE : View.GONE);

            itemView = holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            view = itemView.findViewById(R.id.constraint_controller);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "itemView.constraint_controller");
            view.setVisibility(!holder.outer.isLoading ? View.VISIBLE : View.GONE);

            itemView = holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            view = itemView.findViewById(R.id.progressBar);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "itemView.progressBar");
            view.setVisibility(holder.outer.isLoading ? View.VISIBLE : View.GONE);

            // The icon shows pause while the song plays and play otherwise; PlayClickListener
            // flips isPlaying and rebinds the row to update it.
            int iconRes = song.isPlaying ? R.drawable.ic_pause : R.drawable.ic_play;

            itemView = holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

            ((AppCompatImageView) itemView.findViewById(R.id.ivPlay)).setImageResource(iconRes);

            itemView = holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

            ControlMusicView controlMusicView = (ControlMusicView) itemView.findViewById(R.id.control_music_view);

            float duration = song.durationTime;
            float startTime = song.startTime;
            float endTime = song.endTime;
            float currentValue = song.currentProgress;
            // Clamps the stored progress into the trim range so the control's value stays between
            // its min and max: with start 1000, end 5000 and progress 7000 the value set is 5000,
            // and progress 500 becomes 1000. The current-time text below still shows the unclamped
            // progress.
            currentValue = currentValue < startTime ? startTime : (currentValue > endTime ? endTime : currentValue);
            // The control's scale runs over the whole track length, with the trim start and end as
            // its current min and max.
            controlMusicView.setMaxValue(duration);
            controlMusicView.setCurrentMinValue(startTime);
            controlMusicView.setCurrentMaxValue(endTime);
            controlMusicView.setCurrentValue(currentValue);
            controlMusicView.setGap(3000f);

            itemView = holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

            textView = (AppCompatTextView) itemView.findViewById(R.id.tvCurrentDuration);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvCurrentDuration");
            textView.setText(TimeFormatter.formatMillisDetailed(song.currentProgress));

            // A new value-change listener and a new play listener are attached on every bind, each
            // capturing this song, so a recycled row never reports to the song it showed before.
            itemView = holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

            ((ControlMusicView) itemView.findViewById(R.id.control_music_view)).setOnValueChangeListener(new VideoRangeListener(holder, song));

            itemView = holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

            ((AppCompatImageView) itemView.findViewById(R.id.ivPlay)).setOnClickListener(new PlayClickListener(holder, song));
        } else {
            itemView = holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

            view = itemView.findViewById(R.id.progressBar);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "itemView.progressBar");
            ViewUtils.gone(view);

            itemView = holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

            textView = (AppCompatTextView) itemView.findViewById(R.id.tvTotalDuration);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvTotalDuration");
            ViewUtils.visible(textView);

            itemView = holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

            textView = itemView.findViewById(R.id.tvApply);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvApply");
            ViewUtils.invisible(textView);

            itemView = holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

            view = itemView.findViewById(R.id.constraint_controller);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "itemView.constraint_controller");
            ViewUtils.gone(view);
        }

        // The apply button and the info area get their listeners for every row, selected or not;
        // the shared listener class receives 0 for apply and 1 for the info area, together with
        // the holder and the song.
        itemView = holder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

        textView = (AppCompatTextView) itemView.findViewById(R.id.tvApply);
        textView.setOnClickListener(new EntityItemClickListener(0, holder, song));

        itemView = holder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

        ((ConstraintLayout) itemView.findViewById(R.id.constraint_info)).setOnClickListener(new EntityItemClickListener(1, holder, song));
    }

    /**
     * getItemCount
     */
    @Override
    public int getItemCount() {

        return this.songs.size();
    }

    /**
     * Backing list, created empty in the constructor and filled or replaced by the owner; getList
     * returns this same list, so changes made through it need a notify call to reach the rows.
     */
    public ArrayList<ItemMusicOnline> songs;

    /**
     * Read by bind only for the selected row; changing it does not rebind anything.
     */
    public boolean isLoading;

    public final ArrayList<ItemMusicOnline> getList() {
        return this.songs;
    }

    /**
     * Callbacks given to the constructor; the fields are public so that row listeners holding the
     * adapter can call them.
     */
    public final kotlin.jvm.functions.Function1<ItemMusicOnline, kotlin.Unit> onItemClick;

    public final kotlin.jvm.functions.Function1<ItemMusicOnline, kotlin.Unit> onTrim;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onPause;

    public final kotlin.jvm.functions.Function2<Long, Long, kotlin.Unit> onSeekValue;

    /**
     * Only stores the flag and logs it; the owner must notify the adapter for rows to show the new
     * loading state.
     */
    public final void setLoading(boolean loading) {
        this.isLoading = loading;
        Log.d("MusicOnlineAdapter", "jdoe isLoading: " + loading);
    }

    /**
     * Resets every selected song.
     */
    public final void applyToSelected() {
        // Works in two passes: the first copies every selected song into a new list, the second
        // calls reset on each entry of that list. No row is notified here, so the owner must
        // refresh the list to show the result.
        Iterable allSongs = this.songs;

        ArrayList selectedSongs = new ArrayList();
        Collection list = selectedSongs;
        Iterator iterator = allSongs.iterator();
        Object item;
        while (iterator.hasNext()) {
            item = iterator.next();
            if (((ItemMusicOnline) item).isSelected) {
                list.add(item);
            }
        }

        Iterable selected = (List) selectedSongs;
        iterator = selected.iterator();

        while (iterator.hasNext()) {
            item = iterator.next();
            ItemMusicOnline it = (ItemMusicOnline) item;
            it.reset();
        }

    }

    /**
     * Moves the selected song's progress and its visible row to the given time.
     */
    public final void updateSelectedPosition(long currentMillis, RecyclerView recyclerviewMusic) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerviewMusic, "recyclerviewMusic");
        // Finds the first selected song by scanning from the start; with no selected song the loop
        // yields null and the method returns without effect.
        Iterator iterator = this.songs.iterator();

        Object item;
        do {
            if (!iterator.hasNext()) {
                item = null;
                break;
            }

            item = iterator.next();
        } while (!((ItemMusicOnline) item).isSelected);

        ItemMusicOnline song = (ItemMusicOnline) item;
        if (song != null) {
            // The row is updated in place, without notifying the adapter: only the control value
            // and the current-time text change. If there is no layout manager or
            // findViewByPosition finds no view for that index, for instance when the row is off
            // screen, nothing changes, not even the song's stored progress.
            RecyclerView.LayoutManager layoutManager = recyclerviewMusic.getLayoutManager();
            if (layoutManager != null) {
                View viewHolder = layoutManager.findViewByPosition(this.songs.indexOf(song));
                if (viewHolder != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewHolder, "recyclerviewMusic.layout\u2026Of(songSelect)) ?: return");
                    // Unlike bind, this value is not clamped to the trim range before it goes to
                    // the control.
                    song.currentProgress = currentMillis;
                    ((ControlMusicView) viewHolder.findViewById(R.id.control_music_view)).setCurrentValue(currentMillis);
                    AppCompatTextView tvCurrentDuration = (AppCompatTextView) viewHolder.findViewById(R.id.tvCurrentDuration);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvCurrentDuration, "viewHolder.tvCurrentDuration");
                    tvCurrentDuration.setText(TimeFormatter.formatMillisDetailed(currentMillis));
                }
            }
        }
    }

    /**
     * All four callbacks must be non-null, checked at construction; the list starts empty, so the
     * adapter shows no rows until the owner fills songs and notifies.
     */
    public MusicOnlineAdapter(kotlin.jvm.functions.Function1<? super ItemMusicOnline, kotlin.Unit> onClick, kotlin.jvm.functions.Function2<? super Long, ? super Long, kotlin.Unit> onSeekValue,
                       kotlin.jvm.functions.Function0<kotlin.Unit> onPause, kotlin.jvm.functions.Function1<? super ItemMusicOnline, kotlin.Unit> onTrim) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClick, "onClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onSeekValue, "onSeekValue");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onPause, "onPause");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onTrim, "onTrim");

        this.onItemClick = (kotlin.jvm.functions.Function1<ItemMusicOnline, kotlin.Unit>) onClick;
        this.onSeekValue = (kotlin.jvm.functions.Function2<Long, Long, kotlin.Unit>) onSeekValue;
        this.onPause = onPause;
        this.onTrim = (kotlin.jvm.functions.Function1<ItemMusicOnline, kotlin.Unit>) onTrim;

        this.songs = new ArrayList<>();
    }
}
