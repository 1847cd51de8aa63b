/*
 * Waits until the thumbnail row has a non-zero measured size, then loads thumbnails for its width
 * on a background thread. Each loaded bitmap is added to the row as an ImageView on the main
 * thread.
 */
package app.editor.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.pager.runOnIO
import app.ui.pager.runOnMain

class ThumbLayoutListener(
    private val view: View,

    private val host: StickerFragment

) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredHeight > 0 && view.measuredWidth > 0) {
            // Global layout fires repeatedly, so the listener removes itself first and the load
            // starts only once.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            host.activity?.runOnIO {
                host.viewModel.loadThumbnail(view.width) {
                    host.activity?.runOnMain {
                        (view as LinearLayout).addView(ImageView(view.context).apply { setImageBitmap(it.first) })
                    }
                }
            }
        }
    }
}
