/*
 * Holds the editing and playback state of a slideshow editor: effect ranges, split ranges,
 * stickers, songs, the filter and per-slide transitions, each published to the screen through
 * LiveData. A position change enters through onPositionChanged, which picks the current effect and
 * split, hands over a preloaded frame once it is reached and posts transition progress.
 * updateFrame renders a frame on the IO dispatcher and then calls loadNextFrame, which preloads
 * the bitmaps for the next slide or split boundary into nextFrame. Effects and splits are recorded
 * in pairs of calls: one appends a range, then endEffect or endSplit sets its end at
 * currentPosition and a normalize pass trims the older ranges it overlaps. slideDataContainer is
 * lateinit and must be assigned before any frame, split, sticker or thumbnail method runs.
 */
package app.slideshow

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.ProgressListener
import app.data.FilterData
import app.data.FrameData
import app.editor.model.EffectData
import app.editor.model.FilterItem2
import app.editor.model.Song
import app.editor.model.SplitData
import app.editor.model.StickerInfo
import app.editor.model.TransitionItem
import app.ui.sticker.TextStickerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.media.FilterType
import app.slideshow.render.frame.FrameInfo
import app.slideshow.render.frame.SlideDataContainer
import app.ui.adapter.EffectType
import app.ui.adapter.SplitType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Timer
import kotlin.math.roundToLong

/**
 * Fields are JvmField so Java callers read and write them directly; most LiveData here is fed with
 * postValue, so observers see the value later on the main thread, not when the method returns.
 */
class SlideShowViewModel: ViewModel() {
    /**
     * Slide index whose transition was last posted to currentTransitionData; onPositionChanged
     * posts only when the slide index differs, and -1 means nothing has been posted yet.
     */
    @JvmField
    var currentTransitionIndex = -1
    /**
     * Effect type last posted by updateEffect, kept so an effect is posted only when the type at
     * the position changes.
     */
    @JvmField
    var currentTransition: EffectType? = null
    /**
     * Split type last applied to the container by updateSplit, so applySplitType runs only on a
     * change.
     */
    @JvmField
    var currentSplitType: SplitType? = null
    /**
     * Job of the newest frame render; updateFrame and togglePlayback cancel it before launching a
     * new one, so an older render does not keep running beside the newer one.
     */
    @JvmField
    var frameJob: Job? = null
    @JvmField
    var progressView: ProgressListener? = null
    /**
     * Guard so only one preload runs at a time; cleared when the preload coroutine finishes, or
     * directly by onPositionChanged when it drops a preload.
     */
    @JvmField
    var loadingNextFrame = false
    /**
     * Volatile because IO coroutines read it; the JvmName avoids a clash between the generated
     * getter and the explicit getSlideDataContainer() below.
     */
    @Volatile
    @get:JvmName("slideDataContainerValue")
    lateinit var slideDataContainer: SlideDataContainer
    /**
     * Parent job of preload coroutines, created lazily in loadNextFrame and cancelled and nulled
     * when onPositionChanged drops a preload.
     */
    @JvmField
    var progressJob: Job? = null
    /**
     * True while an effect is being recorded; updateEffect does nothing until endEffect clears it.
     */
    @Volatile
    @JvmField
    var effectActive = false
    /**
     * Preloaded frame at the next boundary time; null when none is loaded or the boundary reaches
     * the end of the show.
     */
    @JvmField
    var nextFrame: FrameData? = null
    /**
     * While true, updateSplit does nothing and loadNextFrame uses the newest split's type;
     * endSplit clears it.
     */
    @JvmField
    var splitActive = false
    /**
     * End time of the effect or split most recently finished by endEffect or endSplit.
     */
    @JvmField
    var lastEditTime = 0L
    @JvmField
    var playTimer: Timer? = null
    @JvmField
    var playing = false
    /**
     * Set only by onPositionChanged; loadNextFrame, endEffect, endSplit and togglePlayback read it
     * from other threads, hence Volatile.
     */
    @Volatile
    @JvmField
    var currentPosition = 0
    /**
     * frameTime of the last frame posted by updateFrame; updateProgressTransition compares it with
     * the previous slide's duration.
     */
    @JvmField
    var currentFrameTime = 0L


    @JvmField
    val positionLiveData = MutableLiveData<Int>()

    /**
     * Exposed as backupImageList.
     */
    @JvmField
    var pendingEffects = ArrayList<EffectData>()
    @JvmField
    var effectList = ArrayList<EffectData>()
    @JvmField
    val effectListData = MutableLiveData<ArrayList<EffectData>>()

    /**
     * Exposed as backupOption.
     */
    @JvmField
    var splitBuffer = ArrayList<SplitData>()
    /**
     * The split list lives only as this LiveData's value and is mutated in place; its value stays
     * null until addSplitData first sets it, and readers treat null as empty.
     */
    @JvmField
    val splitListData = MutableLiveData<ArrayList<SplitData>>()

    @JvmField
    var transitionBackup = ArrayList<TransitionItem>()
    /**
     * Indexed by slide index in onPositionChanged, so it needs an entry for every index
     * slideIndexAt can return.
     */
    @JvmField
    var transitionList = ArrayList<TransitionItem>()

    /**
     * Starts as the default filter at progress 0; setFilterItem replaces it with a copy.
     */
    @JvmField
    var currentItem = FilterItem2(FilterData(FilterType.DEFAULT, "DEFAULT"), 0f)
    @JvmField
    val currentItemData = MutableLiveData<FilterItem2>()
    /**
     * Read and written through pendingItem.
     */
    @JvmField
    var backupFilterDataModel: FilterItem2? = null

    @JvmField
    val valueData = MutableLiveData<Float>()
    @JvmField
    val endEffectEvent = MutableLiveData<Boolean>()

    @JvmField
    val playEvent = MutableLiveData<Boolean>()
    @JvmField
    val pauseEvent = MutableLiveData<Boolean>()

    @JvmField
    val currentEffectData = MutableLiveData<EffectData>()
    @JvmField
    val effectChangeData = MutableLiveData<Boolean>()

    @JvmField
    var lastSplitType: SplitType? = null
    @JvmField
    val splitEndData = MutableLiveData<Boolean>()

    @JvmField
    val transitionData = MutableLiveData<TransitionItem>()
    @JvmField
    val currentTransitionData = MutableLiveData<TransitionItem>()
    @JvmField
    val positionUpdateData = MutableLiveData<Int>()

    @JvmField
    val frameData = MutableLiveData<FrameInfo>()
    @JvmField
    val clearStickersData = MutableLiveData<Boolean>()

    /**
     * Copies made by backupStickers; restoreStickers swaps them in and then clears this list.
     */
    @JvmField
    var stickerBackup = ArrayList<Pair<StickerInfo, Bitmap>>()
    /**
     * Each sticker pairs its StickerInfo with the bitmap drawn for it; lookups go by
     * StickerInfo.id.
     */
    @JvmField
    var stickers = ArrayList<Pair<StickerInfo, Bitmap>>()
    @JvmField
    val addStickerData = MutableLiveData<Pair<StickerInfo, Bitmap>>()
    @JvmField
    val selectedStickerData = MutableLiveData<Int>()
    @JvmField
    val stickerChangedData = MutableLiveData<Pair<StickerInfo, Bitmap>>()

    @JvmField
    val playingData = MutableLiveData<Boolean>()
    @JvmField
    val loadingData = MutableLiveData<Boolean>()
    @JvmField
    val visibleData = MutableLiveData<Boolean>()
    @JvmField
    val durationData = MutableLiveData<Int>()
    @JvmField
    val rangeData = MutableLiveData<Array<Int>>()

    @JvmField
    val saveEvent = MutableLiveData<Boolean>()

    @JvmField
    val exportData = MutableLiveData<TextStickerView?>()

    @JvmField
    val songListData = MutableLiveData<ArrayList<Song>>()
    @JvmField
    var songList = ArrayList<Song>()
    /**
     * Copied into songList by resetSongs.
     */
    @JvmField
    var songBackup = ArrayList<Song>()

    /**
     * The new sticker spans from time 0 to the container's total duration, gets a fresh view id
     * and a zeroed 9-value matrix, and is posted to addStickerData.
     */
    fun addSticker(path: String, bitmap: Bitmap) {
        val stickerId = View.generateViewId()
        val endTime = slideDataContainer.totalDuration()
        val stickerInfo = StickerInfo(stickerId, path, 0, endTime.toLong(), FloatArray(9), true, null, 0, 0, 255)
        val pair = Pair(stickerInfo, bitmap)
        stickers.add(pair)
        addStickerData.postValue(pair)
    }

    /**
     * Treats the last effect in the list as the newest and makes it win over every older effect it
     * overlaps. Example: older [0,100], newest [40,60] leaves [0,40], [40,60] and [60,100]; older
     * [0,50] with newest [40,60] becomes [0,40]. The list is posted as the same instance, not a
     * copy.
     */
    fun normalizeEffects() {
        if (effectList.isEmpty()) return

        val lastEffect = effectList.last()

        // Older effects lying wholly inside the newest range are dropped; the newest one is kept
        // out of this set by the inequality check.
        val toRemove = effectList.filter { it.startTime >= lastEffect.startTime && it.endTime <= lastEffect.endTime && it != lastEffect }
        if (toRemove.isNotEmpty()) effectList.removeAll(toRemove)
        // Effects that start before the newest range and end inside it are cut to end at its
        // start.
        val leftEdge = effectList.filter { it.startTime < lastEffect.startTime && it.endTime > lastEffect.startTime && it.endTime <= lastEffect.endTime }
        val newEffects = ArrayList<EffectData>()

        leftEdge.forEach { e ->
            newEffects.add(EffectData(e.startTime, lastEffect.startTime, e.type, e.colorCode))
        }
        if (leftEdge.isNotEmpty()) effectList.removeAll(leftEdge)

        // Effects that start inside the newest range and end after it are cut to start at its end;
        // left-edge ones are already removed, so none is cut twice.
        val rightEdge = effectList.filter {
            it.startTime >= lastEffect.startTime &&
                    it.startTime < lastEffect.endTime &&
                    it.endTime > lastEffect.endTime
        }
        rightEdge.forEach { e ->
            newEffects.add(EffectData(lastEffect.endTime, e.endTime, e.type, e.colorCode))
        }
        if (rightEdge.isNotEmpty()) effectList.removeAll(rightEdge)

        // An effect covering the whole newest range on both sides is split into the piece before
        // it and the piece after it.
        val spanning = effectList.filter { it.startTime < lastEffect.startTime && it.endTime > lastEffect.endTime }
        spanning.forEach { e ->
            newEffects.add(EffectData(e.startTime, lastEffect.startTime, e.type, e.colorCode))
            newEffects.add(EffectData(lastEffect.endTime, e.endTime, e.type, e.colorCode))
        }
        if (spanning.isNotEmpty()) effectList.removeAll(spanning)

        effectList.addAll(newEffects)

        // Removing NONE effects after the trimming lets a NONE effect act as an eraser: it clears
        // its range from older effects and then disappears itself.
        val none = effectList.filter { it.type == EffectType.NONE}
        effectList.removeAll(none)

        if (effectList.size > 1) {
            effectList.sortWith(ItemOrderComparator())
        }
        effectListData.postValue(effectList)
    }

    /**
     * Same trimming as normalizeEffects, but only contained splits of a different type are
     * dropped, and touching splits of one type are then joined. Example: older A [0,50] and newest
     * A [40,80] give A [0,40] and A [40,80], merged into A [0,80] when the comparator leaves them
     * adjacent.
     */
    private fun normalizeSplits() {
        val splits = splitListData.value ?: return
        if (splits.isEmpty()) return

        val last = splits.last()

        val newSplits = ArrayList<SplitData>()

        val toRemove = splits.filter { it.startTime >= last.startTime && it.endTime <= last.endTime && it.type != last.type }
        splits.removeAll(toRemove)

        val leftEdge = splits.filter { it.startTime < last.startTime && it.endTime > last.startTime && it.endTime <= last.endTime }
        leftEdge.forEach { e ->
            newSplits.add(SplitData(e.startTime, last.startTime, e.type, e.colorCode))
        }
        splits.removeAll(leftEdge)

        val rightEdge = splits.filter { it.startTime >= last.startTime && it.startTime < last.endTime && it.endTime > last.endTime }
        rightEdge.forEach { e ->
            newSplits.add(SplitData(last.endTime, e.endTime, e.type, e.colorCode))
        }
        splits.removeAll(rightEdge)

        val spanning = splits.filter { it.startTime < last.startTime && it.endTime > last.endTime }
        spanning.forEach { e ->
            newSplits.add(SplitData(e.startTime, last.startTime, e.type, e.colorCode))
            newSplits.add(SplitData(last.endTime, e.endTime, e.type, e.colorCode))
        }
        splits.removeAll(spanning)

        splits.addAll(newSplits)
        if (splits.size > 1) {
            splits.sortWith(TrackOrderComparator())
        }

        // Merge adjacent splits of the same type until nothing changes
        var merged = true
        // Each merge grows the current split in place, removes its neighbour and restarts the
        // scan, so merges chain across several splits; only neighbours in list order are compared.
        while (merged && splits.size >= 2) {
            merged = false
            for (i in 0..splits.size - 2) {
                val current = splits[i]
                val next = splits[i + 1]

                if (current.endTime == next.startTime && current.type == next.type) {
                    current.endTime = next.endTime
                    splits.remove(next)
                    merged = true
                    break
                }
            }
        }

        splitListData.postValue(splits)
    }


    fun findStickerById(stickerId: Int): StickerInfo? {
        return stickers
            .firstOrNull { it.first.id == stickerId }
            ?.first
    }

    /**
     * Reuses nextFrame only when its time equals the position exactly, otherwise renders with
     * frameAt. The callback runs on the IO thread right after frameData is posted and the next
     * preload is started.
     */
    fun updateFrame(position: Int, callBack: (() -> Unit)? = null) {
        frameJob?.cancel()
        val job = Job()
        frameJob = job

        viewModelScope.launch(job + Dispatchers.IO) {
            val preloadFrame = nextFrame
            val frame =
                if ((preloadFrame != null) && preloadFrame.time == position) {
                    slideDataContainer.frameImageOf(preloadFrame)
                }

                else slideDataContainer.frameAt(position)
            val slideFrame = frame.imageSlideFrame
            currentFrameTime = slideFrame.frameTime
            frameData.postValue(slideFrame)


            loadNextFrame()

            if (callBack != null) callBack()

        }
    }

    /**
     * Finds the next time after currentPosition at which the picture must change, and loads that
     * slide's from and to bitmaps with the split type that applies there. With delays [3000,3000],
     * transitions [500,500] and currentPosition 1000, target is 1001 and the first slide end is
     * 3500, so the boundary starts at 3500.
     */
    fun loadNextFrame() {
        if (loadingNextFrame) return
        nextFrame = null
        loadingNextFrame = true

        if (progressJob == null) progressJob = Job()
        viewModelScope.launch(progressJob!! + Dispatchers.IO) {
            val currentSplits = splitListData.value ?: ArrayList()
            val target = currentPosition + 1
            val delayTimes = slideDataContainer.delayTimeList
            val transitionTimes = slideDataContainer.transitionTimeList

            // i counts the slides that end at or before target; endTime ends as the cumulative end
            // of the slide containing target. transitionTimeList must be at least as long as
            // delayTimeList.
            var i = 0
            var split = SplitType.DEFAULT
            var endTime = 0

            val delayCount = delayTimes.size

            for(it in 0 until delayCount) {
                val delayDuration = delayTimes[it]
                val transitionDuration = transitionTimes[it]

                endTime += delayDuration + transitionDuration

                if (target < endTime) break

                i++
            }

            // When target lies past every slide, the boundary falls back to time 0.
            if (i >= delayCount) endTime = 0

            var found = false

            // The first split covering the boundary sets the type; if that split starts after
            // target, the boundary moves to its start. Split [2000,4000] with boundary 3500 and
            // target 1001 gives boundary 2000.
            splitLoop@ for (data in currentSplits) {
                val timeStart = data.startTime.toInt()
                val timeEnd = data.endTime.toInt()

                if ((timeStart <= endTime) && (timeEnd >= endTime)) {
                    split = data.type
                    found = true
                    if (timeStart > target) endTime = timeStart
                    break@splitLoop
                }
            }

            // With no split at the boundary, the first split starting in [target, endTime] and the
            // earliest split end in [target, endTime) compete, and the earlier one becomes the
            // boundary. A start carries that split's type; an end keeps DEFAULT. Values of 0 are
            // ignored by the > 0 checks.
            if (!found) {
                var nextSplitStart: Int = -1
                var nextSplit = split

                for (k in 0 until currentSplits.count()) {
                    val timeStart = currentSplits[k].startTime.toInt()
                    if ((target <= timeStart) && endTime >= timeStart) {
                        nextSplitStart = timeStart
                        nextSplit = currentSplits[k].type
                        break
                    }
                }

                var nextSplitEnd: Int = -1
                for (k in 0 until currentSplits.count()) {
                    val timeEnd = currentSplits[k].endTime.toInt()
                    if ((target <= timeEnd) && endTime > timeEnd && (nextSplitEnd < 0 || timeEnd < nextSplitEnd)) nextSplitEnd = timeEnd
                }

                if (nextSplitStart > 0 && nextSplitEnd > 0) {
                    if (nextSplitEnd < nextSplitStart) {
                        endTime = nextSplitEnd
                        nextSplit = split
                    } else {
                        endTime = nextSplitStart
                    }
                } else if (nextSplitStart <= 0) {
                    if (nextSplitEnd > 0) {
                        endTime = nextSplitEnd
                    }
                    nextSplit = split
                } else {
                    endTime = nextSplitStart
                }

                split = nextSplit
            }

            // While a split is being recorded, its type is used regardless of the search above.
            if (splitActive) split = currentSplits.last().type

            // A boundary at or beyond the total duration means nothing is left to preload.
            if (endTime >= slideDataContainer.totalDuration()) {
                nextFrame = null
            } else {
                val images = slideDataContainer.slideList[slideDataContainer.slideIndexAt(endTime)]
                val fromImage =
                    slideDataContainer.loadTransitionBitmap(images.fromImagePath, split)
                val toImage =
                    slideDataContainer.loadTransitionBitmap(images.toImagePath, split)

                nextFrame = FrameData(endTime, split,  fromImage, toImage)
            }
            loadingNextFrame = false
        }
    }

    /**
     * Reports progress 1 when the position's slide has a predecessor and the last frame time
     * equals that predecessor's duration; otherwise asks the container. The listener is called on
     * the IO thread.
     */
    fun updateProgressTransition(position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val container = slideDataContainer
            val frameTime = currentFrameTime
            val slideIndex = container.slideIndexAt(position)
            val progress =
                if (slideIndex < 1 || (frameTime != container.slideList[slideIndex - 1].duration)) {
                    container.transitionProgressAt(position)
                } else 1f

            progressView?.onProgress(progress)
        }
    }

    /**
     * Both ends are inclusive, so at a shared boundary the split earlier in the list wins; a
     * position with no split falls back to DEFAULT.
     */
    fun updateSplit(position: Long) {
        if (splitActive) return
        val splits = splitListData.value ?: ArrayList()
        val split = splits.find { it.startTime <= position && it.endTime >= position }
            ?: SplitData(0, 0, SplitType.DEFAULT, "#ffffff")
        if (currentSplitType == split.type) return

        currentSplitType = split.type
        slideDataContainer.applySplitType(split.type)
    }

    /**
     * position -1 appends; any other value replaces that entry and must be a valid index.
     */
    fun setSong(song: Song, position: Int) {
        if (position == -1) songList.add(song)
        else songList[position] = song
        songListData.postValue(songList)
    }

    /**
     * Appends without normalizing; overlaps are only resolved by endEffect through
     * normalizeEffects.
     */
    fun addEffect(effect: EffectData) {
        effectList.addAll(listOf(effect))
        effectListData.postValue(effectList)
    }

    /**
     * Runs on the main dispatcher because it assigns value directly, which LiveData allows only on
     * the main thread; the first call creates the list.
     */
    fun addSplitData(split: SplitData) {
        viewModelScope.launch(Dispatchers.Main) {
            val splits = splitListData.value ?: ArrayList()
            splits.addAll(listOf(split))
            splitListData.value = splits
        }
    }

    /**
     * Each StickerInfo is copied with its own copy of saveMatrix, so later edits to a live
     * sticker's matrix do not reach the backup; the bitmaps are shared.
     */
    fun backupStickers() {
        stickerBackup.clear()

        for (s in stickers) {
            val info1 = StickerInfo.copy(s.first, 0, null, 0, 0, s.first.saveMatrix.copyOf(), false, null, 0, 0, 0, 1007)
            stickerBackup.add(Pair(info1, s.second))
        }
    }

    /**
     * Rounds the dragged float positions to whole times and changes the matching sticker in place;
     * an unknown id is ignored.
     */
    fun moveSticker(stickerInfo: StickerInfo, startX: Float, endX: Float) {
        stickers.find { it.first.id == stickerInfo.id }?.let {
            it.first.startTime = startX.roundToLong()
            it.first.endTime = endX.roundToLong()
        }
    }

    /**
     * Stores a copy of the filter data, so later changes to the caller's item do not alter the
     * applied filter.
     */
    fun setFilterItem(newItem: FilterItem2) {
        currentItem = FilterItem2(newItem.filterData.copy(), newItem.progress)
        slideDataContainer.applyFilter(currentItem)
        currentItemData.postValue(currentItem)

    }

    /**
     * Starting playback right after a non-default split was ended first restores the frame at
     * currentPosition in a cancellable frameJob; lastSplitType is then cleared so this happens
     * once.
     */
    fun togglePlayback() {
        playing = !playing
        if (playing) {
            lastSplitType?.let {
                if (it != SplitType.DEFAULT) {
                    val position = currentPosition
                    frameJob?.cancel()
                    val job = Job()
                    frameJob = job
                    viewModelScope.launch(job + Dispatchers.IO) {

                        SlideShowRestoreJob(this@SlideShowViewModel, position, null).invokeSuspend(Unit)
                    }

                }
            }
            lastSplitType = null
            startPlayback()
        } else {
            stopPlayback()
        }
    }

    /**
     * Returns before normalizing when nothing is recorded, but playback is stopped either way. The
     * newest effect ends at currentPosition, normalizing runs on the main dispatcher, and DEFAULT
     * splits are removed there too.
     */
    fun endEffect() {
        if (!effectActive) return
        effectActive = false
        stopPlayback()
        if (effectList.size == 0) return
        val last = effectList.last()
        last.endTime = currentPosition.toLong()
        lastEditTime = last.endTime

        viewModelScope.launch(Dispatchers.Main) {
            normalizeEffects()
            splitListData.value?.let { splits ->
                splits.removeIf { it.type == SplitType.DEFAULT }
                splitListData.postValue(splits)
            }
        }
    }

    /**
     * lastSplitType is set at once while normalizeSplits runs later on the main dispatcher;
     * togglePlayback uses it to restore the frame on the next start.
     */
    fun endSplit() {
        if (!splitActive) return
        splitActive = false
        stopPlayback()
        val splits = splitListData.value ?: return
        if (splits.size == 0) return
        val split = splits.last()
        split.endTime = currentPosition.toLong()
        lastEditTime = split.endTime
        viewModelScope.launch(Dispatchers.Main) {
            normalizeSplits()
        }

        lastSplitType = split.type
    }

    /**
     * Produces about ten thumbnails, each as wide as its share of the total duration. With 25
     * slides, step is 25 / 10 + 1 = 3, so slides 0, 3, …, 24 are drawn and the loop stops at the
     * last slide. Bitmaps load synchronously on the calling thread, and container.currentIndex is
     * left at the last drawn index.
     */
    fun generateThumbnails(widthPx: Int, callBack: (Pair<Bitmap, Int>) -> Unit) {
        val images = slideDataContainer.slideList
        val count = slideDataContainer.transitionTimeList.size
        val step = if (count <= 10) 1 else (count / 10) + 1
        val totalDuration = slideDataContainer.totalDuration()

        var index = 0

        while (index < count) {
            val duration =
                if (index == count - 1) totalDuration - slideDataContainer.slideStart(
                    index
                )
                else slideDataContainer.slideStart(index + step) - slideDataContainer.slideStart(
                    index
                )

            // Example: a span of 6000 out of 30000 at widthPx 1000 gives width 200.
            val width = ((duration.toFloat() / totalDuration) * widthPx).toInt()
            slideDataContainer.currentIndex = index
            val image = images[index]
            val bitmap = slideDataContainer.loadBitmap(image.fromImagePath)
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap, width,
                (bitmap.height * width) / bitmap.width,
                false
            )

            callBack(scaledBitmap to width)
            // The full-size source is recycled once the callback returns; the callback receives
            // only the scaled bitmap.
            bitmap.recycle()

            if (index + 1 >= count) break

            // A large step that overshoots the end falls back to the last slide
            if (index + step >= count && step != 1) {
                if (index + step >= count) index = count - 1
            } else {
                index += step
            }
        }
    }

    /**
     * Unlike pausePlayback, posts endEffectEvent instead of pauseEvent; neither posts false to
     * playingData.
     */
    fun stopPlayback() {
        playing = false
        val timer = playTimer
        timer?.cancel()
        playTimer = null
        endEffectEvent.postValue(true)
    }

    fun pausePlayback() {
        playing = false
        pauseEvent.postValue(true)
        val timer = playTimer
        timer?.cancel()
        playTimer = null
    }

    /**
     * songList becomes a new copy of songBackup, so later song edits do not touch the backup.
     */
    fun resetSongs() {
        songList.clear()
        songList = ArrayList(songBackup)
        songListData.postValue(songList)
    }

    /**
     * The backup is cleared after the swap, so a second restore without a new backupStickers
     * empties the sticker list.
     */
    fun restoreStickers() {
        stickers.clear()
        stickers = ArrayList(stickerBackup)
        stickerBackup.clear()
        saveEvent.postValue(true)
    }

    /**
     * The frame renders asynchronously, while position, effect and split state update before this
     * returns.
     */
    fun seekTo(position: Int) {
        updateFrame(position)
        onPositionChanged(position)
        positionUpdateData.postValue(position)
    }

    /**
     * An unknown id does nothing; otherwise playback stops and the view seeks to the sticker's
     * start.
     */
    fun selectSticker(id: Int) {
        val info = findStickerById(id)
        if (info != null) {
            stopPlayback()
            seekTo(info.startTime.toInt())
            selectedStickerData.postValue(id)
        }
    }

    /**
     * Order matters: currentPosition is stored before the preload is checked, because
     * loadNextFrame computes its target from it.
     */
    fun onPositionChanged(position: Int) {
        currentPosition = position
        updateEffect(position.toLong())
        updateSplit(position.toLong())

        val nextFrame = nextFrame
        if (nextFrame != null) {
            val nextFrameTime = nextFrame.time
            // Once the position reaches the preloaded frame's time, that frame is handed to
            // UpdateFrameLambda on the IO dispatcher.
            if (position >= nextFrameTime) {
                viewModelScope.launch(Dispatchers.IO) {
                    UpdateFrameLambda(nextFrame, null, this@SlideShowViewModel, position).invokeSuspend(Unit)
                }
            } else {
                // Preloaded frame is too far ahead, drop it and preload again
                if (nextFrameTime - position >= 3000) {
                    // Cancelling the job does not run the rest of the coroutine, so the flag is
                    // reset here before preloading again.
                    progressJob?.cancel()
                    progressJob = null
                    this.nextFrame = null
                    loadingNextFrame = false
                    loadNextFrame()
                }

                updateProgressTransition(position)
            }
        }

        // Also covers the case where no preload exists, so transition progress is still reported.
        if (this.nextFrame == null) {

            updateProgressTransition(position)
        }

        progressView?.onPositionChanged(position)
        positionLiveData.postValue(position)

        val slideIndex = slideDataContainer.slideIndexAt(position)
        if (currentTransitionIndex != slideIndex) {
            currentTransitionIndex = slideIndex
            currentTransitionData.postValue(transitionList[slideIndex])
        }
    }

    /**
     * Skipped while an effect is being recorded; a position outside every effect maps to a NONE
     * effect, and a change is posted only when the type differs.
     */
    fun updateEffect(position: Long) {
        if (effectActive) return
        val effect = effectList
            .find { it.startTime <= position && it.endTime >= position } ?: EffectData(0, 0, EffectType.NONE, "#ffffff")

        if (currentTransition == effect.type) return
        currentTransition = effect.type
        currentEffectData.postValue(effect)
    }

    /**
     * Any running timer is cancelled first, so one timer drives playback; the task runs
     * immediately and then every 40 units of Timer time.
     */
    fun startPlayback() {
        playingData.postValue(true)
        playing = true
        playEvent.postValue(true)
        val timer = playTimer
        timer?.cancel()
        playTimer = null
        playTimer = Timer()
        playTimer?.schedule(PlaybackTimerTask(this), 0, 40)

    }

    // The names the editor screen, its tools and their callbacks use

    @JvmField
    val collapseHeaderData = MutableLiveData<Boolean>()

    @JvmField
    val isPanelVisible = MutableLiveData<Boolean>()

    @JvmField
    val stickerAppliedData = MutableLiveData<Boolean>()

    /**
     * The same LiveData as positionLiveData, not a copy.
     */
    val cursorPositionData: MutableLiveData<Int>
        get() = positionLiveData

    val isPlaying: Boolean
        get() = playing

    /** The filter as it was when the filter tool opened. */
    var pendingItem: FilterItem2?
        get() = backupFilterDataModel
        set(value) {
            backupFilterDataModel = value
        }

    /**
     * The setter swaps the list reference without posting it, unlike setEffects.
     */
    var imageList: ArrayList<EffectData>
        get() = effectList
        set(value) {
            effectList = value
        }

    val backupImageList: ArrayList<EffectData>
        get() = pendingEffects

    val imageListData: MutableLiveData<ArrayList<EffectData>>
        get() = effectListData

    val optionData: MutableLiveData<ArrayList<SplitData>>
        get() = splitListData

    val backupOption: ArrayList<SplitData>
        get() = splitBuffer

    fun getSlideDataContainer(): SlideDataContainer = slideDataContainer

    fun getTimeline(): SlideDataContainer = slideDataContainer

    fun getStickerInfo(stickerId: Int): StickerInfo? = findStickerById(stickerId)

    fun setSelectedStickerId(stickerId: Int) {
        selectedStickerData.postValue(stickerId)
    }

    fun restoreBackup() = resetSongs()

    fun cancelStickerEdit() = restoreStickers()

    fun setEffects(effects: ArrayList<EffectData>) {
        effectList = effects
        // Assigns value directly, so it must be called on the main thread.
        effectListData.value = effects
    }

    fun loadThumbnail(widthPx: Int, callBack: (Pair<Bitmap, Int>) -> Unit) = generateThumbnails(widthPx, callBack)

    /** Seeks like seekTo and runs the callback once the frame at the position is posted. */
    fun seekTo(position: Int, callBack: () -> Unit) {
        // The callback runs on the IO thread, after frameData has been posted.
        updateFrame(position, callBack)
        onPositionChanged(position)
        positionUpdateData.postValue(position)
    }

    /** Adds the image file at path as a sticker, off the main thread. */
    fun addSticker(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            SlideShowStickerJob(this@SlideShowViewModel, path, null).invokeSuspend(Unit)
        }
    }

    /**
     * Stores the edited text sticker (replacing the one with its id, or added) and posts it on the
     * main thread.
     */
    fun saveTextSticker(stickerView: TextStickerView) {
        // textStickerData is read from the view on the calling thread when the task is built,
        // before the IO work starts.
        Observable.fromCallable(SlideShowStickerSaveTask<Any>(this, stickerView, stickerView.textStickerData))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SlideShowStickerSubscriber(this))
    }

    /**
     * Static forms for Java callers; normalizeSplits here also gives outside callers a way to
     * reach the private method.
     */
    companion object {
        @JvmStatic
        fun addSticker(viewModel: SlideShowViewModel, path: String, bitmap: Bitmap) = viewModel.addSticker(path, bitmap)

        @JvmStatic
        fun normalizeEffects(viewModel: SlideShowViewModel) = viewModel.normalizeEffects()

        @JvmStatic
        fun normalizeSplits(viewModel: SlideShowViewModel) = viewModel.normalizeSplits()
    }
}
