/*
 * Decides, on the trim tool's button, whether to cut the clip, then closes the editing panel
 * either way.
 */
package app.editor.ui;

import android.view.View;

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Buttons of the video trim tool: 0 cuts the clip to the chosen range (times inside the file are
 * the clip's own start, kept in maxDuration, plus the range), 1 closes the tool unchanged.
 */
public final class TrimClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final TrimVideoFragment fragment;

    public TrimClickListener(int kind, TrimVideoFragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        EditVideoActivity activity = (EditVideoActivity) fragment.getActivity();
        // The clip is trimmed only when the range differs from the full clip, meaning startTime is
        // above 0 or endTime is below the clip's length. An untouched range just closes the tool.
        if (kind == 0 && (fragment.startTime > 0 || fragment.endTime < TrimVideoFragment.getVideoDataModel(fragment).getDuration())) {
            // Example: maxDuration 5000 with a range of 1000 to 4000 gives trimVideo(6000, 9000).
            TrimVideoFragment.getEditVideoViewModel(fragment).trimVideo(fragment.maxDuration + fragment.startTime, fragment.maxDuration + fragment.endTime);
        }
        activity.finishEditing();
        return Unit.INSTANCE;
    }
}
