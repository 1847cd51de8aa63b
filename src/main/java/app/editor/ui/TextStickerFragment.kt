/*
 * Drives the text-sticker tool panel of the slide show editor: a horizontal list of text entries,
 * start and end time labels, and a sticker timeline. initViews wires the header and add buttons
 * and fills the adapter with the view model's entries whose isSticker flag is false. It then
 * switches between the add-text prompt and the sticker controls depending on whether the list is
 * empty. bindListeners connects view-model LiveData to the UI: added entries are appended and
 * selected, removed entries are dropped, and a selection change scrolls the list and refreshes the
 * time labels and the StickerLayout. Once the thumbnail strip has a real size, thumbnail
 * generation starts on the IO dispatcher.
 */
package app.editor.ui

import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.editor.model.StickerInfo
import app.editor.model.StickerSelected
import app.media.TimeFormatter
import app.ui.adapter.StickerAdapter
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.customview.StickerLayout
import com.lorvevex.photovideomaker.ui.customview.StickerViewSeekBar
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TextStickerFragment : BaseViewModelFragment() {
    /**
     * Assigned in initViews; updateStickerControls and the observers all read it, so any access
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var stickerAdapter: StickerAdapter

    companion object {
        fun getStickerAdapter(fragment: TextStickerFragment): StickerAdapter {
            return fragment.stickerAdapter
        }

        /**
         * A null sticker leaves the labels and layout untouched. Otherwise, times in milliseconds
         * become whole seconds: startTime 65400 gives 65.4, which rounds to 65.
         */
        fun updateStickerTimes(fragment: TextStickerFragment, sticker: StickerInfo?) {
            if (sticker != null) {
                val root = fragment.viewFragment
                root.findViewById<AppCompatTextView>(R.id.tv_sticker_start).let {
                    it.text = TimeFormatter.formatSecondsAsClock(
                        (sticker.startTime / 1_000f).roundToInt()
                    )
                }
                root.findViewById<AppCompatTextView>(R.id.tv_sticker_end).let {
                    it.text = TimeFormatter.formatSecondsAsClock(
                        (sticker.endTime / 1_000f).roundToInt()
                    )
                }
                // Rebinds the timeline to this sticker, using the total slide duration from the
                // view model and a listener tied to this fragment and sticker.
                root.findViewById<StickerLayout>(R.id.sticker_layout)
                    .bindSticker(
                        sticker,
                        fragment.viewModel.getSlideDataContainer().getDuration(),
                        StickerSeekListener3(fragment, sticker)
                    )
            }
        }

        /**
         * Formats raw millisecond values rather than a StickerInfo; for example, an endTime of
         * 2600 becomes 2.6 and is passed as 3.
         */
        fun updateTimeLabels(
            fragment: TextStickerFragment,
            startTime: Float,
            endTime: Float
        ) {
            val root = fragment.viewFragment
            root.findViewById<AppCompatTextView>(R.id.tv_sticker_start).let {
                it.text = TimeFormatter.formatSecondsAsClock(
                    (startTime.roundToInt() / 1_000f).roundToInt()
                )
            }
            root.findViewById<AppCompatTextView>(R.id.tv_sticker_end).let {
                it.text = TimeFormatter.formatSecondsAsClock(
                    (endTime / 1_000f).roundToInt()
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_change_text_tools
    }

    override fun initViews() {
        // Marks the panel visible; the apply button sets this back to false.
        viewModel.visibleData.value = true

        val viewThumbText: LinearLayout = viewFragment.findViewById(R.id.viewThumbText)
        // Global layout fires repeatedly, so ThumbLayoutListener waits for a real size and then
        // unregisters itself.
        viewThumbText.viewTreeObserver.addOnGlobalLayoutListener(ThumbLayoutListener(viewThumbText, this))

        val root = viewFragment
        root.findViewById<View>(R.id.viewHeaderText).let {
            it.findViewById<TextView>(R.id.titleHeader).text = getString(R.string.text)
            // Button type codes: 0 is apply, 1 is the add-text button and 2 is the add-text image;
            // TextStickerClickListener switches on these.
            ViewUtils.setClickListener(
                it.findViewById<AppCompatImageView>(R.id.btnApply),
                TextStickerClickListener(0, this)
            )
            // Cancel goes through the activity's exit confirmation, and the reset runs only from
            // there.
            ViewUtils.setClickListener(
                it.findViewById<AppCompatImageView>(R.id.btnCancel)
            ) {
                (activity as ImageSlideShowActivity).confirmExit(ResetEditStateAction(StickerResetCallback(this)))
            }
        }

        root.findViewById<AppCompatTextView>(R.id.buttonAddText).let {
            ViewUtils.setClickListener(
                it, TextStickerClickListener(1, this)
            )
        }

        root.findViewById<AppCompatImageView>(R.id.imgAddText)
            .let {
                ViewUtils.setClickListener(
                    it, TextStickerClickListener(2, this)
                )
            }

        // Tapping an item only reports its id to viewModel.selectSticker; the highlight is applied
        // later by the selectedStickerData observer.
        stickerAdapter =
            StickerAdapter { item -> viewModel.selectSticker(item.id) }
        stickerAdapter.setItems(
            ArrayList(
                viewModel.stickers.filter { !it.first.isSticker }.map { toStickerItem(it) }
            )
        )
        // Must follow setItems, because the empty-or-not check reads the adapter's item count.
        updateStickerControls()

        val root1 = viewFragment
        root1.findViewById<RecyclerView>(R.id.stickerSelectedRecyclerView)
            .let {
                it.adapter = stickerAdapter
                it.layoutManager =
                    LinearLayoutManager(
                        it.context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
            }
    }

    override fun bindListeners() {
        viewModel.positionLiveData.observe(
            viewLifecycleOwner
        ) { position: Int ->
            if (resumed) {

            }
        }

        // Code 0 makes TextStickerObserver handle an added entry; code 1 is used below for a
        // removed one.
        viewModel.addStickerData.observe(
            viewLifecycleOwner,
            TextStickerObserver(0, this)
        )

        // Observed with the fragment as lifecycle owner rather than its view, and only acts while
        // resumed is true.
        viewModel.selectedStickerData.observe(this) { id: Int ->
            if (resumed) {
                stickerAdapter.setSelected(id)
                val root0 = viewFragment
                root0.findViewById<RecyclerView>(R.id.stickerSelectedRecyclerView)
                    .let {
                        it.scrollToPosition(stickerAdapter.indexOf(id))
                    }
                // When findStickerById returns null, updateStickerTimes does nothing and the
                // labels keep their previous values.
                updateStickerTimes(this, viewModel.findStickerById(id))
            }
        }

        viewModel.stickerChangedData.observe(
            this, TextStickerObserver(1, this)
        )
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Builds a list row from the entry's id, its text (null when textInfo is null) and its bitmap;
     * the last argument is always false here.
     */
    private fun toStickerItem(data: Pair<StickerInfo, Bitmap>): StickerSelected {
        return StickerSelected(
            data.first.id,
            data.first.textInfo?.text,
            data.second,
            false
        )
    }

    private inner class ThumbLayoutListener(
        private val view: View,
        private val owner: TextStickerFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // A zero size means layout has not finished, so the listener stays registered for the
            // next pass.
            if (view.measuredHeight <= 0 || view.measuredWidth <= 0) {
                return
            }
            // Removed before starting work, so thumbnails are generated once, from the first
            // measured width.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Skips generation when the fragment is no longer attached to an activity.
            if (owner.activity != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.generateThumbnails(
                        view.width
                    ) { page ->
                        if (owner.activity != null) {
                            CoroutineScope(Dispatchers.Main).launch {
                                Unit
                            }
                        }
                    }
                }
            }
        }
    }

    private class TextStickerClickListener(
        private val type: Int,
        owner: TextStickerFragment
    ) : (View) -> Unit {
        private val owner: TextStickerFragment = owner

        override fun invoke(view: View) {
            // Apply hides the panel, starts playback and resets the activity's tools panel.
            when (type) {
                0 -> {
                    owner.viewModel.visibleData.value = false
                    owner.viewModel.playingData.value = true
                    (owner.activity as ImageSlideShowActivity)
                        .resetToolsPanel()
                }
                // Both add-text controls stop playback and clear exportData.
                1, 2 -> {
                    owner.viewModel.stopPlayback()
                    owner.viewModel.exportData.value = null
                }
            }
        }
    }

    private class TextStickerObserver(
        val index: Int,
        owner: TextStickerFragment
    ) : Observer<Any?> {
        private val owner: TextStickerFragment = owner


        override fun onChanged(value: Any?) {
            when (index) {
                0 -> {
                    // Assumes addStickerData emits a Pair of StickerInfo and Bitmap.
                    val stickerInfo = value as Pair<StickerInfo, Bitmap>
                    if (owner.resumed) {
                        val item = owner.toStickerItem(stickerInfo)
                        // The new entry is selected straight away and the list scrolls to its last
                        // position so the entry is visible.
                        owner.stickerAdapter.addItem(item)
                        owner.stickerAdapter.setSelected(item.id)

                        val root = owner.viewFragment
                        root.findViewById<StickerLayout>(R.id.sticker_layout)
                            .let {
                                ViewUtils.showView(it.findCachedView<StickerViewSeekBar>(R.id.sticker_seekBar))
                            }
                        root.findViewById<RecyclerView>(R.id.stickerSelectedRecyclerView)
                            .let {
                                it.scrollToPosition(owner.stickerAdapter.itemCount - 1)
                            }

                        // With at least one entry present, the add-text prompt gives way to the
                        // sticker controls, seek bar and time labels.
                        root.findViewById<AppCompatTextView>(R.id.buttonAddText)
                            .let {
                                ViewUtils.hideView(it)
                            }
                        root.findViewById<Group>(R.id.groupSticker).let {
                            ViewUtils.showView(it)
                        }
                        updateStickerTimes(owner, stickerInfo.first)
                        return
                    }
                }
                // A removed entry hides the seek bar and drops its row. updateStickerControls then
                // shows the add-text prompt again if the list has become empty.
                1 -> {
                    val stickerInfo = value as Pair<StickerInfo, Bitmap>
                    if (owner.resumed) {
                        val root = owner.viewFragment
                        root.findViewById<StickerLayout>(R.id.sticker_layout)
                            .let {
                                ViewUtils.hideView(it.findCachedView<StickerViewSeekBar>(R.id.sticker_seekBar))
                            }
                        owner.stickerAdapter.removeItem(stickerInfo.first.id)
                        owner.updateStickerControls()
                    }
                }
            }
        }
    }

    private fun updateStickerControls() {
        // Empty list: show only the add-text prompt and hide both the controls group and the seek
        // bar.
        if (stickerAdapter.itemCount == 0) {
            val root = viewFragment
            root.findViewById<Group>(R.id.groupSticker)
                .let {
                    ViewUtils.hideView(it)
                }
            (root.findViewById<AppCompatTextView>(R.id.buttonAddText)).let {
                ViewUtils.showView(it)
            }
            root.findViewById<StickerLayout>(R.id.sticker_layout)
                .let {
                    (it.findCachedView<StickerViewSeekBar>(R.id.sticker_seekBar))
                }.let {
                    ViewUtils.hideView(it)
                }
            return
        }
        // Non-empty list: show the controls and hide the prompt; the seek bar's visibility is left
        // as it is.
        val root = viewFragment
        root.findViewById<Group>(R.id.groupSticker).let {
            ViewUtils.showView(it)
        }
        (root.findViewById<AppCompatTextView>(R.id.buttonAddText)).let {
            ViewUtils.hideView(it)
        }
    }

    override fun loadData() {

    }
}
