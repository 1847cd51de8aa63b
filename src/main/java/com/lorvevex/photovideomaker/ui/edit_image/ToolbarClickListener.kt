/*
 * Header clicks (kind 0) and root view clicks (kind 1) end sticker editing; any other kind throws
 * NullPointerException.
 */
package com.lorvevex.photovideomaker.ui.edit_image

import android.view.View

class ToolbarClickListener(private val kind: Int, private val activity: EditImageActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.clearStickerEdit()
            1 -> activity.clearStickerEdit()
            else -> throw NullPointerException()
        }
    }
}
