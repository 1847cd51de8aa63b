/*
 * Sets the clip speed only when the user lifts off the speed seek bar; moves during a drag are
 * ignored.
 */
package app.editor.ui;

import com.xw.repo.BubbleSeekBar;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedProgressListener extends BubbleSeekBar.OnProgressChangedListenerAdapter {

    public final SpeedFragment speedFragment;

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        Intrinsics.checkNotNullParameter(bubbleSeekBar, "bubbleSeekBar");
        // The integer progress is used as an index into SpeedFragment.speedValues, so the seek bar
        // range must stay within that array, or this throws ArrayIndexOutOfBoundsException.
        float speedRate = this.speedFragment.speedValues[progress];
        this.speedFragment.getEditVideoViewModel().setClipSpeed(speedRate);
    }

    public SpeedProgressListener(SpeedFragment speedFragment) {
        super();
        this.speedFragment = speedFragment;
    }
}
