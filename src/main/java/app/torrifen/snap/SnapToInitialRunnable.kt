/*
 * Aligns the sample RecyclerView so that the item at the activity's position sits where its snap
 * helper would settle it. It jumps there at once with scrollBy, without a smooth scroll. It
 * returns early if the item's view is not laid out or the helper returns no distance.
 */
package app.torrifen.snap

import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.torrifen.LinearLayoutManagerWithSmoothScroller
import com.lorvevex.photovideomaker.ui.torrifen.TorriFenActivity

internal class SnapToInitialRunnable(
    private val activity: TorriFenActivity,
) : Runnable {
    override fun run() {
        activity.apply {
            val layoutManager: LinearLayoutManagerWithSmoothScroller =
                findViewById<RecyclerView>(R.id.sampleRecyclerView).layoutManager
                        as LinearLayoutManagerWithSmoothScroller
            // Nothing to snap to while the target view is not laid out
            val snapView = layoutManager.findViewByPosition(position) ?: return
            // The helper returns the remaining offset as an int array, unpacked here into
            // horizontal and vertical pixels.
            val (dx: Int, dy: Int) = snapHelper.calculateDistanceToFinalSnap(
                findViewById<RecyclerView>(R.id.sampleRecyclerView).layoutManager
                        as LinearLayoutManagerWithSmoothScroller,
                snapView
            ) ?: return
            // A zero offset means the item is already aligned, so no scroll is made.
            if (dx != 0 || dy != 0) {
                findViewById<RecyclerView>(R.id.sampleRecyclerView).scrollBy(dx, dy)
            }
        }
    }
}
