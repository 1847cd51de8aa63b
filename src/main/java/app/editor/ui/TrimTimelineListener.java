/*
 * Trim-timeline listener that keeps TrimVideoFragment's time labels in step with the trim handles
 * and moves playback. Labels refresh on every move and stop; on stop the playhead either snaps to
 * the start value or the timeline's current max value is set to the end value, and onSeekEnd seeks
 * the view model to the released position.
 */
package app.editor.ui;

import android.view.View;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.TrimVideoTimeline;

import java.util.HashMap;

import app.slideshow.EditVideoViewModel;

public final class TrimTimelineListener implements TrimVideoTimeline.OnTrimSeekListener {
    public final TrimVideoTimeline timeline;
    public final TrimVideoFragment trimFragment;

    @Override
    public void onSeekMove(float startProgressFloat, float endProgressFloat) {
        this.trimFragment.updateTimeTexts(startProgressFloat, endProgressFloat);
    }

    @Override
    public void onSeekStop(float startProgressFloat, float endProgressFloat) {
        this.trimFragment.updateTimeTexts(startProgressFloat, endProgressFloat);
        // When min progress is at or beyond current progress, the marker moves to the start value,
        // is redrawn, and the player seeks to its truncated integer, e.g. 12.7 seeks to 12.
        if (this.timeline.getMinProgress() >= this.timeline.getCurrentProgress()) {
            TrimVideoTimeline trimTimeline = this.timeline;
            trimTimeline.timePositionPercent = startProgressFloat;
            trimTimeline.invalidate();
            TrimVideoFragment.getEditVideoViewModel(this.trimFragment).seekToProgress((int) startProgressFloat);
        } else {
            int viewId = R.id.trimVideoTimeline;
            TrimVideoTimeline trimTimeline = this.timeline;

            // The lookup cache is created lazily on the timeline and filled on the first access to
            // trimVideoTimeline.
            if (trimTimeline._$_findViewCache == null) {
                trimTimeline._$_findViewCache = new HashMap();
            }

            View cachedView = (View) trimTimeline._$_findViewCache.get(viewId);
            if (cachedView == null) {
                cachedView = trimTimeline.findViewById(viewId);
                trimTimeline._$_findViewCache.put(viewId, cachedView);
            }

            // setCurrentMaxValue is only called when the end value is below getMaxProgress; an end
            // at or above it leaves the value untouched.
            if (((TrimVideoTimeline) cachedView).getMaxProgress() > endProgressFloat) {
                this.timeline.setCurrentMaxValue(endProgressFloat);
            }
        }
    }

    @Override
    public void onSeekStart(float startProgressFloat) {
    }

    @Override
    public void onSeekEnd(float startProgressFloat) {
        TrimVideoFragment fragment = this.trimFragment;
        EditVideoViewModel editVideoViewModel = TrimVideoFragment.getEditVideoViewModel(fragment);
        // The cast truncates toward zero before seeking.
        int time = (int) startProgressFloat;
        editVideoViewModel.seekToProgress(time);
    }

    public TrimTimelineListener(TrimVideoTimeline timeline, TrimVideoFragment trimFragment) {
        this.timeline = timeline;
        this.trimFragment = trimFragment;
    }

}
