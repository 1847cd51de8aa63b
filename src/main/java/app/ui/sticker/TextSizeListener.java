/*
 * Listens to a seek bar and passes its float value to AddTextLayout.updateOpacity on the layout it
 * holds, both while the value moves and again when the touch is released.
 */
package app.ui.sticker;

import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;
import com.xw.repo.BubbleSeekBar;

import kotlin.jvm.internal.Intrinsics;

public final class TextSizeListener extends BubbleSeekBar.OnProgressChangedListenerAdapter {
    public final AddTextLayout layout;

    public TextSizeListener(AddTextLayout addTextLayout) { this.layout = addTextLayout; }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float f, boolean z) {
        AddTextLayout.updateOpacity(layout, f);
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float f) {
        // Only this path checks the bar for null; the value f is forwarded the same way in both
        // callbacks.
        Intrinsics.checkNotNullParameter(bubbleSeekBar, "bubbleSeekBar");
        AddTextLayout.updateOpacity(layout, f);
    }
}
