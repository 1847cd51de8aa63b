/*
 * Toggle buttons for FlipToolsFragment. Mode 0 negates the muted flag on the view model and then
 * calls updateVerticalFlip. Mode 1 negates the looping flag and then calls updateHorizontalFlip.
 * Any other mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.editor.ui.FlipToolsFragment;

public final class ToggleFlagClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public ToggleFlagClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
    	if (this.mode != 0) {
    	    if (this.mode == 1) {
    	        // The flag is read and its negation written in one step, so each click flips it.
    	        // The fragment update runs after the view model has changed.
    	        FlipToolsFragment.getEditVideoViewModel((FlipToolsFragment) this.target).setLoopState(FlipToolsFragment.getEditVideoViewModel((FlipToolsFragment) this.target).isLooping  ? false : true);
    	        ((FlipToolsFragment) this.target).updateHorizontalFlip();
    	        return;
    	    }
    	    throw null;
    	}
    	FlipToolsFragment.getEditVideoViewModel((FlipToolsFragment) this.target).setMuted(FlipToolsFragment.getEditVideoViewModel((FlipToolsFragment) this.target).isMuted  ? false : true);
    	((FlipToolsFragment) this.target).updateVerticalFlip();
    }
}
