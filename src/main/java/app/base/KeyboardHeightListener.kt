/*
 * Moves the activity's keyboard guideline so it sits the reported height above the bottom edge,
 * then passes that height to each callback in pendingCallbacks.
 */
package app.base

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.slideshow.popup.LoadingPopup
import com.lorvevex.photovideomaker.R

class KeyboardHeightListener(
    private val activity: BaseActivity
) : LoadingPopup.KeyboardListener {

    override fun onKeyboardHeightChanged(keyboardHeight: Int) {
        with(activity){
            // Heights of 150 or less leave guideEnd at its last value, but the callbacks still
            // run.
            if (keyboardHeight > 150) { // Keyboard visible
                findViewById<Guideline>(R.id.guidelineKeyboard)?.let {
                    val params = it.layoutParams as ConstraintLayout.LayoutParams

                    params.guideEnd = keyboardHeight

                    // Setting layoutParams back requests a relayout, so the new guideEnd takes
                    // effect.
                    it.layoutParams = params
                }
            }

            // Notify registered keyboard height callbacks
            pendingCallbacks.forEach { keyboardHeightCallback ->
                keyboardHeightCallback(keyboardHeight)
            }
        }

    }
}
