/*
 * A no-argument Kotlin function object. When invoked, it calls apply() on the image view model
 * reached through the owner's fragment and returns Unit.
 */
package app.editor.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerAction extends Lambda<Unit> implements Function0<Unit> {
    @Override
    public Unit invoke() {
        owner.fragment.getEditImageViewModel().apply();
        return Unit.INSTANCE;
    }

    public final ApplyCropAction owner;

    public OwnerAction(ApplyCropAction listener) {
        super(0);
        this.owner = listener;
    }
}
