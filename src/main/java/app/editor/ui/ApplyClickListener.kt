/*
 * Click handler that hands an ApplyRunnable wrapping itself to the hosting EditVideoActivity's
 * confirmExitThen.
 */
package app.editor.ui

import android.view.View
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity

class ApplyClickListener(val fragment: EditVideoHost) : (View) -> Unit {
    override fun invoke(view: View) {
        (fragment.activity as EditVideoActivity).confirmExitThen(app.editor.ui.ApplyRunnable(this))
    }
}
