/*
 * Reads the image file at the view model's current path and, when it decodes, stores it as the
 * activity's edit bitmap and fixes the edit area's height.
 */
package com.lorvevex.photovideomaker.ui.edit_image

import app.media.BitmapUtils.INSTANCE as BitmapUtils

class BitmapLoader(private val layout: LayoutListener) {
    fun load() {
        val data = layout.activity.editImageViewModel.currentPathImage
        BitmapUtils.loadBitmapFile(data).let { bitmap ->
            if (bitmap != null) {
                val activity = layout.activity
                activity.editBitmap = bitmap
                activity.updateSpaceHeight()
            }
        }
    }
}
