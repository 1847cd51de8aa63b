/*
 * Lets the user pick the editor background as a picked image, one of five blur strengths of it, or
 * a solid color, and writes each choice into the activity-scoped EditImageViewModel's
 * backgroundSettings, posting it through backgroundLiveData. On start it reapplies the stored
 * image, or else a resized copy of the view model's previewBitmap. applyBitmap then renders five
 * blur thumbnails one after another. A picked image arrives in onActivityResult as a file path, is
 * decoded and goes through the same applyBitmap path. updateCurrentBackground rebuilds the five
 * border highlights and the color adapter's selection from the stored settings, and the isLoading
 * flag marks work in progress.
 */
package app.editor.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.slideshow.EditImageViewModel
import app.ui.adapter.ColorPickerAdapter
import app.ui.pager.runOnIO
import app.ui.pager.runOnMain
import app.media.BitmapUtils.INSTANCE as BitmapUtils
import app.editor.model.ColorPicker
import app.base.ViewUtils
import app.base.setOnClick as setClickHandler
import com.lorvevex.photovideomaker.R
import com.makeramen.roundedimageview.RoundedImageView
import app.video.types.BackgroundType
import kotlinx.coroutines.delay
import unnamed.PhotoPickerClickHandler

class ImageBackgroundFragment : Fragment(R.layout.layout_change_background_tools) {
    /**
     * Set in onViewCreated, which runs before onActivityCreated, so the methods reached from there
     * can use it. Any earlier access throws because it is lateinit.
     */
    lateinit var viewFragment: View
    lateinit var editImageViewModel: EditImageViewModel
    @JvmField val colorAdapter = ColorPickerAdapter {
        onSelectColor(it)
    }

    /**
     * Turns a picked color into both the hex string and a normalized float array, then switches
     * the background type to COLOR.
     */
    private fun onSelectColor(colorPicker: ColorPicker) {
        hideBorders()
        editImageViewModel.apply {
            setBackgroundType(BackgroundType.COLOR)
            val color = Color.parseColor(colorPicker.color)
            // parseColor returns packed ARGB. For "#80FF0000" this gives a = 128/255 ≈ 0.50, r =
            // 1, g = 0 and b = 0. They are stored in r, g, b, a order, not the packed order.
            val a = (color shr 24 and 0xFF) / 255f
            val r = (color shr 16 and 0xFF) / 255f
            val g = (color shr 8 and 0xFF) / 255f
            val b = (color and 0xFF) / 255f
            val rgba = floatArrayOf(r, g, b, a)
            backgroundSettings.let { states ->
                states.rgba = rgba
                states.colorHex = colorPicker.color
                backgroundLiveData.postValue(states)
            }
        }
    }


    private var defaultBitmap: Bitmap? = null

    /**
     * Reached only on the main-thread side of runOnMain or from updateCurrentBackground. It stores
     * the bitmap only when the type is already IMAGE, so callers must set that type first to keep
     * the image.
     */
    private fun applyBitmap(bitmap: Bitmap) {
        editImageViewModel.apply {
            backgroundSettings.let { states ->
                if (states.backgroundType == BackgroundType.IMAGE) {
                    states.imageBitmap = bitmap
                }
                backgroundLiveData.postValue(states)
            }
            val originHeight: Float = 100f
            val originWidth: Float = 100f
            val previewHeight = bitmap.height
            val previewWidth = bitmap.width
            // Both origins are 100, and the larger ratio makes the shorter side 100 px. For
            // 400x200, scaleH = 0.5 and scaleW = 0.25, so the thumbnail source is 200x100.
            val scaleH = originWidth / previewHeight
            val scaleW = originHeight / previewWidth
            val maxScale = maxOf(scaleH, scaleW)
            val resultWidth = (previewWidth * maxScale).toInt()
            val resultHeight = (previewHeight * maxScale).toInt()
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, resultWidth, resultHeight, true)
            // Resets the shared step counter so the chain below starts again at the first blur
            // view.
            blurStep = 0
            applyBlurLevel(scaledBitmap)
            viewFragment.context.runOnMain {
                viewFragment.findViewById<ImageView>(R.id.imgSelectImage).setImageBitmap(bitmap)
                editImageViewModel.isLoading.postValue(false)
            }
        }
    }

    /**
     * Shared by every applyBlurLevel call. It tells the next callback which blur view and radius
     * come next.
     */
    private var blurStep: Int = 0

    // Renders the five blur previews one after another, each step starting the next one.
    private fun applyBlurLevel(scaledBitmap: Bitmap) {
        // Each finished blur calls back into this method. The increment moves the chain through
        // radii 1, 6, 12, 18 and 25. If a view is not found, the `?: return` stops the chain
        // there.
        blurStep++
        when (blurStep) {
            1 -> {
                blurIntoView(findCachedView(R.id.imgBlur1) as? RoundedImageView ?: return, scaledBitmap, 1f) {
                    applyBlurLevel(scaledBitmap)
                }
            }

            2 -> {
                blurIntoView(findCachedView(R.id.imgBlur2) as? RoundedImageView ?: return, scaledBitmap, 6f) {
                    applyBlurLevel(scaledBitmap)
                }
            }

            3 -> {
                blurIntoView(findCachedView(R.id.imgBlur3) as? RoundedImageView ?: return, scaledBitmap, 12f) {
                    applyBlurLevel(scaledBitmap)
                }
            }

            4 -> {
                blurIntoView(findCachedView(R.id.imgBlur4) as? RoundedImageView ?: return, scaledBitmap, 18f) {
                    applyBlurLevel(scaledBitmap)
                }
            }

            5 -> {
                // The last step passes an empty callback, so the chain ends after the fifth view.
                blurIntoView(
                    findCachedView(R.id.imgBlur5) as? RoundedImageView ?: return,
                    scaledBitmap, 25f
                ) {}
            }

            else -> return
        }
    }

    /**
     * Runs the blur inside runOnIO. Only the result and the callback go to runOnMain, so the next
     * step starts only after this view is set.
     */
    private fun blurIntoView(
        view: ImageView,
        bitmap: Bitmap,
        radius: Float,
        onBlurApplied: () -> Unit
    ) {
        view.context.runOnIO {
            val bitmapRes = BitmapUtils.blur(bitmap, radius)
            view.context.runOnMain {
                view.setImageBitmap(bitmapRes)
                onBlurApplied()
            }
        }
    }

    /**
     * Built lazily and cleared in onDestroyView so views from a destroyed hierarchy are not
     * returned for a new one.
     */
    private var viewCache: HashMap<Int, View>? = null
    private fun findCachedView(resId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        // The non-local return leaves before getOrPut stores anything. A missing view or id is
        // therefore looked up again on the next call instead of being cached as null.
        return cache.getOrPut(resId) { view?.findViewById(resId) ?: return null }
    }

    fun hideBorders() {
        ViewUtils.hide(viewFragment.findViewById(R.id.borderBlur1))
        ViewUtils.hide(viewFragment.findViewById(R.id.borderBlur2))
        ViewUtils.hide(viewFragment.findViewById(R.id.borderBlur3))
        ViewUtils.hide(viewFragment.findViewById(R.id.borderBlur4))
        ViewUtils.hide(viewFragment.findViewById(R.id.borderBlur5))
    }

    /**
     * Shows only the border whose number matches the level; values outside 1–5 leave every border
     * hidden. The stored type becomes IMAGE when an image bitmap exists and DEFAULT otherwise,
     * which replaces a stored BLUR type as well.
     */
    private fun selectBorderBlur(it: Int) {
        colorAdapter.clearSelection()
        hideBorders()
        val blurBorder1 = viewFragment.findViewById<View>(R.id.borderBlur1)
        val blurBorder2 = viewFragment.findViewById<View>(R.id.borderBlur2)
        val blurBorder3 = viewFragment.findViewById<View>(R.id.borderBlur3)
        val blurBorder4 = viewFragment.findViewById<View>(R.id.borderBlur4)
        val blurBorder5 = viewFragment.findViewById<View>(R.id.borderBlur5)
        (when (it) {
            1 -> {
                blurBorder1
            }

            2 -> {
                blurBorder2
            }

            3 -> {
                blurBorder3
            }

            4 -> {
                blurBorder4
            }

            5 -> {
                blurBorder5
            }

            else -> null
        })?.let {
            ViewUtils.show(it)
        }
        editImageViewModel.apply {
            backgroundSettings.let { states ->
                states.blurLevel = it
                states.setBackgroundType(if (states.imageBitmap != null) BackgroundType.IMAGE else BackgroundType.DEFAULT)
                backgroundLiveData.postValue(states)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the activity, so it is shared with anything else that gets
        // it from the same activity. A detached fragment throws instead.
        activity?.let {
            editImageViewModel = ViewModelProvider(it)[EditImageViewModel::class.java]
        } ?: run {
            throw Exception("Invalid Activity")
        }
        if (editImageViewModel.backgroundSettings.imageBitmap != null) {
            updateCurrentBackground()
        } else {
            loadDefaultBitmap()
        }
    }

    /**
     * defaultBitmap is cached after the first build, so later calls go straight to
     * updateCurrentBackground.
     */
    fun loadDefaultBitmap() {
        editImageViewModel.isLoading.postValue(true)
        if (defaultBitmap == null) {
            context?.let { ctx ->
                ctx.runOnIO {
                    val previewBitmap = editImageViewModel.previewBitmap ?: let {
                        // With no preview, the loading flag is cleared and nothing is applied.
                        editImageViewModel.isLoading.postValue(false)
                        return@runOnIO
                    }
                    val maxWidth = 1000f
                    val maxHeight = 1000f
                    // The larger ratio brings the shorter side to 1000 px, enlarging small images
                    // too. For 2000x500 the scale is max(0.5, 2) = 2, giving 4000x1000.
                    val scale = maxOf(maxWidth / previewBitmap.width, maxHeight / previewBitmap.height)
                    defaultBitmap = Bitmap.createScaledBitmap(previewBitmap, (previewBitmap.width * scale).toInt(), (previewBitmap.height * scale).toInt(), true)
                    editImageViewModel.isLoading.postValue(false)
                    if (defaultBitmap != null) {
                        updateCurrentBackground()
                    }
                }
            }
        } else {
            updateCurrentBackground()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results without data or without the "key_path_image" extra are ignored.
        data ?: return
        val pathImage = data.getStringExtra("key_path_image") ?: return
        context?.let { ctx ->
            ctx.runOnIO {
                editImageViewModel.isLoading.postValue(true)
                delay(500L)
                context?.runOnMain {
                    colorAdapter.clearSelection()
                    // This re-shows the stored blur border. setBackgroundType(IMAGE) must come
                    // after it, because selectBorderBlur rewrites the type, and before
                    // applyBitmap, which keeps the bitmap only for IMAGE.
                    selectBorderBlur(editImageViewModel.backgroundSettings.blurLevel)
                    editImageViewModel.setBackgroundType(BackgroundType.IMAGE)
                    context?.runOnIO {
                        val bitmap = BitmapFactory.decodeFile(pathImage) ?: return@runOnIO
                        context?.runOnMain {
                            applyBitmap(bitmap)
                        }
                    }
                }
            }
        }
    }

    /**
     * The stored image wins over defaultBitmap. After the image is reapplied, the selection UI is
     * restored from the stored type.
     */
    private fun updateCurrentBackground() {
        context?.let { ctx ->
            ctx.runOnMain {
                editImageViewModel.backgroundSettings.imageBitmap?.let {
                    applyBitmap(it)
                } ?: run {
                    defaultBitmap?.let { applyBitmap(it) }
                }
                editImageViewModel.backgroundSettings.let {
                    when (it.backgroundType) {
                        BackgroundType.DEFAULT,
                        BackgroundType.BLUR -> {
                            selectBorderBlur(it.blurLevel)
                        }

                        BackgroundType.COLOR -> {
                            hideBorders()
                            // selectColor returns the adapter position matching the stored rgba,
                            // and the list scrolls to it so the selected swatch is visible.
                            val index = colorAdapter.selectColor(editImageViewModel.backgroundSettings.rgba)
                            viewFragment.findViewById<RecyclerView>(R.id.colorRecyclerView)
                                .scrollToPosition(index)
                            editImageViewModel.isLoading.postValue(false)
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        viewCache?.clear()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getViewModel(fragment: ImageBackgroundFragment) = fragment.editImageViewModel

        @JvmStatic
        fun selectBorderBlur(fragment: ImageBackgroundFragment, level: Int) = fragment.selectBorderBlur(level)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewFragment = view
        viewFragment.findViewById<TextView>(R.id.titleHeader).text = getString(R.string.background)
        // The handler picks its click action from the index passed first.
        viewFragment.findViewById<AppCompatImageView>(R.id.btnApply).setClickHandler(PhotoPickerClickHandler(7, this))
        viewFragment.findViewById<AppCompatImageView>(R.id.btnCancel).setClickHandler(PhotoPickerClickHandler(8, this))
        viewFragment.findViewById<RecyclerView>(R.id.colorRecyclerView).apply {
            // Horizontal list of color swatches fed by colorAdapter.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = colorAdapter
        }
        viewFragment.findViewById<ImageView>(R.id.imgNone).setClickHandler(PhotoPickerClickHandler(0, this))
        viewFragment.findViewById<ImageView>(R.id.imgSelectImage).setClickHandler(PhotoPickerClickHandler(1, this))
        viewFragment.findViewById<RoundedImageView>(R.id.imgBlur1).setClickHandler(PhotoPickerClickHandler(2, this))
        viewFragment.findViewById<RoundedImageView>(R.id.imgBlur2).setClickHandler(PhotoPickerClickHandler(3, this))
        viewFragment.findViewById<RoundedImageView>(R.id.imgBlur3).setClickHandler(PhotoPickerClickHandler(4, this))
        viewFragment.findViewById<RoundedImageView>(R.id.imgBlur4).setClickHandler(PhotoPickerClickHandler(5, this))
        viewFragment.findViewById<RoundedImageView>(R.id.imgBlur5).setClickHandler(PhotoPickerClickHandler(6, this))
    }
}
