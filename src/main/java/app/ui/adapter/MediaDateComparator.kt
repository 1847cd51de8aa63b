/*
 * Orders MediaClip items by ascending startTime; other element types fail the cast.
 */
package app.ui.adapter

import app.editor.model.MediaClip
import java.util.Comparator

class MediaDateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as MediaClip).startTime, (o2 as MediaClip).startTime)
    }
}
