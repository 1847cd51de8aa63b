/*
 * Click callback that asks the edit-video activity to confirm leaving, handing it a flip-cancel
 * action wrapping this handler.
 */
package app.editor.ui

import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity

class EditVideoClickHandler(@JvmField val owner: FlipToolsFragment)
    : (android.view.View) -> Unit {
    override fun invoke(p1: android.view.View) {
        (owner.activity as EditVideoActivity).confirmExitThen(CancelFlipAction(this))
    }
}
