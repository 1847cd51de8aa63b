package com.lorvevex.photovideomaker.ui.edit_image

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.slideshow.EditImageViewModel
import com.lorvevex.photovideomaker.R
import app.ui.adapter.ToolsAdapter
import app.base.BaseActivity
import app.base.SafeClick
import app.base.gone
import app.base.visible
import com.lorvevex.photovideomaker.extension.runOnIO
import com.lorvevex.photovideomaker.extension.runOnIOWithJob
import com.lorvevex.photovideomaker.extension.runOnMain
import com.lorvevex.photovideomaker.model.ToolItem
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout
import com.lorvevex.photovideomaker.ui.customview.EditTextSticker
import app.ui.sticker.StickerView
import com.lorvevex.photovideomaker.ui.editor.AdjustFilterObserver
import com.lorvevex.photovideomaker.ui.editor.AdjustObserver
import com.lorvevex.photovideomaker.ui.editor.BackgroundObserver
import com.lorvevex.photovideomaker.ui.editor.BlurObserver
import com.lorvevex.photovideomaker.ui.editor.CanvasObserver
import com.lorvevex.photovideomaker.ui.editor.ColorObserver
import com.lorvevex.photovideomaker.ui.editor.CropObserver
import com.lorvevex.photovideomaker.ui.editor.DrawObserver
import com.lorvevex.photovideomaker.ui.editor.EffectObserver
import app.editimage.FilterObserver
import com.lorvevex.photovideomaker.ui.editor.FrameObserver
import app.slideshow.ImageObserver
import com.lorvevex.photovideomaker.ui.editor.OverlayObserver
import app.editimage.RatioObserver
import com.lorvevex.photovideomaker.ui.editor.SaveObserver
import com.lorvevex.photovideomaker.ui.editor.StickerObserver
import com.lorvevex.photovideomaker.ui.editor.StickerSelectedObserver
import com.lorvevex.photovideomaker.ui.editor.TextObserver
import com.lorvevex.photovideomaker.ui.editor.ToolItemClickListener
import com.lorvevex.photovideomaker.ui.fragment.ImageStickerFragment
import com.lorvevex.photovideomaker.ui.share.ShareImageActivity
import app.media.BitmapUtils
import com.photo.editor.gpu.helper.FilterHelper
import com.photo.editor.gpu.helper.model.FilterAdjuster
import com.photo.editor.gpu.helper.model.FilterType
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import kotlinx.android.synthetic.main.activity_edit_image.*
import kotlinx.coroutines.Job
import shared.BlendModeObserver
import shared.FlipObserver
import shared.StatusObserver

/**
 * The screen edit image
 */
class EditImageActivity : BaseActivity() {
    /**
     * Supplies the layout that the base class inflates for this screen.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_edit_image
    }

    /**
     * Wires the save button, the text editor and the taps that drop sticker editing.
     */
    override fun setupListeners() {
        btnSave.visible()

        btnSave.SafeClick(SaveClickListener(this))

        addTextLayout.setOnClickControlListener(object : AddTextLayout.OnClickControlListener {
            override fun onConfirm(editTextSticker: EditTextSticker?) {
                hideAddTextViews()
                // A text sticker with no rendered bitmap is ignored, so only drawable text is
                // added to the view model.
                if (editTextSticker != null && editTextSticker.mBitmap != null) {
                    editImageViewModel.addTextSticker(editTextSticker)
                }
            }

            override fun onCancel() {
                hideAddTextViews()
                addTextLayout.editTextSticker = null
            }
        })

        // Tapping the header or the root view ends editing of the selected sticker; the first
        // argument picks the listener kind.
        headerView.setOnClickListener(ToolbarClickListener(0, this))

        rootView.setOnClickListener(ToolbarClickListener(1, this))

        imgEditor.setOnTouchImageListener {
            clearStickerEdit()
        }
    }

    /**
     * Creates the view model and tool list, loads the image and registers every observer; the
     * layout listener starts the second bitmap load once the edit space is measured.
     */
    override fun initViews() {
        editImageViewModel = ViewModelProvider(this).get(EditImageViewModel::class.java)
        // finish() does not return here, so the rest of setup still runs and the path falls back
        // to the empty string.
        if (!intent.hasExtra("key_path_image")) {
            finish()
        }

        showProgressBar()

        editImageViewModel.currentPathImage = intent.getStringExtra("key_path_image") ?: ""

        val items: ArrayList<ToolItem> = arrayListOf(
            ToolItem(getString(R.string.filter), R.drawable.ic_filter),
            ToolItem(getString(R.string.adjust), R.drawable.ic_adjust),
            ToolItem(getString(R.string.background), R.drawable.ic_background),
            ToolItem(getString(R.string.blur), R.drawable.ic_blur),
            ToolItem(getString(R.string.text), R.drawable.ic_text),
            ToolItem(getString(R.string.sticker), R.drawable.ic_sticker),
            ToolItem(getString(R.string.crop), R.drawable.ic_crop),
            ToolItem(getString(R.string.ratio), R.drawable.ic_ratio),
            ToolItem(getString(R.string.flip), R.drawable.ic_flip),
            ToolItem(getString(R.string.draw), R.drawable.ic_draw)
        )

        val adapter = ToolsAdapter(this)
        adapter.updateData(items)
        toolsRecyclerView.adapter = adapter
        toolsRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // Each tool click resolves against this same list, so the list order matches the adapter
        // order.
        adapter.itemSelectedListener = ToolItemClickListener(this, items)

        setupHeaderView()

        headerView.findViewById<View>(R.id.lineBottom).gone()
        setScreenTitle(getString(R.string.edit_image))


        // Load image editor
        runOnIO {
            // Nothing happens when loading fails, so the progress bar stays visible.
            BitmapUtils.loadBitmap(editImageViewModel.currentPathImage) { bitmap ->
                if (bitmap != null) {
                    runOnMain {
                        imgEditor.setImageBitmap(bitmap)
                        // The same bitmap feeds the GPU filter pipeline, which processEffectImage
                        // later reads back.
                        gpuHelperLazy.setImage(bitmap)
                        hideProgressBar()
                    }
                }
            }
        }


        editImageViewModel.imageLiveData.observe(this, ImageObserver(this))
        editImageViewModel.loadingLiveData.observe(this, StatusObserver(0, this))
        editImageViewModel.messageLiveData.observe(this, StatusObserver(1, this))
        editImageViewModel.colorLiveData.observe(this, ColorObserver(this))
        editImageViewModel.filterLiveData.observe(this, FilterObserver(this))
        editImageViewModel.adjustFilterLiveData.observe(this, AdjustFilterObserver(this))
        editImageViewModel.adjustLiveData.observe(this, AdjustObserver(this))
        editImageViewModel.ratioLiveData.observe(this, RatioObserver(this))
        editImageViewModel.backgroundLiveData.observe(this, BackgroundObserver(this))
        editImageViewModel.blurLiveData.observe(this, BlurObserver(this))
        // The same observer type serves both flip directions; the index picks horizontal (0) or
        // vertical (1).
        editImageViewModel.flipHorizontalLiveData.observe(this, FlipObserver(0, this))
        editImageViewModel.flipVerticalLiveData.observe(this, FlipObserver(1, this))
        editImageViewModel.canvasLiveData.observe(this, CanvasObserver(this))
        editImageViewModel.drawLiveData.observe(this, DrawObserver(this))
        editImageViewModel.stickerSelectedLiveData.observe(this, StickerSelectedObserver(this))
        editImageViewModel.stickerLiveData.observe(this, StickerObserver(this))
        editImageViewModel.cropLiveData.observe(this, CropObserver(this))
        editImageViewModel.textLiveData.observe(this, TextObserver(this))
        editImageViewModel.effectLiveData.observe(this, EffectObserver(this))
        editImageViewModel.overlayLiveData.observe(this, OverlayObserver(this))
        editImageViewModel.saveLiveData.observe(this, SaveObserver(this))
        editImageViewModel.frameLiveData.observe(this, FrameObserver(this))
        // The index picks the blend mode: 0 normal, 1 soft, 2 light.
        editImageViewModel.normalModeLiveData.observe(this, BlendModeObserver(0, this))
        editImageViewModel.softModeLiveData.observe(this, BlendModeObserver(1, this))
        editImageViewModel.lightModeLiveData.observe(this, BlendModeObserver(2, this))

        spaceEditView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(spaceEditView, this))
    }

    /**
     * currentFragment must be set before this call; the cast fails on null.
     */
    fun showFragment(tag: String) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.toolsImageAction, currentFragment as Fragment, tag)
            commit()
        }
    }

    /**
     * Back steps out one layer at a time: the export dialog first, then the text editor, then
     * sticker mode, then the active tool, and only in NONE does it offer to leave the screen.
     */
    override fun onBackPressed() {
        if (isExportDialogShown) {
            // Cancelling the job stops the save, and the progress bar returns to zero for the next
            // export.
            saveJob?.cancel()
            isExportDialogShown = false
            savingView.gone()
            updateProgressSave(0)
            return
        }
        if (addTextLayout.visibility == View.VISIBLE) {
            super.hideAddTextViews()
            resetToolsView()
            return
        }
        if (currentMode == EditMode.STICKER) {
            selectedSticker?.setInEdit(false)
            resetToolsView()
            return
        }
        when (currentMode) {
            EditMode.NONE -> {
                showConfirmDialog(
                    message = getString(R.string.warning_exit_not_save_image),
                    onPositiveClick = {
                        finish()
                    }
                )
            }
            else -> {
                // Any other tool asks before throwing away its unsaved changes.
                confirmDiscardFunction()
            }
        }
    }

    /**
     * On confirm, the tool's saved values are restored before the tool panel is closed.
     */
    fun confirmDiscardFunction() {
        showConfirmDialog(
            message = getString(R.string.warning_exit_not_save_function),
            onPositiveClick = {
                applyEditMode()
                resetToolsView()
            }
        )
    }

    /**
     * Returns to the plain editor: hides crop, removes the tool fragment, stops drawing and
     * anchors the edit space above the tool bar again.
     */
    fun resetToolsView() {
        constraint_image.visible()
        cropImageView.gone()
        currentMode = EditMode.NONE

        supportFragmentManager.beginTransaction().apply {
            // commit() runs only when a fragment exists, so the empty transaction is otherwise
            // discarded.
            currentFragment?.let {
                remove(it)
                commit()
            }
        }

        freeView.setDrawMode(false)
        (spaceEditView.layoutParams as ConstraintLayout.LayoutParams).bottomToTop = toolsRecyclerView.id
    }


    /**
     * Restores the last saved values of the current tool.
     */
    private fun applyEditMode() {
        // Modes without a saved state, such as sticker, crop and canvas, fall through and change
        // nothing.
        when (currentMode) {
            EditMode.FILTER -> {
                editImageViewModel.selectedFilter = editImageViewModel.savedFilter
                applyFilter()
            }

            EditMode.ADJUST -> {
                // Adjust has no saved copy; re-applying drops the pending temporary filters and
                // keeps the last applied ones.
                applyFilter()
            }

            EditMode.BACKGROUND -> {
                editImageViewModel.background = editImageViewModel.savedBackground
                editImageViewModel.backgroundLiveData.value = editImageViewModel.background
            }

            EditMode.BLUR -> {
                editImageViewModel.blurValue = editImageViewModel.savedBlurValue
                editImageViewModel.blurLiveData.value = editImageViewModel.blurValue
            }

            EditMode.TEXT -> {
                super.hideAddTextViews()
                resetToolsView()
            }

            EditMode.RATIO -> {
                editImageViewModel.ratio = editImageViewModel.savedRatio
                editImageViewModel.ratioLiveData.value = editImageViewModel.ratio
            }

            EditMode.FLIP -> {
                // use the saved flip values to flip image
                if (editImageViewModel.isFlipHorizontal != editImageViewModel.savedFlipHorizontal) {
                    editImageViewModel.isFlipHorizontal = editImageViewModel.savedFlipHorizontal
                    editImageViewModel.flipHorizontalLiveData.value = true
                }

                if (editImageViewModel.isFlipVertical != editImageViewModel.savedFlipVertical) {
                    editImageViewModel.isFlipVertical = editImageViewModel.savedFlipVertical
                    editImageViewModel.flipVerticalLiveData.value = true
                }
            }

            EditMode.DRAW -> {
                freeView.resetDraw()
            }

            else -> {

            }
        }
    }

    /**
     * Closing the text editor also leaves text mode.
     */
    override fun hideAddTextViews() {
        super.hideAddTextViews()
        resetToolsView()
    }

    fun hideProgressBar() {
        runOnMain {
            progressBar.gone()
        }
    }

    fun showProgressBar() {
        runOnMain {
            progressBar.visible()
        }
    }

    fun updateProgressSave(progress: Int) {
        runOnMain {
            saveProgress = progress
            loadingBar.setProgress(saveProgress)
        }
    }

    /**
     * The rotated bitmap loses a 20 px border on each side; for example, 1000x800 becomes 960x760.
     * Both sides must be over 40 px.
     */
    fun cropBitmapAndCallback(bitmap: Bitmap, viewScale: Int, block: (Bitmap) -> Unit) {
        val rotationBitmap = BitmapUtils.rotation(bitmap, viewScale)

        val bitmapCrop =
            Bitmap.createBitmap(rotationBitmap, 20, 20, rotationBitmap.width - 40, rotationBitmap.height - 40)
        block(bitmapCrop)
    }

    /**
     * Blur value 1 means no blur; otherwise the radius is 25 - 25*value, so 0.6 gives 10 and 0
     * gives 25.
     */
    fun processEffectImage() {
        runOnIO {
            showProgressBar()
            val blurValue = editImageViewModel.blurValue
            var bitmap = gpuHelperLazy.bitmapWithFilterApplied
            if (blurValue != 1f) {
                bitmap = BitmapUtils.blur(bitmap, 25 - (25 * blurValue).toInt())
            }

            // The view is set from the IO block; the other UI calls here post to main on their
            // own.
            imgEditor.setImageBitmap(bitmap)
            imgEditor.hideLoading()
            hideProgressBar()
        }
    }

    /**
     * Saves the given bitmap in the background.
     */
    fun saveImage(bitmap: Bitmap) {
        // The dialog flag and the saving view are set in a separate coroutine from the save job.
        runOnIO {
            isExportDialogShown = true
            runOnMain {
                savingView.visible()
            }
        }
        // The job is kept so that back can cancel it.
        saveJob = runOnIOWithJob {
            imageName = editImageViewModel.saveBitmap(bitmap)
            isExportDialogShown = false
            runOnMain {
                savingView.gone()
            }
            // If the screen is not visible, the share step is deferred until onResume.
            shareImageAction()
        }
    }

    fun shareImageAction() {
        // Avoids starting the share screen while the user is away; the flag makes onResume retry
        // it.
        if (!isActivityVisible) {
            isOpenShare = true
            return
        }

        isOpenShare = false
        imageName?.let {
            val intent = Intent(this, ShareImageActivity::class.java)
            intent.putExtra("ImageName", it)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isOpenShare)
            shareImageAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupLoadingPopup()
    }

    fun clearStickerEdit() {
        selectedSticker?.setInEdit(false)
        selectedSticker = null
    }

    /**
     * The working list starts as a copy of the applied filters, or as a single NONE filter when
     * none are applied yet.
     */
    fun initTempFilters() {
        tempFilters.clear()
        if (filters.isEmpty()) {
            defaultFilter = FilterHelper.createFilterForType(this, FilterType.NONE)
            tempFilters.add(defaultFilter!!)
        } else {
            for (filter in filters) {
                tempFilters.add(filter)
            }
        }
    }

    /**
     * Commits the working filters as the applied set, then empties the working list, so it must be
     * rebuilt with initTempFilters before the next edit.
     */
    fun applyFilter() {
        filters.clear()
        for (filter in tempFilters) {
            filters.add(filter)
        }
        tempFilters.clear()
        filterGroup = GPUImageFilterGroup(filters)
        gpuHelperLazy.setFilter(filterGroup)
        processEffectImage()
    }

    fun stopLoading() {
        isLoading = false
        hideProgressBar()
    }

    /**
     * The sticker matrices are copied from the views into the view model before its state is
     * saved, so the stored state matches what is on screen.
     */
    fun openStickerTool() {
        // Keep the sticker positions of the container in the view model
        stickerContainer.forEach { child ->
            val pair = editImageViewModel.stickerList.firstOrNull { it.first.viewId == child.id }
            pair?.first?.updateMatrix((child as StickerView).stickerMatrix)
        }
        editImageViewModel.saveStickerState()
        currentFragment = ImageStickerFragment()
        showFragment("ImageStickerFragment")
    }

    //region Declaration
    lateinit var editImageViewModel: EditImageViewModel

    var spaceHeight = 0
    var currentFragment: Fragment? = null

    var saveJob: Job? = null

    var editBitmap: Bitmap? = null

    var isOpenShare = false

    var imageName: String? = null

    var filterGroup = GPUImageFilterGroup(null)

    var filterAdjuster: FilterAdjuster? = null

    var filters = ArrayList<GPUImageFilter>()

    var tempFilters = ArrayList<GPUImageFilter>()

    var defaultFilter: GPUImageFilter? = null

    var saveProgress = 0

    var isLoading = false

    var currentMode: EditMode = EditMode.NONE

    // GPUImage used to apply the selected filters
    val gpuHelperLazy by lazy {
        GPUImage(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Freezes the edit space at its measured height so later layout changes do not resize it.
     */
    fun updateSpaceHeight() {
        spaceHeight = spaceEditView.height
        val layoutParams = spaceEditView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = spaceHeight
        layoutParams.bottomToTop = toolsRecyclerView.id
    }

    enum class EditMode {
        NONE,
        CANVAS,
        EFFECT,
        FILTER,
        ADJUST,
        BACKGROUND,
        BLUR,
        TEXT,
        STICKER,
        CROP,
        RATIO,
        FLIP,
        DRAW
    }
}
