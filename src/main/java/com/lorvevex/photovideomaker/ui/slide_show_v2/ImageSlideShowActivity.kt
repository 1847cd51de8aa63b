/*
 * Runs the slide show editing screen: it loads the picked image paths, builds the tools strip,
 * connects view model events to observer objects, and sends playback, seeking, sticker, text and
 * transition actions to the shared SlideShowViewModel. setupPlayer has to run first, because it
 * assigns slideShowViewModel, which getCurrentPosition, isPlaying, onPause and the companion
 * getViewModel all read. The observers and callbacks reach back into this activity through
 * getViewModel, addStickerView and selectSticker. Back presses, resume checks and the transition
 * dialog decide whether edits are discarded or the screen is closed.
 */
package com.lorvevex.photovideomaker.ui.slide_show_v2

import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.OnSongCompleteListener as SongCompleteListener
import app.base.BaseToolsEditActivity
import app.base.ProgressListener
import app.base.ViewUtils
import app.base.hide
import app.data.ItemSample
import app.editor.model.AdjustItem
import app.editor.model.StickerInfo
import app.media.StorageManager
import app.slideshow.SlideShowViewModel
import app.slideshow.listener.ControlsVisibilityObserver
import app.slideshow.listener.GlViewObserver
import app.slideshow.listener.ImageSlideEffectObserver
import app.slideshow.listener.ImageSlideRunOnIoObserver
import app.slideshow.listener.ImageSlideSpeedObserver
import app.slideshow.listener.ImageSlideStickerListener
import app.slideshow.listener.InitSlideCoroutine
import app.slideshow.listener.QualityChoiceHandler
import app.slideshow.listener.SlideIndexObserver
import app.slideshow.listener.SongListObserver
import app.slideshow.listener.StickerAlphaObserver
import app.slideshow.listener.StickerEditEndObserver
import app.slideshow.listener.StickerUpdateObserver
import app.slideshow.listener.StickerVisibilityJob
import app.slideshow.listener.TextStickerEditObserver
import app.slideshow.listener.ToolSelectionHandler
import app.ui.adapter.ToolsAdapter
import app.ui.dialog.TwoOptionsDialog
import app.ui.pager.runOnIO
import app.ui.pager.runOnMain
import app.ui.sticker.StickerView
import app.ui.sticker.TextStickerView
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.image_slide_show.ImageSlideGLView
import com.lorvevex.photovideomaker.models.GSTransitionDataModel
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout
import com.lorvevex.photovideomaker.ui.customview.VideoControllerView
import kotlinx.coroutines.delay
import java.io.File
import android.view.View
import unnamed.ImageSlideShowObserver
import unnamed.SlideShowLayoutConsumer
import unnamed.SlideShowStickerConsumer
import unnamed.SlideTransitionConsumer
import unnamed.StickerEnabledConsumer as SlideShowFilterConsumer
import unnamed.TransitionCallback
import unnamed.TransitionSyncAction

class ImageSlideShowActivity : BaseToolsEditActivity(), ProgressListener {

    /**
     * Assigned only in setupPlayer; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var slideShowViewModel: SlideShowViewModel
    /**
     * Filled from the intent in setupPlayer; onResume checks that each path still exists on disk.
     */
    @JvmField
    val imagePaths = ArrayList<String>()

    /**
     * When set and its dataSample has maxImage above zero, onResume requires a matching music
     * file.
     */
    @JvmField
    var project: ItemSample? = null
    /**
     * May never be assigned, so resetToolsPanel checks isInitialized before it removes the
     * fragment.
     */
    lateinit var transitionFragment: Fragment
    /**
     * When true, the next tap on the GL view or the center play icon first calls selectSticker(0)
     * on the view model and then clears this flag.
     */
    var needsStop = false

    override fun setupPlayer() {
        val intent = intent
        // A null list leaves imagePaths empty, and slide initialisation is never started.
        val mPathList = intent.getStringArrayListExtra("Image picked list")
        val viewModel: SlideShowViewModel =
            ViewModelProvider(this).get(SlideShowViewModel::class.java)
        slideShowViewModel = viewModel
        // Lets the view model report progress back through this activity's ProgressListener
        // callbacks.
        viewModel.progressView = this
        showProgressDialog()

        // The order of these seven entries sets their order in the horizontal tools strip.
        val mAdjustItems = arrayListOf<AdjustItem>()
        mAdjustItems.add(AdjustItem(this.getString(R.string.effect), R.drawable.ic_effect))
        mAdjustItems.add(AdjustItem(this.getString(R.string.transition), R.drawable.ic_transition))
        mAdjustItems.add(AdjustItem(this.getString(R.string.split), R.drawable.ic_split))
        mAdjustItems.add(AdjustItem(this.getString(R.string.filter), R.drawable.ic_filter))
        mAdjustItems.add(AdjustItem(this.getString(R.string.music), R.drawable.ic_music))
        mAdjustItems.add(AdjustItem(this.getString(R.string.sticker), R.drawable.ic_sticker))
        mAdjustItems.add(AdjustItem(this.getString(R.string.text), R.drawable.ic_text))

        val adapter = ToolsAdapter(this)
        adapter.setItems(mAdjustItems)
        findViewById<RecyclerView>(R.id.createSlideShowToolsContainer).adapter = adapter
        findViewById<RecyclerView>(R.id.createSlideShowToolsContainer).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        adapter.onItemClick = ToolSelectionHandler(this)
        initToolbar()

        setTitleText(getString(R.string.slide_show))
        // Starting in EditMode.NONE means a back press asks to leave the whole screen instead of
        // cancelling a tool.
        setEditMode(EditMode.NONE)
        // Some observer classes are reused with an index as their first argument, which picks the
        // event each instance serves, such as 0, 1 and 2 here.
        slideShowViewModel.endEffectEvent.observe(this, ImageSlideShowObserver(0, this))
        slideShowViewModel.playEvent.observe(this, ImageSlideShowObserver(1, this))
        slideShowViewModel.pauseEvent.observe(this, ImageSlideShowObserver(2, this))
        slideShowViewModel.positionUpdateData.observe(this, SlideIndexObserver(this))
        slideShowViewModel.frameData.observe(this, GlViewObserver(this))
        slideShowViewModel.clearStickersData.observe(this, ControlsVisibilityObserver(this))
        slideShowViewModel.currentEffectData.observe(this, ImageSlideEffectObserver(this))
        slideShowViewModel.splitEndData.observe(this, SlideShowLayoutConsumer(0, this))
        slideShowViewModel.collapseHeaderData.observe(this, SlideShowLayoutConsumer(1, this))
        slideShowViewModel.transitionData.observe(this, SlideTransitionConsumer<Any>(0, this))
        slideShowViewModel.currentTransitionData.observe(this, SlideTransitionConsumer<Any>(1, this))
        slideShowViewModel.currentItemData.observe(this, ImageSlideRunOnIoObserver(this))
        slideShowViewModel.valueData.observe(this, ImageSlideSpeedObserver<Any>(this))
        slideShowViewModel.addStickerData.observe(this, StickerUpdateObserver<Any>(this))
        slideShowViewModel.visibleData.observe(this, SlideShowStickerConsumer<Any>(0, this))
        slideShowViewModel.playingData.observe(this, SlideShowFilterConsumer(0, this))
        slideShowViewModel.loadingData.observe(this, SlideShowFilterConsumer(1, this))
        slideShowViewModel.stickerChangedData.observe(this, StickerEditEndObserver<Any>(this))
        slideShowViewModel.rangeData.observe(this, StickerAlphaObserver<Any>(this))
        slideShowViewModel.saveEvent.observe(this, SlideShowStickerConsumer<Any>(1, this))
        slideShowViewModel.exportData.observe(this, TextStickerEditObserver<Any>(this))
        slideShowViewModel.songListData.observe(this, SongListObserver<Any>(this))

        audioController.attach(this)
        // When a song ends, the audio is sought to the slide show's current position, which keeps
        // the audio aligned with the timeline.
        audioController.setOnSongCompleteListener(object : SongCompleteListener {
            override fun onSongComplete() {
                audioController.seekTo(getCurrentPosition())
            }
        })
        if (mPathList != null) {
            // Clearing first keeps a repeated call from adding the same paths twice.
            imagePaths.clear()
            imagePaths.addAll(mPathList)

            // Slide initialisation runs inside the IO block; its suspend body is invoked directly
            // there.
            runOnIO { InitSlideCoroutine(this, null).invokeSuspend(Unit) }
        }
    }

    /**
     * Reads the view model's position; the song-complete listener uses it to re-seek the audio.
     */
    override fun getCurrentPosition(): Int {
        return slideShowViewModel.currentPosition
    }

    /**
     * Hides the transition settings button and removes the transition fragment if one was ever
     * assigned; if none was, the begun transaction is left uncommitted.
     */
    override fun resetToolsPanel() {
        super.resetToolsPanel()

        ViewUtils.hideView(findViewById<AppCompatImageView>(R.id.imgSettingTransition))

        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        when {
            !this::transitionFragment.isInitialized -> {

            }
            else -> {
                transaction.remove(transitionFragment!!)
                transaction.commit()
            }
        }
    }

    override fun isPlaying(): Boolean {
        return slideShowViewModel.playing
    }

    override fun onProgress(progress: Float) {
        findViewById<ImageSlideGLView>(R.id.mImageGLView).onProgress(progress)
    }

    /**
     * The sticker visibility job receives the position widened to Long; the controller update is
     * posted separately to the UI thread.
     */
    override fun onPositionChanged(position: Int) {
        val context = findViewById<FrameLayout>(R.id.stickerContainer).context
        context.runOnMain { StickerVisibilityJob(this, position.toLong(), null).invokeSuspend(Unit) }
        runOnUiThread { updateVideoController() }
    }

    /**
     * Three cases: an open progress dialog is simply dismissed, an active tool asks to discard its
     * changes, and otherwise the user is asked to leave the screen.
     */
    override fun onBackPressed() {
        if (isProgressShown) {
            dismissProgressDialog()
        } else if (editMode != EditMode.NONE) {
            showConfirmDialog(
                null,
                getString(R.string.warning_exit_not_save_function),
                {
                    // Discards the unsaved changes of the current edit mode, picked by its ordinal
                    when (editMode.ordinal) {
                        // Ordinal 2 restores the image list from its backup, republishes it and
                        // seeks back to 0.
                        2 -> {
                            val viewModel = getViewModel(this)
                            viewModel.imageList = viewModel.backupImageList
                            viewModel.imageListData.value = viewModel.imageList
                            viewModel.seekTo(0)
                        }
                        3 -> {
                            val viewModel = getViewModel(this)
                            // clone makes a shallow copy of the backup, so clearing the backup on
                            // the next line does not empty the restored list; the first transition
                            // is then published, which throws if the list is empty.
                            viewModel.transitionList =
                                viewModel.transitionBackup.clone() as ArrayList<GSTransitionDataModel>
                            viewModel.transitionBackup.clear()
                            getViewModel(this).currentTransitionData.value = getViewModel(this).transitionList[0]
                        }
                        4 -> {
                            val viewModel = getViewModel(this)
                            // Ordinal 4 republishes the backed-up option.
                            viewModel.optionData.value = viewModel.backupOption
                        }
                        5 -> getViewModel(this).restoreBackup()
                        // Ordinals 6 and 7 both cancel the sticker edit and show the stickers
                        // again; 6 resets playingData and 7 resets loadingData.
                        6 -> {
                            getViewModel(this).cancelStickerEdit()
                            getViewModel(this).playingData.value = false
                            getViewModel(this).visibleData.value = true
                        }
                        7 -> {
                            getViewModel(this).cancelStickerEdit()
                            getViewModel(this).loadingData.value = false
                            getViewModel(this).visibleData.value = true
                        }
                        // Ordinal 8 restores the backed-up filter, which throws if
                        // backupFilterDataModel is null.
                        8 -> onFilterBackup()
                        else -> {
                        }
                    }
                    // Runs after every branch, including the empty else, so the tools panel always
                    // closes once the user confirms.
                    resetToolsPanel()
                }
            )
        } else {
            showConfirmDialog(null, getString(R.string.warning_exit_not_save),
                { finish() })
        }
    }

    override fun onResume() {
        super.onResume()

        // Waits 500 ms, then resumes the GL view only if the activity is still in the foreground.
        runOnIO {
            delay(500)

            if (isForeground) {
                findViewById<ImageSlideGLView>(R.id.mImageGLView).onResume()
            }
        }

        runOnIO {
            // The loop does not stop at the first missing file, so one finish is posted for each
            // missing path.
            for (path in imagePaths) {
                val file = File(path)
                if (!file.exists()) {
                    runOnMain {
                        finish()
                    }
                }
            }

            var notExist = false
            val item = project
            // A project whose dataSample or maxImage is null throws here because of the !!
            // operator.
            if (item != null && item.dataSample?.maxImage!! > 0) {
                // The expected music file is "<itemId>.mp3" in MUSIC_ONLINE_PATH, for example
                // "12.mp3" for itemId 12; if it is missing, the screen finishes.
                val pathMusic =
                    File(StorageManager.MUSIC_ONLINE_PATH, "${project!!.itemId}.mp3").exists()
                notExist = !pathMusic
            }

            if (notExist) {
                runOnMain {
                    this@ImageSlideShowActivity.finish()
                }
            }
        }
    }

    /**
     * Hides the playback controller, stops the shader effect animation if it is running, and then
     * reports a paused playback.
     */
    fun releaseRenderer() {
        findViewById<VideoControllerView>(R.id.videoControllerView).hide()
        val glView = findViewById<ImageSlideGLView>(R.id.mImageGLView)
        if (glView.mImageSlideRenderer.imageSlideRenderer.shaderEffect.isAnimated) {
            glView.mImageSlideRenderer.imageSlideRenderer.shaderEffect.isAnimated = false
        }
        onPlaybackPaused()
    }

    /**
     * Pauses both the GL view and the view model's playback, so nothing keeps rendering in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        findViewById<ImageSlideGLView>(R.id.mImageGLView).onPause()
        slideShowViewModel.pausePlayback()
    }

    override fun setupToolsBar() {
        ViewUtils.showView(findViewById<AppCompatTextView>(R.id.btnSave))

        ViewUtils.setSafeClickListener(
            findViewById<AppCompatTextView>(R.id.btnSave)
        ) {
            // Playback is paused before the quality dialog opens, so the choice is made on a
            // stopped timeline.
            slideShowViewModel.pausePlayback()
            setQualityChoiceListener(QualityChoiceHandler(this))
            showQualityDialog()
        }

        findViewById<VideoControllerView>(R.id.videoControllerView).setOnChangeListener(object : VideoControllerView.OnChangeListener {
            override fun onProgress(progress: Float) {

            }

            // Clamps the requested time to the range 0 to duration, for example 12000 becomes
            // 10000 when the duration is 10000, and -50 becomes 0.
            override fun onChange(time: Int) {
                val duration = getViewModel(this@ImageSlideShowActivity).getTimeline().getDuration()
                var newTime = time
                if (newTime < 0) {
                    newTime = 0
                } else if (newTime > duration) {
                    newTime = duration
                }
                getViewModel(this@ImageSlideShowActivity).seekTo(newTime)
            }
        })
        // A tap on the GL view and a tap on the center play icon share the same sticker-reset and
        // toggle logic.
        findViewById<ImageSlideGLView>(R.id.mImageGLView).setOnClickListener {
            if (needsStop) {
                getViewModel(this).selectSticker(0)
                needsStop = false
            }
            getViewModel(this).togglePlayback()
        }

        ViewUtils.setSafeClickListener(
            findViewById<AppCompatImageView>(R.id.icPlayCenter)
        ) {
            if (needsStop) {
                getViewModel(this).selectSticker(0)
                needsStop = false
            }
            getViewModel(this).togglePlayback()
        }

        findViewById<AddTextLayout>(R.id.addTextLayout).setOnClickControlListener(object : AddTextLayout.OnClickControlListener {

            // A null sticker, or one without a bitmap, only hides the text views; nothing is saved
            // in that case.
            override fun onConfirm(editSticker: TextStickerView?) {
                hideAddTextViews()
                editSticker?.apply {
                    if (mBitmap != null) {
                        val viewModel = getViewModel(this@ImageSlideShowActivity)
                        viewModel.saveTextSticker(this)
                    }
                }
            }

            // Clears the sticker being edited, so the next text edit does not start from it.
            override fun onCancel() {
                hideAddTextViews()
                findViewById<AddTextLayout>(R.id.addTextLayout).setEditTextSticker(null)
            }
        })

        ViewUtils.setSafeClickListener(findViewById<AppCompatImageView>(R.id.imgSettingTransition)) {
            getViewModel(this).pausePlayback()

            // Both dialog actions share one TransitionCallback and differ only by their index, 0
            // or 1.
            val dialog = TwoOptionsDialog(this, TransitionSyncAction(0, TransitionCallback(this)), TransitionSyncAction(1, TransitionCallback(this)))
            // Builds the hint from the current transition's name, which needs
            // currentTransitionIndex to be within transitionList.
            val displayHint = String.format(getString(R.string.transition_name_apply_all_clip_format), getViewModel(this).transitionList[getViewModel(this).currentTransitionIndex].transition.transitionName)
            dialog.findViewById<TextView>(R.id.textViewTop).text = displayHint
            dialog.findViewById<TextView>(R.id.textViewBottom).text = getString(R.string.delete_all_transition)
            dialog.show()
        }
    }

    /**
     * Runs the caller's action only after the user confirms, then closes the tools panel.
     */
    fun confirmExit(onClickPositive: () -> Unit) {
        showConfirmDialog(null, getString(R.string.warning_exit_not_save_function),
            {
                onClickPositive()
                resetToolsPanel()
            })
    }

    private fun onTransitionApplyAll() {
        getViewModel(this).transitionList = ArrayList(getViewModel(this).transitionBackup)
        getViewModel(this).transitionBackup.clear()
        getViewModel(this).currentTransitionData.value =
            getViewModel(this).transitionList[0]
    }

    private fun onTransitionDeleteAll() {
        getViewModel(this).transitionData.value =
            getViewModel(this).transitionList[0]
    }

    private fun onFilterBackup() {
        // Restores the filter that was backed up when filter editing began; it is reached from
        // back-press ordinal 8.
        getViewModel(this).setFilterItem(getViewModel(this).backupFilterDataModel!!)
    }

    // Called by the observers and callbacks of this screen

    @Suppress("FunctionName")
    fun `_$_findCachedViewById`(id: Int): View? = findCachedView(id)

    /**
     * Exposes the base class's playback-start hook to the observers.
     */
    fun startPlayback() = onPlaybackStarted()

    /** Makes the sticker view the one in edit; the earlier one leaves edit mode. */
    fun selectSticker(view: StickerView) {
        // selectedSticker is null on the first call, so there is no earlier sticker to take out of
        // edit mode.
        selectedSticker?.setInEdit(false)
        view.setInEdit(true)
        selectedSticker = view
    }

    companion object {
        const val DEFAULT_INDEX = 0

        const val zero = 0

        /**
         * Creates a sticker view, adds it to the sticker container and attaches its operation
         * listener; when isSelected is true, it also becomes the sticker in edit.
         */
        @JvmStatic
        fun addStickerView(activity: ImageSlideShowActivity,
                           it: Pair<StickerInfo, Bitmap?>, isSelected: Boolean, isEdit: Boolean) {
            val view = StickerView(activity, null)
            val info = it.first
            // In edit mode the bitmap is placed with its saved matrix; otherwise it is centered
            // using the container's current width and height.
            if (isEdit) {
                view.setStickerBitmapWithMatrix(it.second, info.saveMatrix)
            } else {
                view.setStickerBitmapCentered(it.second, true,
                    activity.findViewById<FrameLayout>(R.id.stickerContainer).width,
                    activity.findViewById<FrameLayout>(R.id.stickerContainer).height)
            }
            view.setId(info.id)
            // Only the selected sticker is enabled, so other stickers are added in a disabled
            // state.
            view.isEnabled = isSelected
            view.setTextStickerData(info.textInfo)
            view.setAlphaBitmap(info.opacity)
            activity.findViewById<FrameLayout>(R.id.stickerContainer).addView(view)
            view.setOperationListener(ImageSlideStickerListener(activity, view))
            if (isSelected) {
                activity.selectSticker(view)
            }
        }

        /**
         * Returns the lateinit view model field, so a call made before setupPlayer throws.
         */
        @JvmStatic
        fun getViewModel(activity: ImageSlideShowActivity): SlideShowViewModel {
            return activity.slideShowViewModel
        }
    }

}
