/*
 * Only stores the filter tool fragment, fixed at construction, for the restore action to reach.
 */
package app.editor.ui;

/**
 * Holds the filter tool, whose filter is restored by RestoreBackupFilterAction.
 */
public final class BackupFilterFragment {
    public final FilterToolsFragment3 outer;

    public BackupFilterFragment(FilterToolsFragment3 outer) {
        this.outer = outer;
    }
}
