/*
 * Save closes any open tool and ends sticker editing. Once the edit bitmap is loaded, it captures
 * the picture area as shown and saves that capture.
 */
package com.lorvevex.photovideomaker.ui.edit_image

import android.view.View
import app.ui.pager.runOnIO

class SaveClickListener(private val activity: EditImageActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.resetToolsView()
        activity.selectedSticker?.setInEdit(false)
        activity.runOnIO {
            activity.editBitmap?.let { bitmap ->
                activity.captureEditedImage { activity.saveImage(it) }
            }
        }
    }
}
