package app.editor.ui;

import com.xw.repo.BubbleSeekBar;

import app.slideshow.EditImageViewModel;

/**
 * Applies opacity only when the seek finishes, not during dragging, storing it in the view model
 * and posting it to observers.
 */
public final class OpacitySeekListener extends BubbleSeekBar.l {
    public final BlurToolsFragment owner;

    @Override
    public void a(BubbleSeekBar bubbleSeekBar, int progressInt, float progressFloat, boolean fromUserBoolean) {
    }

    @Override
    public void c(BubbleSeekBar bubbleSeekBar, int progressInt, float progressFloat) {
        EditImageViewModel editImageViewModel = this.owner.editImageViewModel;
        editImageViewModel.opacity = progressFloat;
        editImageViewModel.opacityLiveData.j(progressFloat);
    }

    public OpacitySeekListener(BlurToolsFragment owner) {
        super();
        this.owner = owner;
    }

}
