/*
 * Lets the user choose a video background: a solid color from a horizontal list, no color, or the
 * clip's own picture or a picked photo at one of five blur levels. Every choice is written into
 * textFormat of the activity-scoped EditVideoViewModel and then published through
 * textStyleLiveData. stopLiveData is set to true while the default or picked picture loads and
 * back to false once a preview is built or loading fails. Each new source bitmap goes through
 * setPreviewBitmap, which renders five blurred thumbnails on the IO dispatcher and shows them on
 * the main thread. onViewCreated must store viewFragment and the clip before onActivityCreated
 * starts any loading.
 */
package app.editor.ui

import android.content.Intent
import android.graphics.Bitmap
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
import app.base.hide
import app.base.show
import app.base.topSpeedDouble
import app.editor.model.ColorPicker
import app.editor.model.MediaClip
import app.media.ArgbBitmapListener
import app.media.BitmapUtils.INSTANCE as BitmapUtils
import app.slideshow.EditVideoViewModel
import app.ui.adapter.ColorPickerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.application.VideoMakerApplication
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.video.settings.BackgroundSettings
import app.video.types.BackgroundType

/**
 * Holds no background state of its own apart from defaultBitmap; everything the preview uses lives
 * in editVideoViewModel.textFormat.
 */
class BackgroundFragment : Fragment(R.layout.layout_change_background_tools) {
    lateinit var viewFragment: View
    lateinit var editVideoViewModel: EditVideoViewModel
    lateinit var videoDataModel: MediaClip
    /**
     * The clip's picture scaled so its shorter side is 1000 px, cached after the first Glide load
     * so later calls to loadDefaultBitmap skip the decode.
     */
    var defaultBitmap: Bitmap? = null
    /**
     * Taps on a color item are routed to onSelectColor, the same path the "none" button takes with
     * a transparent color.
     */
    private val colorAdapter = ColorPickerAdapter { item -> this.onSelectColor(item) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model comes from the activity's ViewModelProvider, so this fragment shares one
        // instance, and one textFormat, with anything else in that activity.
        this.editVideoViewModel = activity?.run {
            ViewModelProvider(this).get(EditVideoViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        // A bitmap already in textFormat means a background image was chosen earlier, so its state
        // is restored and the clip picture is not loaded.
        if (editVideoViewModel.textFormat.bitmap != null) {
            updateCurrentBackground()
            return
        }
        loadDefaultBitmap()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results carrying "key_path_image" are handled; the request and result codes are not
        // checked.
        val imagePath = data?.getStringExtra("key_path_image")
        if (imagePath != null) {
            if (context != null) {
                // The picked image is handled in stages: raise stopLiveData, wait 500 ms, reset
                // the UI on the main thread, then decode the file on IO. Each stage first checks
                // that the fragment is still attached.
                CoroutineScope(Dispatchers.IO).launch {
                    editVideoViewModel.stopLiveData.postValue(true)
                    delay(500)
                    if (context != null) {
                        CoroutineScope(Dispatchers.Main).launch {
                            colorAdapter.clearSelection()
                            // Reapplies the stored blur level, which also clears any selected
                            // color and redraws the blur border before the type becomes IMAGE.
                            setBlurLevel(editVideoViewModel.textFormat.blurLevel)
                            editVideoViewModel.setTextStyle(BackgroundType.IMAGE)
                            if (context != null) {
                                CoroutineScope(Dispatchers.IO).launch {
                                    val onlyRect = getOnlyRect(imagePath)
                                    // A failed decode has no preview to build, so only the busy
                                    // flag is cleared; on success setPreviewBitmap clears it.
                                    if (onlyRect != null)
                                        withContext(Dispatchers.Main) {
                                            setPreviewBitmap(onlyRect)
                                        }
                                    else
                                        editVideoViewModel.stopLiveData.postValue(false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun loadDefaultBitmap() {
        // Set synchronously because this runs on the main thread; the Glide callback uses
        // postValue because it may fire on a background thread.
        editVideoViewModel.stopLiveData.value = true
        if (defaultBitmap == null) {
            if (context != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    // The clip's title is passed to Glide as the image path.
                    val path = videoDataModel.title
                    val callBack: (Bitmap?) -> Unit = { resource ->
                        if (resource == null) {
                            editVideoViewModel.stopLiveData.postValue(false)
                        } else {
                            // Scale so that the shorter side is at least 1000 px
                            val f = 1000.0f
                            // Example: a 2000x1500 picture gives max(0.5, 0.667) = 0.667 and
                            // becomes about 1333x1000.
                            val scale = Math.max(f / resource.width, f / resource.height)
                            val resized = Bitmap.createScaledBitmap(
                                resource,
                                (resource.width * scale).toInt(),
                                (resource.height * scale).toInt(),
                                true
                            )
                            defaultBitmap = resized
                            if (defaultBitmap != null) {
                                updateCurrentBackground()
                            }
                        }
                    }
                    // The application context is used, so the request is not tied to this
                    // fragment's lifecycle. The callback can run after the fragment is gone, and
                    // updateCurrentBackground then skips its work because context is null.
                    Glide.with(VideoMakerApplication.applicationContext)
                        .asBitmap()
                        .load(path)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .listener(ArgbBitmapListener(callBack))
                        .submit()
                }
            }
            return
        }
        updateCurrentBackground()
    }

    /**
     * Picks the bitmap to preview, with the stored background taking priority over the clip's
     * default picture. It then restores the controls for the current background type. Other types
     * change nothing.
     */
    private fun updateCurrentBackground() {

        if (context != null) {
            CoroutineScope(Dispatchers.Main).launch {
                val bm = editVideoViewModel.textFormat.bitmap
                if (bm != null) {
                    setPreviewBitmap(bm)
                } else {
                    defaultBitmap?.let(::setPreviewBitmap)
                }

                when (editVideoViewModel.textFormat.type) {
                    BackgroundType.DEFAULT, BackgroundType.IMAGE -> {
                        // For image-based backgrounds the busy flag is cleared by
                        // setPreviewBitmap, and only when there was a bitmap to show.
                        setBlurLevel(editVideoViewModel.textFormat.blurLevel)
                    }
                    BackgroundType.COLOR -> {
                        hideBorderBlurs()
                        // selectColor returns the adapter position of the stored rgba, which is
                        // scrolled into view so the highlighted color is visible.
                        val selectColor =
                            colorAdapter.selectColor(editVideoViewModel.textFormat.rgba)
                        viewFragment.findViewById<RecyclerView>(R.id.colorRecyclerView)
                            .scrollToPosition(selectColor)
                        editVideoViewModel.stopLiveData.value = false
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }
    /**
     * Clears all five blur highlight borders; callers then show at most one of them.
     */
    private fun hideBorderBlurs() {
        viewFragment.findViewById<View>(R.id.borderBlur1)
            .hide()
        viewFragment.findViewById<View>(R.id.borderBlur2)
            .hide()
        viewFragment.findViewById<View>(R.id.borderBlur3)
            .hide()
        viewFragment.findViewById<View>(R.id.borderBlur4)
            .hide()
        viewFragment.findViewById<View>(R.id.borderBlur5)
            .hide()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without this argument videoDataModel stays uninitialized, and loadDefaultBitmap would
        // throw when it reads the title.
        val parcelable = arguments?.getParcelable<MediaClip>("Media picked")
        if (parcelable != null) {
            videoDataModel = parcelable
        }
        viewFragment = view
        val titleHeader = viewFragment.findViewById<TextView>(R.id.titleHeader)
        titleHeader.setText(getString(R.string.background))

        viewFragment.findViewById<AppCompatImageView>(R.id.btnApply).topSpeedDouble {
           clickListener(it)
        }

        viewFragment.findViewById<AppCompatImageView>(R.id.btnCancel).topSpeedDouble {
            clickListener(it)
        }
        viewFragment.findViewById<RecyclerView>(R.id.colorRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = colorAdapter
        }
        viewFragment.findViewById<ImageView>(R.id.imgNone)
            .topSpeedDouble {
                clickListener(it)
            }
        viewFragment.findViewById<ImageView>(R.id.imgSelectImage)
            .topSpeedDouble {
                clickListener(it)
            }
        viewFragment.findViewById<RoundedImageView>(R.id.imgBlur1).topSpeedDouble {
            clickListener(it)
        }
        viewFragment.findViewById<RoundedImageView>(R.id.imgBlur2).topSpeedDouble {
            clickListener(it)
        }
        viewFragment.findViewById<RoundedImageView>(R.id.imgBlur3).topSpeedDouble {
            clickListener(it)
        }
        viewFragment.findViewById<RoundedImageView>(R.id.imgBlur4).topSpeedDouble {
            clickListener(it)
        }
        viewFragment.findViewById<RoundedImageView>(R.id.imgBlur5).topSpeedDouble {
            clickListener(it)
        }

    }

    /**
     * Every button and blur thumbnail on the screen is wired to this dispatcher by view id.
     */
    fun clickListener(v: View) {
        when (v.id) {
            R.id.btnApply -> {
                activity?.onBackPressed()
            }
            R.id.btnCancel -> {
                EditVideoOpenerA(this).invoke(v)
            }
            R.id.imgNone -> {

                onSelectColor(ColorPicker(Color.TRANSPARENT))
            }
            R.id.imgSelectImage -> {
                // The photo picker reports back through onActivityResult with the chosen file in
                // "key_path_image"; it is started from the activity with request code 501.
                var intent: Intent = Intent(context, PickPhotoActivity::class.java).putExtra("key_pick_photo", true)
                var activity = activity
                if (activity != null) {
                    activity.startActivityForResult(intent, 501)
                }
            }
            R.id.imgBlur1 -> {
                setBlurLevel(1)
            }
            R.id.imgBlur2 -> {

                setBlurLevel(2)
            }
            R.id.imgBlur3 -> {
                setBlurLevel(3)
            }
            R.id.imgBlur4 -> {
                setBlurLevel(4)
            }
            R.id.imgBlur5 -> {

                this.setBlurLevel(5)
            }
        }
    }

    /**
     * Switches the background to a solid color and stores the chosen color both as its hex string
     * and as normalized floats.
     */
    private fun onSelectColor(item: ColorPicker) {
        hideBorderBlurs()
        val newColor = item.hexColor
        this.editVideoViewModel.setTextStyle(BackgroundType.COLOR)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // hexColor must be a valid color string.
        val parseColor = Color.parseColor(newColor)
        // Normalized RGBA components
        this.editVideoViewModel.textFormat.rgba = floatArrayOf(
            (parseColor shr 16 and 255) / 255.0f,
            (parseColor shr 8 and 255) / 255.0f,
            (parseColor and 255) / 255.0f,
            (parseColor shr 24 and 255) / 255.0f
        )
        this.editVideoViewModel.textFormat.colorHex = newColor
        this.editVideoViewModel.textStyleLiveData.value = this.editVideoViewModel.textFormat
    }

    /**
     * Selects blur level argb (1 to 5 from the thumbnails) and highlights its border. Any other
     * value is still stored but leaves no border shown.
     */
    private fun setBlurLevel(argb: Int) {
        colorAdapter.clearSelection()
        hideBorderBlurs()
        when (argb) {
            1 -> viewFragment.findViewById<View>(R.id.borderBlur1).show()
            2 -> {
                viewFragment.findViewById<View>(R.id.borderBlur2)
                    .show()
            }
            3 -> viewFragment.findViewById<View>(R.id.borderBlur3).show()
            4 -> viewFragment.findViewById<View>(R.id.borderBlur4).show()
            5 -> viewFragment.findViewById<View>(R.id.borderBlur5).show()
        }

        this.editVideoViewModel.textFormat.blurLevel = argb
        // The type follows whether a background bitmap exists, so a blur choice on the clip's
        // default picture stays DEFAULT.
        this.editVideoViewModel.textFormat.type =
            if (this.editVideoViewModel.textFormat.bitmap != null) BackgroundType.IMAGE else BackgroundType.DEFAULT
        this.editVideoViewModel.textStyleLiveData.value = this.editVideoViewModel.textFormat
    }

    /**
     * The bitmap is stored in textFormat only when the type is IMAGE, so the clip's default
     * picture is never saved as the background.
     */
    fun setPreviewBitmap(resource: Bitmap) {
        val textStyleModel: BackgroundSettings = this.editVideoViewModel.textFormat
        if (textStyleModel.type === BackgroundType.IMAGE) {
            textStyleModel.bitmap = resource
        }
        this.editVideoViewModel.textStyleLiveData.value = textStyleModel
        ((viewFragment.findViewById(R.id.imgBlur1) as RoundedImageView))?.let {
            // The thumbnail radii 1, 8, 15, 22 and 30 are passed to boxBlur for thumbnails 1 to 5;
            // the level saved in textFormat is the thumbnail number, not the radius.
            loadBlurThumbnail(
                it,
                resource,
                1
            )
        }
        ((viewFragment.findViewById(R.id.imgBlur2) as RoundedImageView))?.let {
            loadBlurThumbnail(
                it,
                resource,
                8
            )
        }
        ((viewFragment.findViewById(R.id.imgBlur3) as RoundedImageView))?.let {
            loadBlurThumbnail(
                it,
                resource,
                15
            )
        }
        ((viewFragment.findViewById(R.id.imgBlur4) as RoundedImageView))?.let {
            loadBlurThumbnail(
                it,
                resource,
                22
            )
        }
        ((viewFragment.findViewById(R.id.imgBlur5) as RoundedImageView))?.let {
            loadBlurThumbnail(
                it,
                resource,
                30
            )
        }
        // Posted as a new main-thread coroutine, so the flag is cleared only after the current
        // main-thread work finishes.
        CoroutineScope(Dispatchers.Main).launch {
            editVideoViewModel.stopLiveData.value = false
        }

    }

    /** The picked image, scaled so that its shorter side is 1000 px, like the default picture. */
    private fun getOnlyRect(path: String): Bitmap? =
        BitmapUtils.scaleToMaxSide(BitmapUtils.loadBitmapFile(path), 1000f)

    /**
     * Each call blurs the full-size bitmap on its own IO coroutine, so the five thumbnails may
     * appear in any order.
     */
    private fun loadBlurThumbnail(imgView: RoundedImageView, resource: Bitmap, blurLevel: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            // Blur, cut a 20 px margin off every side, then shrink for the thumbnail
            val scaledImage = BitmapUtils.boxBlur(resource, blurLevel).let {
                // Needs the blurred bitmap to be wider and taller than 40 px, or createBitmap
                // throws. A 1333x1000 input becomes 1293x960 before it is shrunk to fit 100.
                Bitmap.createBitmap(
                    it,
                    20,
                    20,
                    it.width - 40,
                    it.height - 40
                )
            }.let {
                BitmapUtils.shrinkToFit(it, 100.0f)
            }
            CoroutineScope(Dispatchers.Main).launch {
                // ImageView updates must happen on the main thread, so only the finished bitmap is
                // handed back there.
                imgView.setImageBitmap(scaledImage)
            }
        }
    }
}
