/*
 * Seek-bar listener that ignores intermediate drags and, on release, stores the value in the
 * EditImageViewModel's blurValue and posts it to blurLiveData.
 */
package app.editor.ui;

import com.xw.repo.BubbleSeekBar;

import app.slideshow.EditImageViewModel;

public final class OpacitySeekListener extends BubbleSeekBar.OnProgressChangedListenerAdapter {
    public final BlurToolsFragment owner;

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progressInt, float progressFloat, boolean fromUserBoolean) {
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progressInt, float progressFloat) {
        EditImageViewModel editImageViewModel = this.owner.editImageViewModel;
        // The field is set before posting, so readers of blurValue see the new value even before
        // observers run.
        editImageViewModel.blurValue = progressFloat;
        editImageViewModel.blurLiveData.postValue(progressFloat);
    }

    public OpacitySeekListener(BlurToolsFragment owner) {
        super();
        this.owner = owner;
    }

}
