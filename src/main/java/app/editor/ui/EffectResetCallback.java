/*
 * Only stores the effect tool fragment, fixed at construction, for the restore action to reach.
 */
package app.editor.ui;

/**
 * Holds the effect tool, whose effects are restored by ResetFilterAction.
 */
public final class EffectResetCallback {
    public final EffectFragment outer;

    public EffectResetCallback(EffectFragment outer) {
        this.outer = outer;
    }
}
