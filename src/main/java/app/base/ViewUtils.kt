/*
 * Every alias here forwards to one of a few base helpers (show, hide, setVisibility, setOnClick,
 * setSafeClickListener), so changing a base helper changes all its names at once. The object's
 * @JvmStatic methods serve Java callers. The top-level extensions at the end forward to the same
 * object for Kotlin. launch and launch$default let Java reach coroutine launch with a nullable
 * context and start.
 */
package app.base

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The app's view helpers, and coroutines' launch in the form that the Java code calls.
 */
object ViewUtils {

    // A second click within this many milliseconds is ignored by the safe click helpers.
    private const val SAFE_CLICK_INTERVAL = 500L

    // Visibility

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        // GONE gives up the view's layout space, while invisible keeps it.
        view.visibility = View.GONE
    }

    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun visible(view: View) = show(view)

    @JvmStatic
    fun showView(view: View) = show(view)

    @JvmStatic
    fun gone(view: View) = hide(view)

    @JvmStatic
    fun hideView(view: View) = hide(view)

    @JvmStatic
    fun collapse(view: View) = hide(view)

    @JvmStatic
    fun View.goneView() = hide(this)

    @JvmName("showViewOf")
    fun View.showView() = show(this)

    @JvmName("hideViewOf")
    fun View.hideView() = hide(this)

    // Sets ifTrue or ifFalse as the view's visibility.
    @JvmStatic
    fun setVisibility(view: View, condition: Boolean, ifTrue: Int, ifFalse: Int) {
        // Both values are passed straight through unchecked. For example, setVisibility(v, false,
        // VISIBLE, INVISIBLE) leaves v INVISIBLE.
        view.visibility = if (condition) ifTrue else ifFalse
    }

    @JvmStatic
    fun setVisible(view: View, condition: Boolean, ifTrue: Int, ifFalse: Int) = setVisibility(view, condition, ifTrue, ifFalse)

    @JvmStatic
    fun setVisibilityIf(view: View, condition: Boolean, ifTrue: Int, ifFalse: Int) = setVisibility(view, condition, ifTrue, ifFalse)

    @JvmStatic
    fun showIf(view: View, condition: Boolean, ifTrue: Int, ifFalse: Int) = setVisibility(view, condition, ifTrue, ifFalse)

    @JvmStatic
    fun enableView(view: View) {
        view.isEnabled = true
    }

    @JvmStatic
    fun disableView(view: View) {
        view.isEnabled = false
    }

    @JvmStatic
    fun animateShow(view: View) {
        // The view is made visible first so the animation can be seen. The scale resets to 0 even
        // on a view already shown, so it always grows again from nothing over the default
        // duration.
        view.visibility = View.VISIBLE
        view.scaleX = 0f
        view.scaleY = 0f
        view.animate().scaleX(1f).scaleY(1f).start()
    }

    @JvmStatic
    fun animateFade(view: View) {
        view.visibility = View.VISIBLE
        // Alpha resets the same way: an already visible view drops to transparent and fades back
        // in.
        view.alpha = 0f
        view.animate().alpha(1f).start()
    }

    // Colors, given as color resource ids

    @JvmStatic
    fun setTintColorRes(view: ImageView, colorRes: Int) {
        // colorRes must be a colour resource id, not a colour value, and getColorStateList throws
        // Resources.NotFoundException for an unknown id.
        ImageViewCompat.setImageTintList(view, ContextCompat.getColorStateList(view.context, colorRes))
    }

    @JvmStatic
    fun setTint(view: ImageView, colorRes: Int) = setTintColorRes(view, colorRes)

    @JvmStatic
    fun setTextColorRes(view: TextView, colorRes: Int) {
        view.setTextColor(ContextCompat.getColorStateList(view.context, colorRes))
    }

    // Clicks

    @JvmStatic
    fun setOnClick(view: View, block: (View) -> Unit) {
        // Each call replaces any earlier click listener on the view.
        view.setOnClickListener { block(it) }
    }

    @JvmStatic
    fun setClickListener(view: View, block: (View) -> Unit) = setOnClick(view, block)

    @JvmStatic
    fun setClickAction(view: View, block: (View) -> Unit) = setOnClick(view, block)

    @JvmStatic
    fun setOnClickAction(view: View, block: (View) -> Unit) = setOnClick(view, block)

    @JvmStatic
    fun setOnClickWithAction(view: View, block: (View) -> Unit) = setOnClick(view, block)

    // Runs block on a click, but not on a second click within SAFE_CLICK_INTERVAL.
    @JvmStatic
    fun setSafeClickListener(view: View, block: (View) -> Unit) {
        // Held by this listener alone, so each view keeps its own window. Starting at 0 lets the
        // first click run.
        var nextAllowed = 0L
        view.setOnClickListener {
            // elapsedRealtime does not jump with wall-clock changes, so such changes can't shorten
            // or stretch the window.
            val now = SystemClock.elapsedRealtime()
            // Example: a click at 1000 ms runs and sets the next allowed time to 1500. A click at
            // 1300 is dropped without moving the window, and one at 1500 runs.
            if (now >= nextAllowed) {
                nextAllowed = now + SAFE_CLICK_INTERVAL
                block(it)
            }
        }
    }

    @JvmStatic
    fun setSafeClick(view: View, block: (View) -> Unit) = setSafeClickListener(view, block)

    @JvmStatic
    fun setOnSafeClick(view: View, block: (View) -> Unit) = setSafeClickListener(view, block)

    @JvmStatic
    fun setOnSafeClickListener(view: View, block: (View) -> Unit) = setSafeClickListener(view, block)

    @JvmStatic
    fun setOnSingleClickListener(view: View, block: (View) -> Unit) = setSafeClickListener(view, block)

    @JvmStatic
    fun setOnDebouncedClick(view: View, block: (View) -> Unit) = setSafeClickListener(view, block)

    // Coroutines: launch in its Java $default form, where a null context or start stands for the
    // default one

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
        marker: Any?
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /**
     * Java code calling launch$default lands here and gets the same behaviour as launch, where a
     * null context or start picks the default.
     */
    @JvmStatic
    @JvmName("launch\$default")
    fun launchDefault(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
        marker: Any?
    ): Job = launch(scope, context, start, block, mask, marker)
}

// The same helpers as extension functions for the Kotlin files

fun View.show() = ViewUtils.show(this)

fun View.showView() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.gone() = ViewUtils.gone(this)

fun View.invisible() = ViewUtils.invisible(this)

/**
 * false hides with GONE, never INVISIBLE.
 */
fun View.visible(visible: Boolean = true) = ViewUtils.setVisibility(this, visible, View.VISIBLE, View.GONE)

fun View.setOnClick(block: (View) -> Unit) = ViewUtils.setOnClick(this, block)

fun View.click(block: (View) -> Unit) = ViewUtils.setOnClick(this, block)

/**
 * SafeClick and topSpeedDouble below forward to this same debounced listener.
 */
fun View.setSafeClickListener(block: (View) -> Unit) = ViewUtils.setSafeClickListener(this, block)

fun View.SafeClick(block: (View) -> Unit) = ViewUtils.setSafeClickListener(this, block)

fun View.topSpeedDouble(block: (View) -> Unit) = ViewUtils.setSafeClickListener(this, block)
