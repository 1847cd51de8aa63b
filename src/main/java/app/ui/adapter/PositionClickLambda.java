/*
 * Click action for a tools row that passes its stored position to the owning ToolsAdapter's
 * onItemClick. When onItemClick is null, the click is silently ignored.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PositionClickLambda extends Lambda<Unit> implements Function1<View, Unit> {
    public final int position;
    public final ToolsAdapter owner;

    @Override
    public Unit invoke(View it) {
        Function1 callback = this.owner.onItemClick;
        // The callback is read on every click, so a callback set after binding is still used.
        if (callback != null) {
            callback.invoke(this.position);
        }

        return Unit.INSTANCE;
    }

    public PositionClickLambda(ToolsAdapter owner, int position) {
        super(1);
        this.position = position;
        this.owner = owner;
    }
}
