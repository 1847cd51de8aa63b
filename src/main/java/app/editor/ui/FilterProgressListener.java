/*
 * Forwards the filter seek bar's float progress to FilterToolsFragment.applyProgress as the new
 * filter intensity, both during a drag and when the touch ends.
 */
package app.editor.ui;

import com.xw.repo.BubbleSeekBar;

import kotlin.jvm.internal.Intrinsics;

public final class FilterProgressListener extends BubbleSeekBar.OnProgressChangedListenerAdapter {

    public final FilterToolsFragment filterFragment;

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, final float progressFloat, boolean fromUser) {
        FilterToolsFragment.applyProgress(this.filterFragment, progressFloat);
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, final float progressFloat) {
        Intrinsics.checkNotNullParameter(bubbleSeekBar, "bubbleSeekBar");
        // If the release value equals the last drag value, nothing happens here, because
        // applyProgress returns early when the intensity already matches.
        FilterToolsFragment.applyProgress(this.filterFragment, progressFloat);
    }

    public FilterProgressListener(FilterToolsFragment filterFragment) {
        this.filterFragment = filterFragment;
    }
}
