package com.lorvevex.photovideomaker.ui.edit_image

import app.media.BitmapUtils

/**
 * Loads the edit bitmap from the view model path and stores it on the activity.
 */
class BitmapLoader(private val layout: LayoutListener) {
    fun load() {
        val data = layout.activity.editImageViewModel.currentPathImage
        BitmapUtils.loadBitmap(data) { bitmap ->
            if (bitmap != null) {
                val activity = layout.activity
                activity.editBitmap = bitmap
                activity.updateSpaceHeight()
            }
        }
    }
}
