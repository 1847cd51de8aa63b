/*
 * Maps a playback time in milliseconds onto a slideshow of photo and video items, and prepares the
 * bitmaps and render parameters for the photo parts. mediaDataModels is the flat item list.
 * rebuildClips groups it into clipLists, with each video alone and runs of photos together, plus a
 * parallel slideImageData of image pairs; it must run before any time lookup. All time arithmetic
 * follows one rule: an item lasts its scaledDuration, plus transitionDuration when a photo is
 * followed by another photo. renderFrameAt reloads bitmaps only when the slide changes and updates
 * the shared renderFrame, while buildRenderFrame makes an independent frame.
 */
package app.slideshow.render

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import android.view.View
import app.data.Dimensions
import app.data.FilterData
import app.editor.model.FilterItem2
import app.editor.model.MediaClip
import app.media.BitmapUtils.INSTANCE as BitmapUtils
import app.media.FilterType
import app.media.model.MediaType
import app.slideshow.render.transition.ImageBitmapData
import app.slideshow.render.transition.ImageSlideData
import app.slideshow.render.transition.SlideFrame
import com.lorvevex.photovideomaker.application.VideoMakerApplication
import java.io.File

class SlideTimeline {

    /**
     * Flat, ordered item list that every timing method reads; it must be assigned before
     * rebuildClips, computeTotalDuration or any lookup, or the lateinit access throws.
     */
    lateinit var mediaDataModels: ArrayList<MediaClip>
    /**
     * Cached result of computeTotalDuration; nextTimeOf falls back to it past the last boundary,
     * so it goes stale if items change without recomputing.
     */
    @JvmField
    var totalDuration: Float = 0f

    // Bitmap data cho slide hiện tại
    @Volatile
    lateinit var currentBitmapData: ImageBitmapData
    /**
     * Holds the image that follows currentBitmapData; updateBitmaps swaps the two so a slide
     * change can reuse an already decoded image.
     */
    @Volatile
    lateinit var nextBitmapData: ImageBitmapData
    /**
     * Shared, mutable frame reused across renderFrameAt calls; it is created lazily by
     * ensureRenderFrame once both bitmap fields are set.
     */
    @JvmField
    var renderFrame: SlideFrame? = null

    // Danh sách các clip con (một clip = list các ảnh có cùng MediaType)
    @JvmField
    var clipLists: ArrayList<ArrayList<MediaClip>> = arrayListOf()
    /**
     * One entry is appended per clip on each rebuildClips call; the list is never cleared there.
     */
    var clipDurations: ArrayList<Long> = arrayListOf()

    // Dữ liệu slide ảnh theo từng clip
    @JvmField val slideImageData = ArrayList<ArrayList<ImageSlideData>>()
    /**
     * Tracks which LUT asset is loaded so setFilter decodes a new one only when the lookup type
     * changes.
     */
    private var lutType: FilterType = FilterType.DEFAULT

    private var filter: FilterItem2 = FilterItem2(FilterData(lutType, "DEFAULT"), 0.0f)

    /**
     * Decoded from assets at construction; setFilter replaces it and pushes it into renderFrame.
     */
    @JvmField var lutBitmap: Bitmap = VideoMakerApplication.appContext
        .assets.open("lut/DEFAULT.jpg").run { BitmapFactory.decodeStream(this) }

    // Thời gian chuyển cảnh
    @JvmField
    var transitionDuration: Long = 1000L

    // Trạng thái slide hiện tại
    @JvmField var dirty = true
    /**
     * Holds the slideId of the bitmaps now loaded, not a time; renderFrameAt compares it with the
     * located slide to decide whether to reload.
     */
    @JvmField
    var lastStartTime: Long = 1
    /**
     * Width/height ratio of the output canvas; loadBitmapData pads each image out to this ratio.
     */
    @JvmField
    var aspectRatio = 16f / 9f
    @JvmField
    var aspectRatioLabel = "1:1"
    /**
     * Passed unchanged as the first argument of every SlideFrame built here.
     */
    var renderMode: Int = 2

    // ======================== Public API =============================

    fun renderFrameAt(
        timeMs: Int,
        debug: Boolean = false
    ): SlideFrame? =
        if (getMediaKindAt(timeMs) != MediaType.VIDEO) {
            // Debug mode forces a bitmap reload on every call.
            if (debug) dirty = true
            try {
                // Tìm slide index
                val (albumIdx, photoIdx) = locateSlide(timeMs)
                // locateSlide returns clip and photo indices that line up with slideImageData,
                // whose video clips hold empty lists; the VIDEO check above keeps times inside
                // video clips from reaching this lookup.
                val slide = slideImageData[albumIdx][photoIdx]
                val progressTransition = getTransitionProgress(timeMs)
                // Chỉ update bitmap khi cần
                if (dirty || slide.slideId != lastStartTime || renderFrame == null) {
                    // The lookup, decode or frame update can throw, and any exception is caught
                    // below, so the caller gets null instead of a crash.
                    updateBitmaps(slide)
                }
                // Cập nhật các thông số render
                renderFrame!!.apply {
                    // Progress and time change every call, even when the bitmaps are reused.
                    this.progressTransition = progressTransition
                    this.time = timeMs
                }.copy()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }


    // =================================================================
    // ================= Slide structure helpers =======================
    // =================================================================

    fun nextTimeOf(currentScaledWindowTime: Int, slideIndex: Int, currentKind: MediaType): Long {
        // slideIndex is a position in clipLists, so this is the time at which that grouped clip
        // ends.
        val endClipTime = getClipEndTime(slideIndex)
        /* Video hoặc clip phân biệt -> nhảy thẳng cuối clip */
        if (currentKind == MediaType.VIDEO){
            return endClipTime
        }

        /* Tìm ranh giới slide tiếp theo */
        var acc = 0L
        // Walks the flat list to find the item segment that contains the time. Example with a 1000
        // ms transition and items photo 3000, photo 3000, video 5000: clip 0 ends at 7000; time
        // 2000 falls in [0,4000) and returns 4000, and time 5000 falls in [4000,7000) and returns
        // 7000.
        val total = mediaDataModels.size
        for (i in 0 until total) {
            val dur = mediaDataModels[i].scaledDuration +
                    if (i < total - 1 && mediaDataModels[i].source == MediaType.PHOTO &&
                        mediaDataModels[i + 1].source == MediaType.PHOTO
                    ) transitionDuration else 0L

            if (currentScaledWindowTime in acc until (acc + dur)) {
                val candidate = acc + dur
                // A boundary past the current clip's end is replaced by the next clip's end, or by
                // the total duration when this is the last clip.
                return if (candidate <= endClipTime) candidate
                else
                    if (slideIndex + 1 < clipLists.size)
                    getClipEndTime(slideIndex + 1)
                    else {
                        totalDuration.toLong()
                    }
            }
            acc += dur
        }
        // A time past every segment yields the timeline end.
        return totalDuration.toLong()
    }

    /** Lấy clipIndex + slideIndex cho 1 thời điểm */
    private fun locateSlide(ms: Int): IntArray {
        // Uses the same duration rule as the flat walk; within a clip the last item never gets a
        // transition, because a photo followed by a photo always shares a clip.
        var acc = 0f
        var lastClip = 0
        var lastPhoto = 0

        for (clipIdx in clipLists.indices) {
            val clip = clipLists[clipIdx]
            for (photoIdx in clip.indices) {
                val item = clip[photoIdx]
                val dur = item.scaledDuration.toFloat() +
                        if (item.source == MediaType.PHOTO && item != clip.last())
                            transitionDuration.toFloat() else 0f

                if (ms >= acc && ms < acc + dur) {
                    return intArrayOf(clipIdx, photoIdx)
                }
                acc += dur
                lastClip = clipIdx
                lastPhoto = photoIdx
            }
        }
        // A time at or beyond the end clamps to the last item of the last clip.
        return intArrayOf(lastClip, lastPhoto)
    }

    /**
     * Returns an index into mediaDataModels, not into clipLists, and returns 0 when the time lies
     * outside every segment.
     */
    private fun findClipIndex(ms: Int): Int {
        var acc = 0L
        val total = mediaDataModels.size
        for (i in 0 until total) {
            val dur = mediaDataModels[i].scaledDuration +
                    if (i < total - 1 && mediaDataModels[i].source == MediaType.PHOTO &&
                        mediaDataModels[i + 1].source == MediaType.PHOTO
                    ) transitionDuration else 0L

            if (ms.toLong() in acc until (acc + dur)) {
                return i
            }
            acc += dur
        }
        return 0
    }

    /** Tính loại media đang phát tại thời điểm */
    fun getMediaKindAt(ms: Int): MediaType {
        // Each iteration recomputes the clip start by summing all earlier clips, so cost grows
        // with the square of the clip count.
        clipLists.forEachIndexed { idx, _ ->
            val s = getClipStartTime(idx)
            val e = getClipEndTime(idx)
            // A clip's kind is its first item's kind, which is valid because rebuildClips never
            // mixes videos with photos.
            if (ms >= s && ms < e) return clipLists[idx][0].source
        }
        // Times at or after the end report the last item's kind; an empty clipLists makes last()
        // throw.
        return clipLists.last().last().source
    }

    /** Tính progress transition (0.0 → 1.0) tại thời điểm */
    fun getTransitionProgress(ms: Int): Float {
        // Splits the timeline into hold segments, which return 0, and photo-to-photo transition
        // segments, which return a fraction. Example with a 3000 ms hold and a 1000 ms transition:
        // ms 3500 gives (3500 - 3000) / 1000 = 0.5.
        var acc = 0f

        for (idx in 0 until mediaDataModels.size) {
            val item = mediaDataModels[idx]

            /* ---- khoảng nghỉ (slide) ---- */
            if (ms >= acc && ms < acc + item.scaledDuration.toFloat()) return 0f
            acc += item.scaledDuration.toFloat()

            /* ---- khoảng chuyển cảnh ---- */
            val isPhotoToPhoto = item.source == MediaType.PHOTO &&
                    idx < mediaDataModels.size - 1 &&
                    mediaDataModels[idx + 1].source == MediaType.PHOTO
            if (isPhotoToPhoto) {
                if (ms >= acc && ms < acc + transitionDuration) {
                    // An Int minus a Float gives a Float, so the division is fractional even
                    // though transitionDuration is a Long.
                    val raw = (ms - acc) / transitionDuration
                    val epsEnd   = 1f - (40L / transitionDuration * 2)
                    // Values at or above epsEnd snap to exactly 1f.
                    return if (raw >= epsEnd) 1f else raw
                }
                acc += transitionDuration
            }
        }
        return 0f
    }

    /*----------------------------------------------------------------------
     *  Tính tổng thời gian (ms) của tất cả clip đứng trước clipIndex
     *--------------------------------------------------------------------*/
    fun getDurationBefore(clipIndex: Int): Int {
        // Takes a flat index into mediaDataModels; the sum counts each earlier item plus its
        // transition when it and the following item are both photos. With photo 3000, photo 3000,
        // video and a 1000 ms transition, index 2 gives 7000.
        if (clipIndex <= 0) return 0

        var totalMs = 0L
        for (idx in 0 until clipIndex) {
            totalMs += mediaDataModels[idx].scaledDuration
            // + transition nếu giữa 2 ảnh
            if (idx < mediaDataModels.size - 1) {
                val curIsPhoto  = mediaDataModels[idx].source == MediaType.PHOTO
                val nextIsPhoto = mediaDataModels[idx + 1].source == MediaType.PHOTO
                if (curIsPhoto && nextIsPhoto) totalMs += transitionDuration
            }
        }
        return totalMs.toInt()
    }

    // =================================================================
    // ===================== Render helpers ============================
    // =================================================================

    fun ensureRenderFrame() {
        // Needs currentBitmapData and nextBitmapData already set, or the lateinit access throws;
        // updateBitmaps assigns both before calling here. The new frame starts with transition
        // progress 1 and time 0.
        if (renderFrame == null) {
            renderFrame = SlideFrame(
                renderMode,
                currentBitmapData,
                nextBitmapData,
                lutBitmap,
                filter.intensity,
                1f,
                lastStartTime,
                0
            )
        }
    }

    /*  Dựng SlideFrame mới cho thời điểm, không đụng tới renderFrame */
    fun buildRenderFrame(timeMs: Int): SlideFrame? =
        try {
            // Loads both images fresh and leaves renderFrame and the cached bitmaps untouched, so
            // a second frame can be prepared without disturbing playback state; any failure
            // returns null.
            val (albumIdx, photoIdx) = locateSlide(timeMs)
            val slide   = slideImageData[albumIdx][photoIdx]
            val current = loadBitmapData(slide.slideId, slide.fromImagePath)
            val next    = loadBitmapData(slide.slideId, slide.toImagePath)
            SlideFrame(
                renderMode, current, next,
                lutBitmap, filter.intensity,
                0f, slide.slideId, timeMs
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }

    /** Đồng bộ thông số GL */
    fun setFilter(value: FilterItem2) {
        // The asset path is built from the lookup type's string form, so each type needs a
        // matching jpg under lut/.
        filter = value
        if (lutType != filter.filterData.lookupType) {
            lutType = filter.filterData.lookupType
            lutBitmap = VideoMakerApplication.appContext.assets
                .open("lut/${filter.filterData.lookupType}.jpg")
                .run { BitmapFactory.decodeStream(this) }

            renderFrame?.filterBitmap = lutBitmap
        }
        // Intensity is pushed on every call, even when the LUT bitmap is kept.
        renderFrame?.progressFilter = filter.intensity
    }

    private fun updateBitmaps(slide: ImageSlideData) {
        // When moving forward from slide A→B to B→C, the old next image B becomes the new current
        // one, so only C is decoded.
        val current = if (::nextBitmapData.isInitialized
            && nextBitmapData.pathImage == slide.fromImagePath
        )
            nextBitmapData
        else
            loadBitmapData(slide.slideId, slide.fromImagePath)

        // The mirrored check reuses the old current image when stepping backward onto it.
        val next = if (::currentBitmapData.isInitialized
            && currentBitmapData.pathImage == slide.toImagePath
        )
            currentBitmapData
        else
            loadBitmapData(slide.slideId, slide.toImagePath)

        currentBitmapData = current               // image A (trước)
        nextBitmapData    = next                  // image B (sau)
        lastStartTime     = slide.slideId

        // Updates the existing frame in place, or builds it when none exists yet; either way dirty
        // is cleared afterward, so a reload happens only on a slide change or an explicit dirty
        // flag.
        renderFrame?.let { frame ->
            frame.currentBitmapData   = current
            frame.nextBitmapData      = next
            frame.filterBitmap        = lutBitmap
            frame.progressFilter      = filter.intensity
            frame.slideId             = lastStartTime
        } ?: ensureRenderFrame()

        dirty = false
    }

    /* =====================================================================
    *                    Bitmap loading helpers
    * =================================================================== */
    private fun computeClipDuration(clipList: ArrayList<MediaClip>): Long =
        if (clipList[0].source == MediaType.VIDEO) {
            // A video clip holds exactly one item, so its length is that item's duration.
            clipList[0].scaledDuration       // video = 1 clip
        } else {
            var acc = 0L
            for (i in clipList.indices) {
                acc += clipList[i].scaledDuration
                // n photos get n-1 transitions; for example, 3000 + 1000 + 3000 = 7000. This
                // matches the flat-list rule because consecutive photos always share a clip.
                if (i < clipList.size - 1) acc += transitionDuration
            }
            acc
        }

    fun loadBitmapData(slideId: Long, filePath: String): ImageBitmapData {
        // Works out the canvas size from the image's scaled dimensions before decoding any pixels.
        val original = BitmapUtils.readImageSize(filePath)
        val imageRatio = original.run { scaledWidth().toFloat() / scaledHeight() }
        val targetRatio = aspectRatio              // ví dụ: 16f / 9f

        /* ----------------------------------------------------------------
         * 1) chọn inSampleSize để giảm bộ nhớ
         * ---------------------------------------------------------------- */
        val displayW = VideoMakerApplication.appContext.resources.displayMetrics.widthPixels
        // The sample factor truncates: a 4000x3000 image on a 1080-wide display gives max(3, 2) =
        // 3, rounded down to the power of two 2 as the decoder does.
        val sample = if (original.scaledWidth() < displayW && original.scaledHeight() < displayW) 1 else
            Integer.highestOneBit(maxOf(
                (original.scaledWidth().toFloat() / displayW).toInt(),
                (original.scaledHeight().toFloat() / displayW).toInt()
            ))

        /* ----------------------------------------------------------------
         * 2) kích-thước cả khung
         *    – giữ chiều dài tối thiểu = ảnh gốc
         * ---------------------------------------------------------------- */
        val canvasSize: Dimensions = if (imageRatio <= targetRatio) {
            // An image narrower than the target keeps its height and is widened: a 4000x3000 image
            // at 16:9 gives a 5333x3000 canvas. A wider image keeps its width and is made taller.
            val baseH = original.scaledHeight()
            Dimensions((baseH * targetRatio).toInt(), baseH)
        } else {
            val baseW = original.scaledWidth()
            Dimensions(baseW, (baseW / targetRatio).toInt())
        }
        // Canvas and image get the same sample factor, so the padding below is computed in the
        // same units as the decoded bitmap.
        canvasSize.scale = sample
        original.scale = sample

        /* ----------------------------------------------------------------
         * 3) tính toạ độ đặt bitmap (padding đều)
         * ---------------------------------------------------------------- */
        val padX = (canvasSize.scaledWidth()  - original.scaledWidth())  / 2f
        val padY = (canvasSize.scaledHeight() - original.scaledHeight()) / 2f

        /* ----------------------------------------------------------------
         * 4) tạo bitmap khung, rotate, vẽ
         * ---------------------------------------------------------------- */
        val baseBitmap   = Bitmap.createBitmap(canvasSize.scaledWidth(), canvasSize.scaledHeight(), Bitmap.Config.ARGB_8888)
        val rotatedImage = try {
            val bm   = BitmapFactory.decodeFile(
                File(filePath).absolutePath,
                BitmapFactory.Options().apply { inSampleSize = sample }
            )
            // Rotation follows the file's EXIF orientation, so the bitmap is upright before it is
            // drawn.
            BitmapUtils.rotateByExif(bm, filePath)
        } catch (e: Exception) {
            logADebug("getBitmapFromFilePath Exception = ${e.message}")
            // A decode or rotate failure gives a solid white bitmap instead of propagating the
            // error.
            BitmapUtils.createSolidBitmap(Color.WHITE)
        }

        Canvas(baseBitmap).drawBitmap(rotatedImage, padX, padY, null)
        // Returns both the rotated source image and the padded canvas with the image drawn on it.
        return ImageBitmapData(slideId, rotatedImage, baseBitmap, filePath)
    }

    fun rebuildClips() {
        clipLists.clear()
        val tmp = arrayListOf<MediaClip>()
        for (item in mediaDataModels) {
            // Each video becomes its own single-item clip, and runs of photos are grouped between
            // them: P P V P becomes [P,P], [V], [P].
            if (item.source == MediaType.VIDEO) {
                if (tmp.isNotEmpty()) {
                    // The list is copied before it is cleared, because tmp is reused for the next
                    // group.
                    clipLists.add(ArrayList(tmp)); tmp.clear()
                }
                tmp.add(item)
                clipLists.add(ArrayList(tmp)); tmp.clear()
            } else tmp.add(item)
        }
        if (tmp.isNotEmpty()) clipLists.add(ArrayList(tmp))

        /* build slide map */
        slideImageData.clear()
        val slideData = arrayListOf<ImageSlideData>()
        for (clip in clipLists) {
            clipDurations.add(computeClipDuration(clip))
            // Non-photo clips get an empty slide list, so slideImageData indices stay aligned with
            // clipLists.
            if (clip[0].source != MediaType.PHOTO) {
                slideImageData.add(arrayListOf())
                continue
            }
            slideData.clear()
            for (i in clip.indices) {
                // Each entry pairs an item's title with the following item's title; the last item
                // pairs with itself.
                val nextTitle = clip[if (i < clip.size - 1) i + 1 else clip.size - 1].title
                slideData.add(
                    ImageSlideData(
                        System.currentTimeMillis() + View.generateViewId().toLong(),
                        clip[i].title, nextTitle
                    )
                )
            }
            // slideData is reused across clips, so a copy is stored.
            slideImageData.add(ArrayList(slideData))
        }
    }

    /** Trả về tổng thời lượng timeline (ms) */
    fun computeTotalDuration(): Float {
        // Applies the flat duration rule over all items and caches the result in totalDuration.
        var duration = 0f
        mediaDataModels.forEachIndexed { index, value ->
            duration += value.scaledDuration.toFloat()
            if (value.source == MediaType.PHOTO && index < mediaDataModels.size - 1 && mediaDataModels[index + 1].source == MediaType.PHOTO
            ) {
                duration += transitionDuration
            }
        }
        totalDuration = duration
        return duration
    }

    /** Thời điểm kết thúc của clip thứ idx */
    private fun getClipEndTime(idx: Int): Long =
        if(idx < 0) 0L
        else getClipStartTime(idx) + computeClipDuration(clipLists[idx])

    /** Thời điểm bắt đầu của clip idx */
    fun getClipStartTime(idx: Int): Long {
        // Sums the lengths of the clips before idx; any index at or below 0 starts at 0.
        if (idx <= 0) return 0L
        var acc = 0L
        for (i in 0 until idx) acc += computeClipDuration(clipLists[i])
        return acc
    }
}

private fun logADebug(message: String) {
    // Sends debug messages under the SlideTimeline log tag.
    Log.d("SlideTimeline", message)
}
