package app.editor.ui

import android.view.View
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity

/**
 * Finishes editing on click; the cast requires the fragment to be attached to EditVideoActivity.
 */
class EditVideoFinishClick(private val instance: FlipToolsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        (instance.activity as EditVideoActivity).finishEditing()
    }
}
