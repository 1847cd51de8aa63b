/*
 * Waits until the edit area has a non-zero measured size, then removes itself so it runs once. It
 * then loads the edit bitmap in runOnIO if none is set yet, or otherwise fixes the area's height.
 */
package com.lorvevex.photovideomaker.ui.edit_image

import android.view.View
import android.view.ViewTreeObserver
import app.ui.pager.runOnIO

class LayoutListener(val view: View, val activity: EditImageActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredHeight > 0 && view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (activity.editBitmap == null) {
                activity.runOnIO {
                    BitmapLoader(this@LayoutListener).load()
                }
            } else {
                activity.updateSpaceHeight()
            }
        }
    }
}
