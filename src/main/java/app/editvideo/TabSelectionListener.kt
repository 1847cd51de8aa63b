/*
 * Maps a tapped tool tab index from 0 through 9 to an editing tool on the video edit activity, and
 * indices outside that range do nothing. Most branches set the edit mode, some pause playback, and
 * several snapshot view-model state the tool may change. Each branch that opens a tool then
 * installs a new tools fragment and shows it under a tag. Snapshots such as the transition cache,
 * filter backup, text format, songs and sticker copies are taken before the fragment is shown.
 * Trim and Speed can refuse with a toast instead of opening a tool.
 */
package app.editvideo

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.base.BaseToolsEditActivity.EditMode
import app.base.showView
import app.editor.ui.BackgroundFragment
import app.editor.ui.FilterToolsFragment
import app.editor.ui.FlipToolsFragment
import app.editor.ui.ImageTrimFragment
import app.editor.ui.MusicToolFragment
import app.editor.ui.RatioToolsFragment
import app.editor.ui.SpeedFragment
import app.editor.ui.StickerFragment2
import app.editor.ui.TextFragment
import app.editor.ui.TransitionFragment
import app.editor.ui.TrimVideoFragment
import app.media.model.MediaType
import app.ui.sticker.StickerView
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity

class TabSelectionListener(private val activity: EditVideoActivity) : (Int) -> Unit {
    /**
     * with(activity) makes the unqualified calls below resolve on the activity, so return@with
     * leaves the whole handler.
     */
    override fun invoke(p1: Int) = with(activity)
    {
        when (p1) {
            0 -> { //Trim
                setEditMode(EditMode.TRIM)
                hideControllerView()
                editVideoViewModel.pausePlayback()

                // Precondition: the current frame index must lie inside the media list, or this
                // get throws.
                val currentMedia = editVideoViewModel.getMediaList()[editVideoViewModel.getCurrentFrameIndex()]

                val mediaType = editVideoViewModel.getCurrentMediaType()
                // Videos of 3 seconds or less cannot be trimmed
                if (mediaType == MediaType.VIDEO && currentMedia.length <= 3000) {
                    showToast(getString(R.string.video_too_small_to_trim))
                    // No fragment is shown on this path, and the mode already set to TRIM is left
                    // as it is. For example, a length of 3000 is refused and 3001 goes on.
                    resetToolsPanel()
                    return@with
                }

                val bundle = Bundle()

                // The same bundle goes to whichever trim fragment is chosen below.
                bundle.putParcelable("Media picked", currentMedia)

                // Videos turn on isRepeatAll and photos set isFinished, and both fragments are
                // shown under the one tag "TrimVideoFragment".
                toolsFragment = if (mediaType == MediaType.VIDEO) {
                    editVideoViewModel.isRepeatAll = true
                    TrimVideoFragment().also { it.arguments = bundle }
                }
                else
                {
                    editVideoViewModel.isFinished = true
                    ImageTrimFragment().also { it.arguments = bundle }
                }
                showToolsFragment("TrimVideoFragment")
            }
            1 -> { //Transition
                setEditMode(EditMode.TRANSITION)

                findViewById<AppCompatImageView>(R.id.imgSettingTransition)
                    .showView()
                editVideoViewModel.pausePlayback()
                // Playback is paused and moved to the first slide before the transition tool
                // opens.
                seekToSlide(0)

                // Copies the list into a new ArrayList, so later changes to transitionList leave
                // transitionsCache unchanged, while the elements themselves are shared.
                editVideoViewModel.transitionsCache = ArrayList(editVideoViewModel.transitionList)

                val bundle = Bundle()
                bundle.putParcelableArrayList("Media picked list", editVideoViewModel.getMediaList())

                toolsFragment = TransitionFragment().apply { arguments = bundle }
                showToolsFragment("EffectFragment")
            }
            2 -> { //Filter
                setEditMode(EditMode.FILTER)
                editVideoViewModel.pausePlayback()

                // Keeps the current transition as the filter backup before the filter tool can
                // change it.
                editVideoViewModel.backupFilterDataModel = editVideoViewModel.currentTransition
                toolsFragment = FilterToolsFragment()
                showToolsFragment("EVFilterFragment")
            }
            3 -> { //Background
                setEditMode(EditMode.BACKGROUND)
                hideControllerView()
                editVideoViewModel.pausePlayback()
                editVideoViewModel.textFormatBackup = editVideoViewModel.copyTextFormat()

                // Background always takes the first media item, not the current one, so the media
                // list must not be empty.
                val currentMediaItem = editVideoViewModel.getMediaList()[0]

                val bundle = Bundle()
                bundle.putParcelable("Media picked", currentMediaItem)
                toolsFragment = BackgroundFragment().apply { arguments = bundle }
                showToolsFragment("BackgroundFragment")

            }
            4 -> { //Music
                setEditMode(EditMode.MUSIC)

                // songs gets a new list holding the same entries as selectedSongs.
                editVideoViewModel.songs = ArrayList(editVideoViewModel.selectedSongs)
                toolsFragment = MusicToolFragment()
                showToolsFragment("EVMusicFragment")
            }
            5 -> { //Text
                setEditMode(EditMode.TEXT)

                val stickerContainer: FrameLayout = findViewById(R.id.stickerContainer)

                // Writes each on-screen sticker view's current matrix back into the list entry
                // whose first element has the same id. Views with no match are skipped, and every
                // child is cast to StickerView. copyStickers then runs after this sync.
                for (i in 0 until stickerContainer.childCount) {
                    val view = stickerContainer.getChildAt(i)
                    val stickerItem = editVideoViewModel.stickerList.firstOrNull { it.first.id == view.id }
                    stickerItem?.first?.setSaveMatrix((view as StickerView).getStickerMatrix())
                }
                editVideoViewModel.copyStickers()

                toolsFragment = TextFragment()
                showToolsFragment("EVTextStickerFragment")
            }
            6 -> { //Sticker
                setEditMode(EditMode.STICKER)


                val stickerContainer: FrameLayout = findViewById(R.id.stickerContainer)

                // Same matrix sync and copyStickers step as the Text tab, done before the sticker
                // tool opens.
                for (i in 0 until stickerContainer.childCount) {
                    val view = stickerContainer.getChildAt(i)
                    val stickerItem = editVideoViewModel.stickerList.firstOrNull { it.first.id == view.id }
                    stickerItem?.first?.setSaveMatrix((view as StickerView).getStickerMatrix())
                }
                editVideoViewModel.copyStickers()

                toolsFragment = StickerFragment2()
                showToolsFragment("EVStickerFragment")
            }
            7 -> { //Speed
                val mediaList = editVideoViewModel.getMediaList()
                // Photos only get a toast here, and the edit mode stays as it was.
                if (mediaList[editVideoViewModel.getCurrentFrameIndex()].source == MediaType.PHOTO) {
                    showToast(getString(R.string.can_t_change_speed_images))

                } else {
                    setEditMode(EditMode.SPEED)
                    editVideoViewModel.pausePlayback()
                    editVideoViewModel.isRepeatMode = true
                    hideControllerView()
                    // Playback is paused and repeat mode is set before updateSpeed runs and the
                    // speed tool opens.
                    editVideoViewModel.updateSpeed()

                    toolsFragment = SpeedFragment()
                    showToolsFragment("SpeedFragment")
                }
            }
            8 -> { //Ratio
                // Unlike the other tabs, the fragment is shown before the mode is set to RATIO.
                toolsFragment = RatioToolsFragment()
                showToolsFragment("StickerFragment")
                setEditMode(EditMode.RATIO)
            }
            9 -> { //Flip
                setEditMode(EditMode.FLIP)
                // Flip only sets its mode and opens its fragment, with no pause or snapshot.
                toolsFragment = FlipToolsFragment()
                showToolsFragment("FlipFragment")
            }
        }

    }
}
