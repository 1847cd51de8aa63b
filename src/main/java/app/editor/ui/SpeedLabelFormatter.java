/*
 * Supplies the section labels shown under the speed seek bar: seven fixed texts for section
 * indexes 0 to 6, running from -4x to 4x.
 */
package app.editor.ui;

import android.util.SparseArray;

import com.xw.repo.BubbleSeekBar;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedLabelFormatter implements BubbleSeekBar.CustomSectionTextArray {

    public static final app.editor.ui.SpeedLabelFormatter instance = new app.editor.ui.SpeedLabelFormatter();

    @Override
    public final SparseArray<String> onCustomize(int index, SparseArray<String> array) {
        Intrinsics.checkNotNullParameter(array, "array");
        // The array passed in is cleared and refilled, so every label the seek bar put there is
        // replaced.
        array.clear();
        array.put(0, "-4x");
        array.put(1, "-2x");
        array.put(2, "-1.5x");
        array.put(3, "0x");
        array.put(4, "1.5x");
        array.put(5, "2x");
        array.put(6, "4x");
        return array;
    }
}
