/*
 * Click callback that asks the slideshow activity to confirm leaving, handing it a
 * transition-reset action wrapping this handler.
 */
package app.editor.ui

import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity

class SlideShowClickHandler(val owner: ChangeTransitionFragment)
    : (android.view.View) -> Unit {
    override fun invoke(p1: android.view.View) {
        (owner.activity as ImageSlideShowActivity).confirmExit(TransitionResetAction(this))
    }
}
