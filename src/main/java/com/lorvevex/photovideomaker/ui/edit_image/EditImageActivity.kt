/*
 * Drives the image editing screen. It loads the image named by the intent, shows it, and gives it
 * to a GPUImage so that filter layers can be rendered and then blurred. Observers on the view
 * model's live data carry each tool's changes to the views, while currentMode and currentFragment
 * track the open tool panel. Filters move from tempFilters, the working list, into savedLayers,
 * the applied list. Backing out of a tool puts its saved values back. Saving captures the picture
 * area from the window, writes it through the view model and opens the share screen; when the
 * screen is in the background, opening the share screen waits for onResume.
 */
package com.lorvevex.photovideomaker.ui.edit_image

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import app.editimage.PixelCopyListener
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
import app.ui.pager.runOnIO
import com.lorvevex.photovideomaker.extension.runOnIOWithJob
import app.ui.pager.runOnMain
import com.lorvevex.photovideomaker.model.ToolItem
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout
import com.lorvevex.photovideomaker.ui.customview.EditTextSticker
import app.ui.sticker.StickerView
import com.lorvevex.photovideomaker.ui.editor.AdjustFilterObserver
import com.lorvevex.photovideomaker.ui.editor.AdjustObserver
import com.lorvevex.photovideomaker.ui.editor.BackgroundObserver
import com.lorvevex.photovideomaker.ui.editor.BlurObserver
import com.lorvevex.photovideomaker.ui.editor.CanvasObserver
import unnamed.EditImageBrushConsumer
import com.lorvevex.photovideomaker.ui.editor.CropObserver
import com.lorvevex.photovideomaker.ui.editor.DrawObserver
import app.editimage.FilterObserver
import com.lorvevex.photovideomaker.ui.editor.OverlayObserver
import app.editimage.RatioObserver
import com.lorvevex.photovideomaker.ui.editor.StickerObserver
import com.lorvevex.photovideomaker.ui.editor.StickerSelectedObserver
import com.lorvevex.photovideomaker.ui.editor.TextObserver
import com.lorvevex.photovideomaker.ui.editor.ToolItemClickListener
import com.lorvevex.photovideomaker.ui.fragment.ImageStickerFragment
import com.lorvevex.photovideomaker.ui.share.ShareImageActivity
import app.media.BitmapUtils.INSTANCE as BitmapUtils
import app.image.GpuFilterFactory
import filter.adjust.FilterAdjuster
import app.filter.tools.AdjustFilterType
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import kotlinx.android.synthetic.main.activity_edit_image.*
import kotlinx.coroutines.Job
import shared.FlipObserver
import shared.StatusObserver
import app.editimage.BrushTypeObserver
import app.editimage.CropRatioObserver
import app.editimage.CurrentStickerRemover
import app.editimage.EraserObserver
import app.editimage.StickerEditObserver
import unnamed.EditImageConsumer

/**
 * The screen edit image
 */
class EditImageActivity : BaseActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_edit_image
    }

    override fun setupListeners() {
        btnSave.visible()

        btnSave.SafeClick(SaveClickListener(this))

        // Both the confirm path and the cancel path call this class's hideAddTextViews override,
        // so the tool panel is reset as well. A text sticker is added only when it carries a
        // bitmap.
        addTextLayout.setOnClickControlListener(object : AddTextLayout.OnClickControlListener {
            override fun onConfirm(editTextSticker: EditTextSticker?) {
                hideAddTextViews()
                if (editTextSticker != null && editTextSticker.mBitmap != null) {
                    editImageViewModel.addTextSticker(editTextSticker)
                }
            }

            override fun onCancel() {
                hideAddTextViews()
                // Cancel also clears the sticker held by the panel.
                addTextLayout.setEditTextSticker(null)
            }
        })

        // Taps on the header or on the root view end sticker editing. The number selects the
        // branch in ToolbarClickListener.
        headerView.setOnClickListener(ToolbarClickListener(0, this))

        rootView.setOnClickListener(ToolbarClickListener(1, this))

        // Touching the image itself also ends sticker editing.
        imgEditor.setOnTouchImageListener {
            clearStickerEdit()
        }
    }

    override fun initViews() {
        // ViewModelProvider keeps this view model across configuration changes. It must be
        // assigned before anything reads the lateinit editImageViewModel.
        editImageViewModel = ViewModelProvider(this).get(EditImageViewModel::class.java)
        // Without the key_path_image extra the activity is finished. The elvis operator below
        // turns a missing path into an empty string.
        if (!intent.hasExtra("key_path_image")) {
            finish()
        }

        showProgressBar()

        editImageViewModel.currentPathImage = intent.getStringExtra("key_path_image") ?: ""

        // The same list goes to the adapter and to ToolItemClickListener, so both see the tools in
        // this order.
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
        adapter.setItems(items)
        toolsRecyclerView.adapter = adapter
        toolsRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        adapter.onItemClick = ToolItemClickListener(this, items)

        // The header's bottom line is hidden on this screen.
        headerView.findViewById<View>(R.id.lineBottom).gone()
        setScreenTitle(getString(R.string.edit_image))


        // Load image editor
        runOnIO {
            // LiveData.value must be set on the main thread, so the view and live data writes are
            // wrapped in runOnMain. If the file does not decode, nothing is shown and the progress
            // bar stays up.
            BitmapUtils.loadBitmapFile(editImageViewModel.currentPathImage).let { bitmap ->
                if (bitmap != null) {
                    runOnMain {
                        imgEditor.setImageBitmap(bitmap)
                        editImageViewModel.previewBitmap = bitmap
                        // The picture area takes its ratio and its background from the new picture.
                        editImageViewModel.backgroundLiveData.value = editImageViewModel.backgroundSettings
                        editImageViewModel.ratioLiveData.value = editImageViewModel.ratio
                        // gpuHelper keeps this bitmap as the source that later filter groups
                        // render from in processEffectImage.
                        gpuHelper.setImage(bitmap)
                        hideProgressBar()
                    }
                }
            }
        }


        // Each observer gets this activity so it can reach the views. The number given to a shared
        // observer type tells its instances apart, as with the flip pair below.
        editImageViewModel.isLoading.observe(this, StatusObserver(0, this))
        editImageViewModel.messageLiveData.observe(this, StatusObserver(1, this))
        editImageViewModel.rotationLiveData.observe(this, EditImageBrushConsumer<Any>(0, this))
        editImageViewModel.filterLiveData.observe(this, FilterObserver<Any>(this))
        editImageViewModel.adjustFilterLiveData.observe(this, AdjustFilterObserver(this))
        editImageViewModel.adjustLiveData.observe(this, AdjustObserver(this))
        editImageViewModel.ratioLiveData.observe(this, RatioObserver(this))
        editImageViewModel.backgroundLiveData.observe(this, BackgroundObserver(this))
        editImageViewModel.blurLiveData.observe(this, BlurObserver(this))
        // The same observer type serves both flip directions; the index picks horizontal (1) or
        // vertical (0).
        editImageViewModel.flipHorizontalLiveData.observe(this, FlipObserver(1, this))
        editImageViewModel.flipVerticalLiveData.observe(this, FlipObserver(0, this))
        editImageViewModel.canvasLiveData.observe(this, CanvasObserver(this))
        editImageViewModel.drawLiveData.observe(this, DrawObserver(this))
        editImageViewModel.selectedIndexLiveData.observe(this, StickerSelectedObserver(this))
        editImageViewModel.stickerLiveData.observe(this, StickerObserver(this))
        editImageViewModel.cropLiveData.observe(this, CropObserver(this))
        editImageViewModel.stickerViewLiveData.observe(this, TextObserver(this))
        editImageViewModel.sizesLiveData.observe(this, OverlayObserver(this))
        editImageViewModel.cropRatioLiveData.observe(this, CropRatioObserver<Any>(this))
        editImageViewModel.brushLiveData.observe(this, BrushTypeObserver<Any>(this))
        editImageViewModel.readyLiveData.observe(this, EraserObserver<Any>(this))
        editImageViewModel.sizeLiveData.observe(this, EditImageBrushConsumer<Any>(1, this))
        editImageViewModel.offsetLiveData.observe(this, EditImageBrushConsumer<Any>(2, this))
        editImageViewModel.imageItemLiveData.observe(this, CurrentStickerRemover<Any>(this))
        editImageViewModel.indexLiveData.observe(this, StickerEditObserver(this))
        // A tool panel's apply closes it; its cancel asks before its changes are dropped.
        editImageViewModel.applyEvent.observe(this, EditImageConsumer<Any>(0, this))
        editImageViewModel.cancelEvent.observe(this, EditImageConsumer<Any>(1, this))

        // LayoutListener waits until spaceEditView has a real size. It then loads editBitmap or
        // fixes the area's height.
        spaceEditView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(spaceEditView, this))
    }

    /**
     * Replaces the contents of the toolsImageAction container with currentFragment under the given
     * tag. currentFragment must be set first, because the cast throws on null. commit() is
     * asynchronous, so the fragment appears once the transaction runs.
     */
    fun showFragment(tag: String) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.toolsImageAction, currentFragment as Fragment, tag)
            commit()
        }
    }

    /**
     * The first matching case wins. A running save is cancelled and its bar reset. Otherwise the
     * add-text panel closes, or sticker editing ends. With no tool open, the user confirms before
     * leaving without saving; inside any other tool, the user confirms before its changes are
     * dropped.
     */
    override fun onBackPressed() {
        if (isExportDialogShown) {
            // Cancelling saveJob stops the save coroutine. The progress is set back to 0 so the
            // next save starts from empty.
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
                confirmDiscardFunction()
            }
        }
    }

    /**
     * On confirm, applyEditMode runs while currentMode still names the tool, and only then does
     * resetToolsView set the mode to NONE. In the other order, nothing would be restored.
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
     * Returns the screen to its no-tool state. The transaction is committed only when a fragment
     * is present, and currentFragment keeps its reference after removal.
     */
    fun resetToolsView() {
        constraint_image.visible()
        cropImageView.gone()
        currentMode = EditMode.NONE

        supportFragmentManager.beginTransaction().apply {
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
        // Each branch copies the tool's saved value back into the current one and republishes it
        // so the observers redraw. TEXT and DRAW act on views directly, and the remaining modes do
        // nothing.
        when (currentMode) {
            EditMode.FILTER -> {
                editImageViewModel.currentFilter = editImageViewModel.savedFilter
                applyFilter()
            }

            EditMode.ADJUST -> {
                // initTempFilters copies savedLayers into tempFilters, and applyFilter copies them
                // back, so the layers saved before this tool opened are rendered again. For
                // example, saved [A, B] becomes temp [A, B], then saved [A, B] again and a group
                // of A and B. With no saved layers, the group holds only a NONE filter.
                initTempFilters()
                applyFilter()
            }

            EditMode.BACKGROUND -> {
                editImageViewModel.backgroundSettings = editImageViewModel.savedBackground
                editImageViewModel.backgroundLiveData.value = editImageViewModel.backgroundSettings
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
                if (editImageViewModel.isFlipped != editImageViewModel.isBackgroundSet) {
                    editImageViewModel.isFlipped = editImageViewModel.isBackgroundSet
                    editImageViewModel.flipHorizontalLiveData.value = true
                }

                if (editImageViewModel.isLocked != editImageViewModel.isMirrored) {
                    editImageViewModel.isLocked = editImageViewModel.isMirrored
                    editImageViewModel.flipVerticalLiveData.value = true
                }
            }

            EditMode.DRAW -> {
                // Discarding a drawing removes every path from freeView.
                freeView.removeAllPaths()
            }

            else -> {

            }
        }
    }

    override fun hideAddTextViews() {
        // Every close of the add-text views through this override also resets the tools view.
        super.hideAddTextViews()
        resetToolsView()
    }

    /**
     * These may be called from any thread, because the view change is posted through runOnMain.
     */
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
            // saveProgress keeps the last value sent to the bar.
            saveProgress = progress
            loadingBar.setProgress(saveProgress)
        }
    }

    fun cropBitmapAndCallback(bitmap: Bitmap, viewScale: Int, block: (Bitmap) -> Unit) {
        // Rotates by viewScale converted to a float, then trims 20 pixels from every edge before
        // calling block. For example, a 1000x800 rotated bitmap becomes 960x760, starting at (20,
        // 20). Both sides must exceed 40 pixels, or createBitmap throws.
        val rotationBitmap = BitmapUtils.rotateBitmap(bitmap, viewScale.toFloat())

        val bitmapCrop =
            Bitmap.createBitmap(rotationBitmap, 20, 20, rotationBitmap.width - 40, rotationBitmap.height - 40)
        block(bitmapCrop)
    }

    fun processEffectImage() {
        // Renders the current filter group onto gpuHelper's source image, then blurs unless
        // blurValue is exactly 1. The radius is 25 minus the truncated 25 * blurValue. For
        // example, 0.5 gives 12.5, truncated to 12, so the radius is 13; a blurValue of 0 gives
        // 25. gpuHelper must already hold the image and the filter.
        runOnIO {
            showProgressBar()
            val blurValue = editImageViewModel.blurValue
            var bitmap = gpuHelper.bitmapWithFilterApplied
            if (blurValue != 1f) {
                bitmap = BitmapUtils.blur(bitmap, (25 - (25 * blurValue).toInt()).toFloat())
            }

            // The view is set on the main thread; the other UI calls here post to main on their
            // own.
            runOnMain {
                imgEditor.setImageBitmap(bitmap)
                imgEditor.hideLoading()
            }
            hideProgressBar()
        }
    }

    /**
     * Saves the given bitmap in the background.
     */
    fun saveImage(bitmap: Bitmap) {
        runOnIO {
            // isExportDialogShown is what lets a back press cancel the save. The saving overlay is
            // shown on the main thread.
            isExportDialogShown = true
            runOnMain {
                savingView.visible()
            }
        }
        // The job is kept in saveJob so onBackPressed can cancel it. When saveBitmap returns,
        // imageName holds its result, the overlay is hidden, and shareImageAction either opens the
        // share screen or defers it.
        saveJob = runOnIOWithJob {
            imageName = editImageViewModel.saveBitmap(bitmap)
            isExportDialogShown = false
            runOnMain {
                savingView.gone()
            }
            shareImageAction()
        }
    }

    /**
     * Copies the picture area as it shows (background, picture, stickers and drawing) into a
     * bitmap of its size and hands it on, on the main thread.
     */
    fun captureEditedImage(onCaptured: (Bitmap) -> Unit) {
        // The bitmap takes the view's current size, so the view must already be laid out;
        // createBitmap throws on a zero width or height. The window rectangle starts at the view's
        // window position. For example, a 1080x1080 view at (0, 200) copies Rect(0, 200, 1080,
        // 1280). PixelCopy delivers its result through the given main-looper Handler.
        val bitmap = Bitmap.createBitmap(constraint_image.width, constraint_image.height, Bitmap.Config.ARGB_8888)
        val location = IntArray(2)
        constraint_image.getLocationInWindow(location)
        val area = Rect(location[0], location[1], location[0] + bitmap.width, location[1] + bitmap.height)
        PixelCopy.request(window, area, bitmap, PixelCopyListener(bitmap, constraint_image, onCaptured), Handler(Looper.getMainLooper()))
    }

    fun shareImageAction() {
        // In the background, only isOpenShare is set, and onResume calls this again. The share
        // screen gets imageName under the ImageName extra, and nothing opens when imageName is
        // null.
        if (!isForeground) {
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
        // Ends editing of the selected sticker, if there is one, and forgets it.
        selectedSticker?.setInEdit(false)
        selectedSticker = null
    }

    fun initTempFilters() {
        // Fills tempFilters with the same filter objects held in savedLayers. When nothing is
        // saved, it holds one new NONE filter, which is also kept in defaultFilter.
        tempFilters.clear()
        if (savedLayers.isEmpty()) {
            defaultFilter = GpuFilterFactory.createFilter(this, AdjustFilterType.NONE)
            tempFilters.add(defaultFilter!!)
        } else {
            for (filter in savedLayers) {
                tempFilters.add(filter)
            }
        }
    }

    fun applyFilter() {
        // Makes tempFilters the applied layers. They replace savedLayers, tempFilters is emptied,
        // and a new group over savedLayers goes to gpuHelper before processEffectImage renders it.
        // An empty tempFilters clears every layer.
        savedLayers.clear()
        for (filter in tempFilters) {
            savedLayers.add(filter)
        }
        tempFilters.clear()
        effectState = GPUImageFilterGroup(savedLayers)
        gpuHelper.setFilter(effectState)
        processEffectImage()
    }

    fun stopLoading() {
        isLoading = false
        hideProgressBar()
    }

    fun openStickerTool() {
        // Keep the sticker positions of the container in the view model
        syncStickerMatrices(this)
        editImageViewModel.rebuildFrames()
        currentFragment = ImageStickerFragment()
        showFragment("ImageStickerFragment")
    }

    //region Declaration
    lateinit var editImageViewModel: EditImageViewModel

    /**
     * Height that updateSpaceHeight fixes for spaceEditView; it is 0 until then.
     */
    var spaceHeight = 0
    /**
     * The fragment shown in the toolsImageAction container.
     */
    var currentFragment: Fragment? = null

    var saveJob: Job? = null

    /**
     * Null until BitmapLoader stores the decoded image. LayoutListener loads the image only while
     * this is null, and save goes ahead only once it is set.
     */
    var editBitmap: Bitmap? = null

    /**
     * Set when sharing has to wait because the screen is not in front; onResume then opens it.
     */
    var isOpenShare = false

    // Set while the picture is being saved; back then stops the save
    var isExportDialogShown = false

    var imageName: String? = null

    /**
     * The group last built by applyFilter from savedLayers.
     */
    @JvmField var effectState = GPUImageFilterGroup(null)

    @JvmField var overlayHelper: FilterAdjuster? = null

    /**
     * Layers currently applied to the image. tempFilters is the working list that applyFilter
     * moves into it.
     */
    @JvmField var savedLayers = ArrayList<GPUImageFilter>()

    var tempFilters = ArrayList<GPUImageFilter>()

    /**
     * The NONE filter made when there were no saved layers.
     */
    var defaultFilter: GPUImageFilter? = null

    var saveProgress = 0

    var isLoading = false

    /**
     * The open tool, or NONE when no tool panel is open. applyEditMode and onBackPressed branch on
     * it.
     */
    var currentMode: EditMode = EditMode.NONE

    // GPUImage used to apply the selected filters
    val gpuHelper by lazy {
        // Created on first use, after the activity exists.
        GPUImage(this)
    }

    // The adjust filter being built before it joins the saved layers
    @JvmField var currentLayer: GPUImageFilter? = null

    // Set while a background is being made, so the layout listener leaves the progress bar up
    @JvmField var isSaving = false

    /** Ends editing of the selected sticker and makes this one the selected, edited sticker. */
    fun selectSticker(stickerView: StickerView) {
        // Reselecting the same sticker keeps it in edit. Otherwise the previous sticker leaves
        // edit first.
        if (selectedSticker != stickerView) {
            selectedSticker?.setInEdit(false)
        }
        selectedSticker = stickerView
        stickerView.setInEdit(true)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun getViewModel(activity: EditImageActivity) = activity.editImageViewModel

        /** Copies each sticker view's matrix into its item in the view model. */
        @JvmStatic
        fun syncStickerMatrices(activity: EditImageActivity) = with(activity) {
            // Children are matched to items by view id, and a child with no matching item is
            // skipped.
            stickerContainer.forEach { child ->
                val pair = editImageViewModel.imageItems.firstOrNull { it.first.id == child.id }
                pair?.first?.saveMatrix = (child as StickerView).getStickerMatrix()
            }
        }

        /** Blurs the bitmap with the given radius on the calling thread and hands it on. */
        @JvmStatic
        fun blurBitmap(activity: EditImageActivity, bitmap: Bitmap, radius: Int, onBlurred: (Bitmap) -> Unit) {
            // boxBlur runs synchronously, so the caller chooses the thread.
            onBlurred(BitmapUtils.boxBlur(bitmap, radius))
        }

        /** The background is in place: the progress bar may go. */
        @JvmStatic
        fun finishSaving(activity: EditImageActivity) {
            activity.isSaving = false
            activity.hideProgressBar()
        }
    }

    fun updateSpaceHeight() {
        // Copies the measured height of spaceEditView into its layout params as a fixed height and
        // anchors the view above the tool list. The view must already be measured, which
        // LayoutListener ensures.
        spaceHeight = spaceEditView.height
        val layoutParams = spaceEditView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = spaceHeight
        layoutParams.bottomToTop = toolsRecyclerView.id
    }

    /**
     * Only NONE, STICKER and the modes listed in applyEditMode change behaviour in this class.
     * CANVAS, EFFECT and CROP fall to its empty branch on discard.
     */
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
