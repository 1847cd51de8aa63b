/*
 * Feeds BubbleSeekBar progress into OpacityFragment.applyOpacity both while dragging and when the
 * finger lifts, so the sticker opacity follows the bar continuously and the final value is applied
 * once more on release.
 */
package app.editor.ui;

import com.xw.repo.BubbleSeekBar;
import kotlin.jvm.internal.Intrinsics;

public final class OpacityProgressListener extends BubbleSeekBar.OnProgressChangedListenerAdapter {
    public final OpacityFragment fragment;

    public OpacityProgressListener(OpacityFragment opacityFragment) {
        this.fragment = opacityFragment;
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float f, boolean z) {
        OpacityFragment.applyOpacity(this.fragment, i);
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float f) {
        Intrinsics.checkNotNullParameter(bubbleSeekBar, "bubbleSeekBar");
        // The release value is passed unchanged; applyOpacity uses it only if a sticker with the
        // current id exists.
        OpacityFragment.applyOpacity(this.fragment, i);
    }
}
