/*
 * No-argument callback that resets the activity's EditImageViewModel. It then hides the apply
 * control and shows the opacity control by setting applyVisible to false and opacityVisible to
 * true.
 */
package app.editor.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpacityDoneAction extends Lambda<Unit> implements Function0<Unit> {
    public OpacityDoneAction(HomeActivityHolder host) {
        super(0);
        this.host = host;
    }

    @Override
    public Unit invoke() {
        host.outer.getEditImageViewModel().reset();
        host.outer.getEditImageViewModel().applyVisible.setValue(Boolean.FALSE);
        host.outer.getEditImageViewModel().opacityVisible.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public final HomeActivityHolder host;
}
