/*
 * Click handler that resets the tools panel of the ImageSlideShowActivity hosting the transition
 * editor fragment.
 */
package app.editor.ui

import android.view.View
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity

class SlideShowStartClick(private val editor: ChangeTransitionFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = editor.activity as ImageSlideShowActivity
        activity.resetToolsPanel()
    }
}
