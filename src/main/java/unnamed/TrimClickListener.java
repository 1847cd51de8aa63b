/*
 * Handles the duration tool's buttons. Every kind ends with finishEditing, and only kind 0 first
 * sets a new duration. The activity is read before the branch because both paths need it.
 */
package unnamed;

import android.view.View;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import com.xw.repo.BubbleSeekBar;

import app.editor.ui.ImageTrimFragment;
import app.slideshow.EditVideoViewModel;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Buttons of the photo duration tool: 0 gives the current photo the chosen seconds (the change
 * reaches MediaDurationObserver), 1 closes the tool unchanged.
 */
public final class TrimClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final ImageTrimFragment fragment;

    public TrimClickListener(int kind, ImageTrimFragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        EditVideoActivity activity = (EditVideoActivity) fragment.getActivity();
        if (kind == 0) {
            EditVideoViewModel viewModel = ImageTrimFragment.getEditVideoViewModel(fragment);
            BubbleSeekBar timeSeekBar = ImageTrimFragment.getViewFragment(fragment).findViewById(R.id.timeSeekBar);
            // A slider at 0 still gives 1 second; for example, progress 4 gives 4000 ms in the
            // Triple below.
            int seconds = Math.max(1, timeSeekBar.getProgress());
            // setValue reaches active observers at once, before finishEditing below runs; the
            // Triple holds the current frame index, the milliseconds and false.
            viewModel.durationLiveData.setValue(new Triple<>(viewModel.getCurrentFrameIndex(), seconds * 1000, false));
        }
        activity.finishEditing();
        return Unit.INSTANCE;
    }
}
