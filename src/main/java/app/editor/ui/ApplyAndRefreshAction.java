/*
 * Zero-argument callback that reapplies the view model's playback speed to the clip, then resyncs
 * the player position.
 */
package app.editor.ui;

import app.slideshow.EditVideoViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyAndRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final EditVideoPreviewOpenerC owner;

    @Override
    public Unit invoke() {
        EditVideoViewModel editVideoViewModel = this.owner.owner.getEditVideoViewModel();
        editVideoViewModel.setClipSpeed(editVideoViewModel.playbackSpeed);
        // Runs after setClipSpeed so the player position is resynced against the clip speed just
        // set.
        this.owner.owner.getEditVideoViewModel().syncPlayerPosition();
        return Unit.INSTANCE;
    }

    public ApplyAndRefreshAction(EditVideoPreviewOpenerC owner) {
        super(0);
        this.owner = owner;
    }
}
