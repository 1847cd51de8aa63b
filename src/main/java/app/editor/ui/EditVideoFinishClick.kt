/*
 * Click handler that casts the fragment's host activity to EditVideoActivity and tells it to
 * finish editing.
 */
package app.editor.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity

class EditVideoFinishClick(private val instance: Fragment) : (View) -> Unit {
    override fun invoke(view: View) {
        (instance.activity as EditVideoActivity).finishEditing()
    }
}
