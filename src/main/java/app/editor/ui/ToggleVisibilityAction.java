/*
 * A no-argument callback that resets the edit video view model reached through the opener's owner,
 * then posts false to its resume stream and true to its clear-selection stream.
 */
package app.editor.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToggleVisibilityAction extends Lambda<Unit> implements Function0<Unit> {
    public final EditVideoPreviewOpener owner;

    public ToggleVisibilityAction(EditVideoPreviewOpener opener) {
        super(0);
        this.owner = opener;
    }

    @Override
    public Unit invoke() {
        this.owner.owner.getEditVideoViewModel().reset();
        this.owner.owner.getEditVideoViewModel().resumeLiveData.postValue(Boolean.FALSE);
        this.owner.owner.getEditVideoViewModel().clearSelectionLiveData.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
