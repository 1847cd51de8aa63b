/*
 * Turns a view click into an event on the edit video view model, reached through the flip tools
 * fragment. Kind 0 sets the apply event to true, kind 1 sets the cancel event to true, and any
 * other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.editor.ui.FlipToolsFragment2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles click events on transition and text format views.
 */
public final class ViewClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final Object owner;
    public final int kind;

    @Override
    public final Unit invoke(View view) {
        switch (kind){
            case 0:
                // The view is only null-checked; the event carries nothing from it.
                Intrinsics.checkNotNullParameter(view, "it");
                Boolean bool = Boolean.TRUE;
                FlipToolsFragment2.getEditVideoViewModel((FlipToolsFragment2) owner).applyEvent.setValue(bool);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(view, "it");
                Boolean bool2 = Boolean.TRUE;
                FlipToolsFragment2.getEditVideoViewModel((FlipToolsFragment2) owner).cancelEvent.setValue(bool2);
                break;
            default:
                throw null;
        }
        return Unit.INSTANCE;
    }

    public ViewClickHandler(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }
}
