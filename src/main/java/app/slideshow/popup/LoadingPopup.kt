/*
 * Measures the soft keyboard's height with a popup that is zero wide and as tall as the screen,
 * shown over the activity's decor view in adjust-resize mode so its window shrinks when the
 * keyboard opens. On every layout pass, onGlobalLayout compares the bottom of the visible frame
 * with the display height and reports only changes. The init block registers the layout listener
 * once. After that, start can be called until close detaches the listener and dismisses the popup.
 */
package app.slideshow.popup

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow

/**
 * An invisible popup as tall as the screen that resizes with the soft keyboard: whenever the
 * height the keyboard takes from it changes, the keyboard listener is told.
 */
class LoadingPopup(private val activity: Activity) : PopupWindow(activity),
    ViewTreeObserver.OnGlobalLayoutListener {

    interface KeyboardListener {
        fun onKeyboardHeightChanged(keyboardHeight: Int)
    }

    var keyboardListener: KeyboardListener? = null

    private val popupView = LinearLayout(activity)

    /**
     * Starts at -1 so the first height measured, including 0, is always reported.
     */
    private var lastKeyboardHeight = -1

    init {
        contentView = popupView
        // Adjust-resize together with INPUT_METHOD_NEEDED is what lets the keyboard shrink this
        // window, and that shrinkage is what onGlobalLayout measures.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        // Zero width leaves nothing visible, while MATCH_PARENT height makes the popup span the
        // screen so the keyboard can cut into it.
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /** Shows the popup over the activity's window; needs the window to be attached. */
    fun start() {
        val parent = activity.window.decorView
        if (!isShowing && parent.windowToken != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    fun close() {
        // Clears the callback and the observer registration before dismissing, so the popup keeps
        // no reference to the caller after close.
        keyboardListener = null
        popupView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        dismiss()
    }

    override fun onGlobalLayout() {
        val visibleFrame = Rect()
        popupView.getWindowVisibleDisplayFrame(visibleFrame)
        // With heightPixels 2000, a visible bottom of 1200 gives 800; with the keyboard hidden the
        // bottom is 2000 and the height is 0.
        val keyboardHeight = activity.resources.displayMetrics.heightPixels - visibleFrame.bottom
        if (keyboardHeight != lastKeyboardHeight) {
            lastKeyboardHeight = keyboardHeight
            keyboardListener?.onKeyboardHeightChanged(keyboardHeight)
        }
    }
}
