/*
 * Maps a tool index from 0 to 6 to one editing tool of the slideshow screen, and does nothing for
 * any other index. Each branch first sets the activity's edit mode, then saves a snapshot of the
 * state that tool edits into the view model. It then swaps that tool's fragment into
 * R.id.toolsAction and keeps it in activity.transitionFragment. The effect, transition, split and
 * filter branches pause playback before the snapshot. The music, sticker and text branches do not.
 */
package app.slideshow.listener

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.commit
import app.base.BaseToolsEditActivity
import app.base.show
import app.editor.ui.ChangeTransitionFragment
import app.editor.ui.EffectFragment
import app.editor.ui.FilterToolsFragment3
import app.editor.ui.MusicFragment
import app.editor.ui.SplitFragment
import app.editor.ui.StickerFragment
import app.editor.ui.TextStickerFragment
import app.ui.sticker.StickerView
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity

internal class ToolSelectionHandler(
    private val activity: ImageSlideShowActivity
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        when (index) {
            0 -> {
                activity.setEditMode(BaseToolsEditActivity.EditMode.EFFECT)
                activity.slideShowViewModel.pausePlayback()
                // The copy is a new list, so later adds or removes on effectList do not change
                // pendingEffects. The elements themselves are shared.
                activity.slideShowViewModel.pendingEffects = ArrayList(activity.slideShowViewModel.effectList)
                activity.supportFragmentManager.commit {
                    activity.transitionFragment = EffectFragment()
                    replace(R.id.toolsAction, activity.transitionFragment, "EffectFragment")
                }
            }
            1 -> {
                activity.setEditMode(BaseToolsEditActivity.EditMode.TRANSITION)
                // Only the transition tool shows the transition settings button.
                activity.findViewById<AppCompatImageView>(R.id.imgSettingTransition).show()
                activity.slideShowViewModel.pausePlayback()
                activity.slideShowViewModel.transitionBackup = ArrayList(activity.slideShowViewModel.transitionList)
                activity.supportFragmentManager.commit {
                    // The fragment gets the activity's image paths under "key_list_image".
                    val args = Bundle().apply { putStringArrayList("key_list_image", activity.imagePaths) }
                    activity.transitionFragment = ChangeTransitionFragment().apply {
                        arguments = args
                    }
                    replace(R.id.toolsAction, activity.transitionFragment, "EffectFragment")
                }
            }
            2 -> {
                activity.setEditMode(BaseToolsEditActivity.EditMode.SPLIT)
                activity.slideShowViewModel.pausePlayback()
                // If the split LiveData has no value yet, the snapshot is an empty list.
                activity.slideShowViewModel.splitBuffer = ArrayList(activity.slideShowViewModel.splitListData.value ?: ArrayList())
                activity.supportFragmentManager.commit {
                    activity.transitionFragment = SplitFragment()
                    replace(R.id.toolsAction, activity.transitionFragment, "SplitFragment")
                }
            }
            3 -> {
                activity.setEditMode(BaseToolsEditActivity.EditMode.FILTER)
                activity.slideShowViewModel.pausePlayback()
                // The filter snapshot holds the current item itself, not a copy of it.
                activity.slideShowViewModel.pendingItem = activity.slideShowViewModel.currentItem
                activity.supportFragmentManager.commit {
                    activity.transitionFragment = FilterToolsFragment3()
                    replace(R.id.toolsAction, activity.transitionFragment, "FilterFragment")
                }
            }
            4 -> {
                activity.setEditMode(BaseToolsEditActivity.EditMode.MUSIC)
                activity.slideShowViewModel.songBackup = ArrayList(activity.slideShowViewModel.songList)
                activity.supportFragmentManager.commit {
                    activity.transitionFragment = MusicFragment()
                    replace(R.id.toolsAction, activity.transitionFragment, "MusicFragment")
                }
            }
            5 -> {
                activity.setEditMode(BaseToolsEditActivity.EditMode.STICKER)
                // Before the stickers are backed up, each child view's current matrix is written
                // into the model entry whose first element has the same id. Child views with no
                // matching entry are skipped.
                val container = activity.findViewById<FrameLayout>(R.id.stickerContainer)
                (0 until container.childCount).forEach { i ->
                    val sticker = container.getChildAt(i)
                    activity.slideShowViewModel.stickers.find { it.first.id == sticker.id }?.first?.saveMatrix = (sticker as StickerView).getStickerMatrix()
                }
                // This runs after the matrix sync, so the backup holds the on-screen positions
                // rather than stale ones.
                activity.slideShowViewModel.backupStickers()
                activity.supportFragmentManager.commit {
                    activity.transitionFragment = StickerFragment()
                    replace(R.id.toolsAction, activity.transitionFragment, "StickerFragment")
                }
            }
            6 -> {
                activity.setEditMode(BaseToolsEditActivity.EditMode.TEXT)
                // The text tool does the same matrix sync and backup as the sticker tool before
                // opening its own fragment.
                val container = activity.findViewById<FrameLayout>(R.id.stickerContainer)
                (0 until container.childCount).forEach { i ->
                    val sticker = container.getChildAt(i)
                    activity.slideShowViewModel.stickers.find { it.first.id == sticker.id }?.first?.saveMatrix = (sticker as StickerView).getStickerMatrix()
                }
                activity.slideShowViewModel.backupStickers()
                activity.supportFragmentManager.commit {
                    activity.transitionFragment = TextStickerFragment()
                    replace(R.id.toolsAction, activity.transitionFragment, "StickerFragment")
                }
            }
        }
    }
}
