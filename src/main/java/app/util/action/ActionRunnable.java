package app.util.action;

import x1.q.b.Function0;
import x1.q.c.Intrinsics;

/**
 * Wraps a no-argument function so it can be posted wherever a Runnable is expected.
 */
public final class ActionRunnable implements Runnable {
    public final Function0 action;

    public ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The function's result is discarded; it must not be null.
        Intrinsics.d(this.action.invoke(), "invoke(...)");
    }
}
