/*
 * Runs the effect tools panel, which has a horizontal effect list, a SeekBarEffect and a strip of
 * preview thumbnails. The effect list's adapter receives startEffect and endEffect. startEffect
 * adds a zero-length range at the playback position, and endEffect closes the current effect
 * through the view model. The seek bar draws the ranges over the total duration. While an effect
 * is active, each cursor-position update stretches the last range on the bar to the new position.
 * The view model owns the ranges, and the effectListData observer and the start, end and cancel
 * paths all redraw the bar from them. Views are looked up through findCachedView, whose cache is
 * cleared when the view is destroyed.
 */
package app.editor.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.data.ItemEffect
import app.editor.model.EffectData
import app.ui.adapter.EffectAdapter
import app.ui.pager.runOnIO
import app.ui.pager.runOnMain
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.customview.SeekBarEffect
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity
import kotlin.math.roundToLong

class EffectFragment : BaseViewModelFragment() {
    lateinit var effectSlideShowAdapter: EffectAdapter

    // Views looked up by id, kept until the view is destroyed
    var findViewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_change_effect_tools
    }

    override fun initViews() {
        with(viewFragment) {
            effectSlideShowAdapter = EffectAdapter(
                context,
                ::startEffect,
                ::endEffect
            )
            val effectRecyclerView = findViewById<RecyclerView>(R.id.effectRecyclerView)
            // Snapshot of the view model's ranges taken when the panel opens. The Cancel button
            // hands this same list back to setEffects.
            val effectList = getEffectRanges()

            val seekBar = findViewById<SeekBarEffect>(R.id.seekBarDuration)
            seekBar.apply {
                // The bar spans the total duration from the slide data container and starts at 0.
                setMaxValue(viewModel.getSlideDataContainer().getTotalDuration())
                setProgress(0f)

                seekBar.apply {
                    // Shifts each stored range back by lastEditTime before drawing. For example, a
                    // range of 5000..8000 with lastEditTime 2000 is drawn as 3000..6000.
                    val offset = viewModel.lastEditTime
                    listEffect.clear()
                    effectList.forEach {
                        listEffect.add(
                            EffectData(
                                (it.startTime - offset),
                                (it.endTime - offset),
                                it.type,
                                it.colorCode
                            )
                        )
                    }
                    invalidate()
                }

                seekBar.setEffects(
                    getEffectRanges()
                )


                // Any drag stops playback if it is running. On release, the rounded progress goes
                // to updateEffect and the truncated progress goes to seekTo, so 1234.6 gives 1235
                // and 1234.
                progressListener = object : SeekBarEffect.ProgressListener {
                    override fun onProgressChanged(progress: Float) {
                        if (viewModel.isPlaying) {
                            viewModel.stopPlayback()
                        }
                    }

                    override fun onProgressStopped(progress: Float) {
                        viewModel.updateEffect(progress.roundToLong())
                        viewModel.seekTo(progress.toInt())
                    }

                }
            }
            findViewById<TextView>(R.id.titleHeader).apply {
                text = getString(R.string.effect)
            }
            findViewById<AppCompatImageView>(R.id.btnApply).apply {
                ViewUtils.setOnClick(this) {
                    (activity as ImageSlideShowActivity).resetToolsPanel()
                }
            }
            // If the confirmation is accepted, Cancel puts back the ranges captured when the panel
            // opened.
            findViewById<AppCompatImageView>(R.id.btnCancel).apply {
                ViewUtils.setOnClick(this) {
                    (activity as ImageSlideShowActivity).confirmExit(onClickPositive = {
                        viewModel.setEffects(effectList)
                    })
                }
            }
            // Empties the preview strip, then waits for its layout so thumbnails can be sized to
            // its measured width.
            val linearLayout = findViewById<LinearLayout>(R.id.viewImagePreview)
            linearLayout.removeAllViews()
            val view = findViewById<LinearLayout>(R.id.viewImagePreview)
            view.viewTreeObserver.addOnGlobalLayoutListener(
                EffectLayoutListener(view, fragment = this@EffectFragment)
            )

            effectRecyclerView.apply {
                adapter = effectSlideShowAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
        }
    }

    override fun bindListeners() {
        // Cursor updates are ignored while the fragment is not active. During an active effect,
        // the last range's end follows the cursor, so a range started at 2000 with a cursor at
        // 3500 becomes 2000..3500 on the bar.
        viewModel.cursorPositionData.observe(
            viewLifecycleOwner,
            Observer<Int> { cursorPosition ->
                if (isActive && cursorPosition != null) {
                    val position = cursorPosition.toInt()
                    if (viewModel.effectActive) {
                        val seekbar = findCachedView(R.id.seekBarDuration) as SeekBarEffect?
                        seekbar?.apply {
                            if (listEffect.isNotEmpty()) {
                                listEffect.last().endTime = position.toLong()
                                invalidate()
                            }
                        }
                    }
                    // The selection update is posted to the UI thread through SelectionRunnable
                    // with the integer position.
                    activity?.runOnUiThread(
                        SelectionRunnable(
                            this@EffectFragment,
                            position
                        )
                    )
                }
            }
        )
        // Any change to the view model's effect list redraws the bar, but only while the fragment
        // is active.
        viewModel.effectListData.observe(
            viewLifecycleOwner,
            Observer<ArrayList<EffectData>> { effects ->
                if (isActive) {
                    (findCachedView(R.id.seekBarDuration) as SeekBarEffect)
                        .setEffects(effects)
                }
            }
        )
    }

    /**
     * Creates the cache lazily. On a miss it searches the fragment's root view and stores the
     * result, and it returns null when the fragment has no view. A null result is stored too, but
     * it is searched again on the next call, because only non-null hits skip the lookup.
     */
    fun findCachedView(id: Int): View? {
        val cache = findViewCache ?: HashMap<Int, View?>().also { findViewCache = it }
        var cachedView = cache[id]
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById(id)
            cache[id] = cachedView
        }
        return cachedView
    }

    /**
     * Clears the cached views so later lookups do not return views from the destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        findViewCache?.clear()
    }

    override fun clearFindViewByIdCache() {
        findViewCache?.clear()
    }

    /**
     * One-shot layout listener, needed because the preview strip has no usable width until it has
     * been measured.
     */
    class EffectLayoutListener(
        private val view: View,
        private val fragment: EffectFragment
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Waits for a nonzero size and unregisters itself before doing anything else. Global
            // layout fires on every layout pass, so this makes thumbnail generation start only
            // once.
            if (view.measuredHeight > 0 && view.measuredWidth > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val activity = fragment.activity
                activity?.runOnIO {
                    renderPreview()
                }
            }
        }

        /**
         * Asks the view model for thumbnails sized to the strip's width. Each bitmap, the first
         * value of the pair, is appended as an ImageView on the main thread, because Android views
         * may only be changed there.
         */
        private fun renderPreview() {
            with(fragment.viewModel) {
                val linearLayout = view.findViewById<LinearLayout>(R.id.viewImagePreview)
                generateThumbnails(linearLayout.width) {
                    fragment.activity?.runOnMain {
                        val imageView = ImageView(linearLayout.context)
                        imageView.setImageBitmap(it.first)
                        linearLayout.addView(imageView)
                    }
                }
            }

        }
    }




    /**
     * Opens a zero-length range at the current playback position, with start equal to end. It
     * marks an effect as active so the cursor observer stretches the range, publishes it as the
     * current effect, starts playback, and then redraws the bar.
     */
    private fun startEffect(itemEffect: ItemEffect) {
        viewModel.apply {
            effectActive = true
            val start = currentPosition.toLong()
            val durationModel =
                EffectData(start, start, itemEffect.effectType, itemEffect.colorCode)
            addEffect(durationModel)
            currentEffectData.postValue(durationModel)
            if (currentTransition != itemEffect.effectType) currentTransition =
                itemEffect.effectType
            startPlayback()
        }
        (findCachedView(R.id.seekBarDuration) as SeekBarEffect)
            .setEffects(viewModel.effectList)
    }

    /**
     * Acts only when some range exists. It tells the view model to close the effect, posts the end
     * event, and redraws with the list fetched before that call.
     */
    private fun endEffect() {
        val effectRanges = getEffectRanges()
        if (effectRanges.isNotEmpty()) {
            viewModel.endEffect()
            viewModel.endEffectEvent.postValue(true)
            (findCachedView(R.id.seekBarDuration) as SeekBarEffect)
                .setEffects(effectRanges)
        }
    }

    /**
     * Falls back to a new empty list when effectListData has no value, and that list is not stored
     * in the view model.
     */
    fun getEffectRanges(): ArrayList<EffectData> {
        return viewModel.effectListData.value ?: ArrayList()
    }


}
