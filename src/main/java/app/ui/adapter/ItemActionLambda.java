/*
 * Click action for a picked-video row. It first updates the owning adapter's selection to the
 * stored position and then reports that same position through the owner's onSelection, in that
 * order.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemActionLambda extends Lambda<Unit> implements Function1<View, Unit> {
    public final int position;
    public final PickedVideoAdapter owner;

    @Override
    public Unit invoke(View it) {
        this.owner.updateSelection(this.position);
        this.owner.onSelection.invoke(this.position);
        return Unit.INSTANCE;
    }

    public ItemActionLambda(PickedVideoAdapter owner, int position) {
        super(1);
        this.position = position;
        this.owner = owner;
    }
}
