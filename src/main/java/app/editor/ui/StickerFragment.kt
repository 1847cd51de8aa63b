/*
 * Runs the sticker editing panel: the user adds stickers through a picker, sees them in a
 * horizontal strip, edits each one's start and end times and adjusts its opacity. All sticker
 * state lives in the shared viewModel. The fragment observes its LiveData in bindListeners and
 * writes changes back through values such as rangeData, isPanelVisible and stickerAppliedData.
 * Every observer acts only while `resumed` is true, and each one uses stickerAdapter, so initViews
 * must have created the adapter first. The durationData observer stores the sticker that opacity
 * edits target, and setStickerOpacity later reads it.
 */
package app.editor.ui

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModelFragment
import app.base.hide
import app.base.setOnClick
import app.base.show
import app.editor.model.StickerInfo
import app.editor.model.StickerSelected
import app.media.TimeFormatter
import app.slideshow.SlideShowViewModel
import app.ui.adapter.StickerAdapter
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.customview.ChooseStickerLayout
import com.lorvevex.photovideomaker.ui.customview.StickerLayout
import com.lorvevex.photovideomaker.ui.customview.StickerViewSeekBar
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity
import com.xw.repo.BubbleSeekBar
import kotlin.math.roundToInt

class StickerFragment : BaseViewModelFragment() {

    /**
     * Id of the sticker whose opacity the seek bar edits. Only the durationData observer sets it.
     * Until then it is 0, so opacity changes reach a sticker only if one has id 0.
     */
    private var selectedStickerId: Int = 0

    /**
     * Created in initViews. Any observer or updateAddButtonVisibility call that runs before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var stickerAdapter: StickerAdapter

    override fun getLayoutId(): Int = R.layout.layout_change_sticker_tools

    override fun initViews() {
        // Marks the panel as open when its views are built. The Apply button clears this flag
        // again.
        viewModel.isPanelVisible.value = true

        // --- Thumbnail Background Loader ---
        val thumbView = rootView.findViewById<LinearLayout>(R.id.viewThumbSticker)
        // The thumbnail row has no width until layout, and the thumbnail load needs that width, so
        // loading is deferred to the listener.
        thumbView.viewTreeObserver.addOnGlobalLayoutListener(ThumbLayoutListener(thumbView, this))

        // --- Sticker Header ---
        rootView.findViewById<View>(R.id.viewHeaderSticker).apply {
            findViewById<TextView>(R.id.titleHeader).text = getString(R.string.sticker)
            // Apply closes the panel, signals that stickers were applied and resets the tools
            // panel. The cast means the fragment must be hosted by ImageSlideShowActivity.
            findViewById<AppCompatImageView>(R.id.btnApply).setOnClick {
                viewModel.isPanelVisible.value = false
                viewModel.stickerAppliedData.value = true
                (activity as ImageSlideShowActivity).resetToolsPanel()
            }
            findViewById<AppCompatImageView>(R.id.btnCancel).setOnClick {
                (activity as ImageSlideShowActivity).confirmExit {
                    // Edits are reset only after the user confirms the exit dialog. Dismissing the
                    // dialog leaves everything as it is.
                    ResetEditStateAction(StickerResetCallback(this@StickerFragment)).invoke()
                }
            }
        }

        // --- Opacity Header ---
        rootView.findViewById<View>(R.id.viewHeaderOpacity).apply {
            findViewById<TextView>(R.id.titleHeader).text = getString(R.string.opacity)
            findViewById<AppCompatImageView>(R.id.btnApply).setOnClick {
                rootView.findViewById<ConstraintLayout>(R.id.groupOpacity).hide()
            }
            // The opacity header has no cancel. Opacity is written live while the seek bar moves,
            // so Apply only hides the panel and reverts nothing.
            findViewById<AppCompatImageView>(R.id.btnCancel).hide()
        }

        // --- Add Sticker Buttons ---
        rootView.findViewById<AppCompatTextView>(R.id.buttonAddSticker).setOnClick {
            rootView.findViewById<ChooseStickerLayout>(R.id.chooseStickerLayout).show()
        }

        rootView.findViewById<AppCompatImageView>(R.id.imgAddSticker).setOnClick {
            rootView.findViewById<ChooseStickerLayout>(R.id.chooseStickerLayout).show()
        }

        // --- Opacity SeekBar ---
        rootView.findViewById<BubbleSeekBar>(R.id.opacitySeekBar).setOnProgressChangedListener(
            object : BubbleSeekBar.OnProgressChangedListenerAdapter() {
                // Every progress change during a drag writes the opacity straight away.
                override fun onProgressChanged(
                    bubbleSeekBar: BubbleSeekBar?,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean
                ) {
                    setStickerOpacity(progress)
                }

                // The value at release is written again, so the final position is applied even if
                // the last change event was skipped.
                override fun getProgressOnActionUp(
                    bubbleSeekBar: BubbleSeekBar,
                    progress: Int,
                    progressFloat: Float
                ) {
                    setStickerOpacity(progress)
                }
            }
        )

        // --- Sticker Selection Panel ---
        rootView.findViewById<ChooseStickerLayout>(R.id.chooseStickerLayout)
            .setCallback(StickerPickerListener(this))

        // A tap on an item only asks the view model to find that sticker by id. The adapter's own
        // selection is not changed here.
        val onStickerSelected: (StickerSelected) -> Unit = {
            viewModel.findStickerById(it.id)
        }
        stickerAdapter = StickerAdapter(onStickerSelected)


        // Builds the strip from stickers added before the panel opened. mapNotNull drops entries
        // whose isSticker is false.
        val stickers = viewModel.stickers.mapNotNull { (info, bitmap) ->
            if (info.isSticker) StickerSelected(info.id, null, bitmap, false) else null
        }

        stickerAdapter.setItems(stickers)
        // Chooses between the add button and the sticker group depending on whether any stickers
        // exist.
        updateAddButtonVisibility()

        // --- RecyclerView Setup ---
        rootView.findViewById<RecyclerView>(R.id.stickerSelectedRecyclerView).apply {
            adapter = stickerAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }

        // Starts with both the picker and the opacity panel collapsed.
        updateGroupVisibility()
    }

    override fun bindListeners() {

        viewModel.selectedStickerData.observe(viewLifecycleOwner, Observer<Int> {
            if (resumed) {

            }
        })

        // A new sticker is appended and the strip scrolls to the last index. For example, a third
        // sticker gives itemCount 3, so the strip scrolls to position 2. The add text button then
        // gives way to the sticker group, and the new sticker's timing is shown.
        viewModel.addStickerData.observe(viewLifecycleOwner, Observer<Pair<StickerInfo, Bitmap>> {
            if (resumed) {
                stickerAdapter.addItem(
                    StickerSelected(
                        it.first.id,
                        null, it.second,
                        true
                    )
                )
                rootView.findViewById<StickerLayout>(R.id.sticker_layout)
                    .findViewById<StickerViewSeekBar>(R.id.sticker_seekBar).show()
                rootView.findViewById<RecyclerView>(R.id.stickerSelectedRecyclerView)
                    .scrollToPosition(stickerAdapter.itemCount - 1)

                rootView.findViewById<AppCompatTextView>(R.id.buttonAddSticker).hide()

                rootView.findViewById<Group>(R.id.groupSticker).show()
                showStickerTiming(it.first)
            }
        })

        // Highlights the selected id and scrolls to its position. It then shows the sticker's
        // timing, which is skipped if getStickerInfo returns null, and closes the picker and
        // opacity panel.
        viewModel.selectedStickerData.observe(this, Observer<Int> {
            if (resumed) {
                stickerAdapter.selectItem(it)
                rootView.findViewById<RecyclerView>(R.id.stickerSelectedRecyclerView)
                    .scrollToPosition(stickerAdapter.positionOf(it))
                showStickerTiming(viewModel.getStickerInfo(it))
                updateGroupVisibility()

            }
        })

        // The sticker is dropped from the strip by its id, and its timeline seek bar is hidden. If
        // the strip is now empty, updateAddButtonVisibility brings back the add button.
        viewModel.stickerChangedData.observe(this, Observer<Pair<StickerInfo, Bitmap>> {
            if (resumed) {

                updateGroupVisibility()

                rootView.findViewById<StickerLayout>(R.id.sticker_layout)
                    .findViewById<StickerViewSeekBar>(R.id.sticker_seekBar).hide()

                stickerAdapter.removeItem(it.first.id)
                updateAddButtonVisibility()
            }
        })

        // The emitted value is used as a sticker id. The picker gives way to the opacity panel,
        // whose seek bar starts at that sticker's stored opacity, or at 255 if no sticker with
        // that id exists.
        viewModel.durationData.observe(this, Observer<Int> {
            if (resumed) {
                selectedStickerId = it
                rootView.findViewById<ChooseStickerLayout>(R.id.chooseStickerLayout).hide()
                rootView.findViewById<ConstraintLayout>(R.id.groupOpacity).show()
                rootView.findViewById<ConstraintLayout>(R.id.groupOpacity)
                    .findViewById<BubbleSeekBar>(R.id.opacitySeekBar)
                    .setProgress(
                        (viewModel.stickers.find { (sticker, _) ->
                            sticker.id == it
                        }?.first?.opacity ?: 255).toFloat()
                    )
            }
        })
    }

    override fun loadData() {

    }

    /**
     * Hides the sticker picker and the opacity panel.
     */
    private fun updateGroupVisibility() {
        rootView.findViewById<ChooseStickerLayout>(R.id.chooseStickerLayout).hide()
        rootView.findViewById<ConstraintLayout>(R.id.groupOpacity).hide()
    }

    /**
     * Only a result carrying the "key_path_image" extra adds a sticker. A missing extra or missing
     * data is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Nếu Activity trả về dữ liệu
        data?.getStringExtra("key_path_image")?.let { imagePath ->
            viewModel.addSticker(imagePath)
        }
    }

    private fun updateAddButtonVisibility() {
        // An empty strip shows the add button and hides the group and the timeline seek bar. A
        // non-empty strip shows the group and leaves the seek bar's visibility unchanged.
        val isEmpty = stickerAdapter.itemCount == 0
        if (isEmpty) {
            rootView.findViewById<Group>(R.id.groupSticker).hide()
            rootView.findViewById<AppCompatTextView>(R.id.buttonAddSticker)
                .show()
            rootView.findViewById<StickerLayout>(R.id.sticker_layout)
                .findViewById<StickerViewSeekBar>(R.id.sticker_seekBar).hide()
        } else {
            rootView.findViewById<Group>(R.id.groupSticker).show()
            rootView.findViewById<AppCompatTextView>(R.id.buttonAddSticker).hide()
        }
    }

    private fun showStickerTiming(sticker: StickerInfo?) {

        // With no sticker, the labels and timeline keep their previous values.
        sticker ?: return

        // Times are in milliseconds and are rounded to whole seconds. For example, 2500 ms gives
        // 2.5, which rounds to 3.
        rootView.findViewById<AppCompatTextView>(R.id.tv_sticker_start)
            .text = TimeFormatter.formatSecondsAsClock(
            sticker.startTime.div(1000f).roundToInt()
        )

        rootView.findViewById<AppCompatTextView>(R.id.tv_sticker_end)
            .text = TimeFormatter.formatSecondsAsClock(
            sticker.endTime.div(1000f).roundToInt()
        )

        // Binds the sticker to the timeline using the slideshow's total duration. Each callback
        // passes an array whose index 0 is the start and index 1 is the end, in milliseconds, and
        // these refresh the labels.
        rootView.findViewById<StickerLayout>(R.id.sticker_layout)
            .bindSticker(sticker, viewModel.getSlideDataContainer().getTotalDuration()) {
                updateTimeLabels(it[0], it[1])
            }

    }


    /**
     * Updates the start- and end-time UI labels for stickers.
     *
     * Converts the input values (milliseconds) into formatted time strings
     * and applies them to corresponding TextViews.
     *
     * @param start Start time in milliseconds.
     * @param end End time in milliseconds.
     */
    private fun updateTimeLabels(start: Float, end: Float) {
        // The start is first rounded to whole milliseconds and then to seconds. The end is rounded
        // only once, so 1499.6 ms shows as 2 seconds for the start but 1 second for the end.
        rootView.findViewById<AppCompatTextView>(R.id.tv_sticker_start)
            .apply {
                text = TimeFormatter.formatSecondsAsClock(start.roundToInt().div(1000f).roundToInt())
            }

        rootView.findViewById<AppCompatTextView>(R.id.tv_sticker_end)
            .apply {
                text = TimeFormatter.formatSecondsAsClock(end.div(1000f).roundToInt())
            }
    }

    /**
     * Reads the id once and updates the matching StickerInfo in place, then publishes [id,
     * opacity] through rangeData. If no sticker has that id, nothing is written or published.
     */
    private fun setStickerOpacity(opacity: Int) {
        val stickerId = selectedStickerId
        viewModel.stickers
            .find { (sticker, _) -> sticker.id == stickerId }
            ?.let { (sticker, _) ->
                sticker.opacity = opacity
                viewModel.rangeData.value = arrayOf(stickerId, opacity)
            }
    }

}
