/*
 * Applies the size bar only when the user lets go. The value is clamped to 0..100 and, for the
 * draw or eraser tool of the owning fragment, stored in the draw settings and posted on the
 * matching live data. Type pen and color ignore it, and changes during a drag do nothing.
 */
package app.editor.ui;

import com.xw.repo.BubbleSeekBar;

import app.slideshow.EditImageViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SizeSeekBarListener extends BubbleSeekBar.OnProgressChangedListenerAdapter {
	public final DrawToolsFragment owner;

	@Override
	public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
		// For example, 120 becomes 100, -5 becomes 0 and 40 stays 40.
		progress = progress > 100 ? 100 : (progress < 0 ? 0 : progress);
		switch (owner.drawTool) {
			case DRAW:
				EditImageViewModel drawViewModel = owner.editImageViewModel;
				if (drawViewModel == null) {
					Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
				}
				drawViewModel.drawSettings.drawSize = progress;
				drawViewModel.sizeLiveData.postValue(progress);
				break;
			case ERASER:
				EditImageViewModel eraserViewModel = owner.editImageViewModel;
				if (eraserViewModel == null) {
					Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
				}
				eraserViewModel.drawSettings.eraserSize = progress;
				eraserViewModel.offsetLiveData.postValue(progress);
				break;
			case TYPE_PEN:
			case COLOR:
				break;
		}
	}

	@Override
	public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

	}

	public SizeSeekBarListener(DrawToolsFragment owner1) {
		super();
		this.owner = owner1;
	}
}
