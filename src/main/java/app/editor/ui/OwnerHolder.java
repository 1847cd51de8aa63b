/*
 * Only stores the split tool fragment, so the restore action can reach it.
 */
package app.editor.ui;

/**
 * Holds the split tool, whose splits are restored by PostSplitBufferAction.
 */
public final class OwnerHolder {
    public final SplitFragment owner;

    public OwnerHolder(SplitFragment owner) {
        this.owner = owner;
    }
}
