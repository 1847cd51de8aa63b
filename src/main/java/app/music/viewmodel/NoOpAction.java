/*
 * A Kotlin no-argument function that does nothing and returns Unit. Its single shared INSTANCE is
 * passed where a callback is required but no action is wanted, such as the first callback of the
 * player listener.
 */
package app.music.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public NoOpAction() {
        super(0);
    }
}
