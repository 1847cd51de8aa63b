/*
 * Adapts a Kotlin no-argument function to a Runnable, so it can be posted wherever a Runnable is
 * accepted.
 */
package app.util.action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final Function0 action;

    public ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The action's result is discarded, but a null result fails this check and throws.
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(), "invoke(...)");
    }
}
