/*
 * No-argument callback that resets the fragment's EditVideoViewModel. It then switches the screen
 * from the panel back to the tools by setting panelVisible to false and toolsVisible to true.
 */
package app.editor.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetEditAction extends Lambda<Unit> implements Function0<Unit> {
    public ResetEditAction(EditVideoPanelClick owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        owner.fragment.getEditVideoViewModel().reset();
        owner.fragment.getEditVideoViewModel().panelVisible.setValue(Boolean.FALSE);
        owner.fragment.getEditVideoViewModel().toolsVisible.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public final EditVideoPanelClick owner;
}
