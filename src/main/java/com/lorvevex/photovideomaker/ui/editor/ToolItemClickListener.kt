/*
 * The tool bar calls this function with a tapped position. It clears sticker editing, looks up
 * that item's icon and branches on it. Tools with a panel go through open, which records the mode
 * and fragment on the activity before showFragment. Text and sticker only set the mode and call
 * the activity's own panel method. Filter, background and blur first copy their current value into
 * the view model's saved fields.
 */
package com.lorvevex.photovideomaker.ui.editor

import androidx.fragment.app.Fragment
import app.editor.model.AdjustItem
import app.editor.ui.AdjustToolsFragment
import app.editor.ui.BlurToolsFragment
import app.editor.ui.CropRatioFragment
import app.editor.ui.DrawToolsFragment
import app.editor.ui.FilterToolsFragment2
import app.editor.ui.FlipToolsFragment2
import app.editor.ui.ImageBackgroundFragment
import app.editor.ui.ImageRatioFragment
import app.video.settings.BackgroundSettings
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity.EditMode
import kotlinx.android.synthetic.main.activity_edit_image.constraint_image
import kotlinx.android.synthetic.main.activity_edit_image.cropImageView
import kotlinx.android.synthetic.main.activity_edit_image.freeView

/**
 * Opens the tool tapped in the tool bar: keeps what the tool may have to restore on cancel, then
 * shows its panel (text opens the text editor, sticker the sticker panel).
 */
class ToolItemClickListener(private val activity: EditImageActivity, private val items: ArrayList<AdjustItem>) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val viewModel = activity.editImageViewModel
        // Sticker editing is cleared before any branch, so no sticker stays in edit while a tool
        // opens.
        activity.clearStickerEdit()
        // Branches on the icon, not the position, so reordering the item list keeps each tool. An
        // icon with no branch does nothing, and a position outside the list throws
        // IndexOutOfBoundsException.
        when (items[position].icon) {
            R.drawable.ic_filter -> {
                // Saved before initTempFilters; the adjust tool calls initTempFilters without
                // saving a filter.
                viewModel.savedFilter = viewModel.currentFilter
                activity.initTempFilters()
                open(FilterToolsFragment2(), EditMode.FILTER)
            }
            R.drawable.ic_adjust -> {
                activity.initTempFilters()
                open(AdjustToolsFragment(), EditMode.ADJUST)
            }
            R.drawable.ic_background -> {
                val settings = viewModel.backgroundSettings
                // A new BackgroundSettings built field by field, so later changes to the live
                // settings object leave the saved copy alone; the bitmap inside is the same
                // reference in both.
                viewModel.savedBackground = BackgroundSettings(settings.type, settings.blurLevel, settings.bitmap,
                    settings.imagePath, settings.rgba, settings.colorHex)
                open(ImageBackgroundFragment(), EditMode.BACKGROUND)
            }
            R.drawable.ic_blur -> {
                viewModel.savedBlurValue = viewModel.blurValue
                open(BlurToolsFragment(), EditMode.BLUR)
            }
            R.drawable.ic_text -> {
                activity.currentMode = EditMode.TEXT
                activity.showAddTextViews()
            }
            R.drawable.ic_sticker -> {
                activity.currentMode = EditMode.STICKER
                activity.openStickerTool()
            }
            R.drawable.ic_crop -> {
                // The crop view gets the preview bitmap with a free aspect ratio and takes the
                // image area's place on screen.
                activity.cropImageView.setImageBitmap(viewModel.previewBitmap)
                activity.cropImageView.setFixedAspectRatio(false)
                activity.cropImageView.visibility = android.view.View.VISIBLE
                activity.constraint_image.visibility = android.view.View.GONE
                open(CropRatioFragment(), EditMode.CROP)
            }
            // The ratio panel applies a ratio as it is picked and closes itself; nothing is left to
            // restore once it is gone.
            R.drawable.ic_ratio -> open(ImageRatioFragment(), EditMode.NONE)
            R.drawable.ic_flip -> open(FlipToolsFragment2(), EditMode.FLIP)
            R.drawable.ic_draw -> {
                // Drawing is turned on in freeView before the draw panel opens.
                activity.freeView.setDrawMode(true)
                open(DrawToolsFragment(), EditMode.DRAW)
            }
        }
    }

    private fun open(fragment: Fragment, mode: EditMode) {
        activity.currentMode = mode
        activity.currentFragment = fragment
        // Mode and fragment are already on the activity when showFragment runs, and it gets only a
        // tag: the fragment class's simple name, such as BlurToolsFragment.
        activity.showFragment(fragment.javaClass.simpleName)
    }
}
