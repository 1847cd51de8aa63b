/*
 * Routes BubbleSeekBar progress to StickerFragment2.updateStickerDuration both during dragging and
 * again on release, so the value is applied continuously and once more at the final position.
 */
package app.editor.ui;

import com.xw.repo.BubbleSeekBar;
import kotlin.jvm.internal.Intrinsics;

public final class StickerOpacityListener extends BubbleSeekBar.OnProgressChangedListenerAdapter {
    public final StickerFragment2 owner;

    public StickerOpacityListener(StickerFragment2 stickerFragment2) {
        this.owner = stickerFragment2;
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float f, boolean z) {
        StickerFragment2.updateStickerDuration(this.owner, i);
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float f) {
        Intrinsics.checkNotNullParameter(bubbleSeekBar, "bubbleSeekBar");
        // The release value is passed on unchanged, the same way as in onProgressChanged.
        StickerFragment2.updateStickerDuration(this.owner, i);
    }
}
