/*
 * A one-argument Kotlin callback for the adjust panel's buttons. It posts true to one of the
 * fragment's view model events and leaves the handling to their observers.
 */
package unnamed;

import android.view.View;

import app.editor.ui.AdjustToolsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The adjust panel's buttons: kind 0 (apply) closes the panel keeping the adjustments, kind 1
 * (cancel) asks to drop them.
 */
public final class ApplyCancelAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final AdjustToolsFragment fragment;

    public ApplyCancelAction(int kind, AdjustToolsFragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        if (kind == 0) {
            // postValue delivers on the main thread later, so two posts made before delivery reach
            // observers as one.
            fragment.getViewModel().applyEvent.postValue(Boolean.TRUE);
        } else {
            fragment.getViewModel().cancelEvent.postValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
