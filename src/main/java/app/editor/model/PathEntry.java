/*
 * Pairs a non-null path with a mutable checked flag, and the mask constructor can force the flag
 * to false whatever the argument says.
 */
package app.editor.model;

import kotlin.jvm.internal.Intrinsics;

public final class PathEntry {
    public boolean checked;
    public final String path;

    // Bit 2 of mask resets checked to false.
    public PathEntry(String path, boolean checked, int mask) {
        super();
        Intrinsics.checkNotNullParameter(path, "path");
        boolean isChecked = (mask & 2) != 0 ? false : checked;
        this.path = path;
        this.checked = isChecked;
    }
}
