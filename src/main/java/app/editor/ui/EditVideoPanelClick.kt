/*
 * Click handler that asks the hosting EditVideoActivity to confirm exit, then run a
 * ResetEditAction built around this handler.
 */
package app.editor.ui

import android.view.View
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity

class EditVideoPanelClick(@JvmField val fragment: StickerFragment2) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = fragment.activity as EditVideoActivity
        activity.confirmExitThen(ResetEditAction(this))
    }
}
