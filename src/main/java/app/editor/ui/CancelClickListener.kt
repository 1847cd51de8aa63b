/*
 * Click handler for the transition tools' Cancel button, which passes a CancelRestoreAction
 * wrapping itself to the hosting EditVideoActivity's confirmExitThen.
 */
package app.editor.ui

import android.view.View
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity

class CancelClickListener(val fragment: TransitionFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        (fragment.activity as EditVideoActivity).confirmExitThen(
            app.editor.ui.CancelRestoreAction(this)
        )
    }
}
