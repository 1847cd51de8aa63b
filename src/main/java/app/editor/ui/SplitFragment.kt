/*
 * Builds the split panel from a seek bar of recorded splits, a thumbnail strip and a row of split
 * tiles, then keeps the bar in step with playback and with the view model's split list. Pressing a
 * tile sets splitActive and starts the split on an IO thread. Each position update then stretches
 * the last split to the playback time until endSplit is called.
 */
package app.editor.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModelFragment
import app.base.setOnClick
import app.data.ItemSplit
import app.editor.model.SplitData
import app.slideshow.StartSplitLambda
import app.ui.adapter.SplitAdapter
import app.ui.pager.runOnIO
import app.ui.pager.runOnMain
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.customview.SeekBarSplit
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity

/**
 * Split tool of the slideshow: holding a split tile while the video plays records that split over
 * the time it is held; the bar under the thumbnails shows the recorded splits.
 */
class SplitFragment : BaseViewModelFragment() {
    lateinit var splitAdapter: SplitAdapter

    override fun getLayoutId(): Int = R.layout.layout_change_split_tools

    override fun initViews() {
        val root = viewFragment
        root.findViewById<TextView>(R.id.titleHeader).text = getString(R.string.split)
        // Apply only resets the tools panel and leaves the recorded splits in place. Cancel goes
        // through the exit prompt with PostSplitBufferAction.
        root.findViewById<View>(R.id.btnApply).setOnClick {
            (activity as ImageSlideShowActivity).resetToolsPanel()
        }
        root.findViewById<View>(R.id.btnCancel).setOnClick {
            (activity as ImageSlideShowActivity).confirmExit(PostSplitBufferAction(OwnerHolder(this)))
        }

        root.findViewById<SeekBarSplit>(R.id.seekBarDuration).apply {
            // The bar spans the whole slideshow. If no split list has been posted yet, it starts
            // from an empty list.
            setMaxValue(viewModel.getSlideDataContainer().getTotalDuration())
            setSplits(viewModel.splitListData.value ?: ArrayList())
            progressListener = object : SeekBarSplit.ProgressListener {
                override fun onProgressChanged(progress: Float) {
                    // Dragging pauses playback if it is running. The seek happens only on release,
                    // with the float position truncated, so 1234.9 seeks to 1234.
                    if (viewModel.playing) {
                        viewModel.stopPlayback()
                    }
                }

                override fun onProgressStopped(progress: Float) {
                    viewModel.seekTo(progress.toInt())
                }
            }
        }

        // Thumbnails need the strip's width, so they are made after the first layout with a size.
        val preview = root.findViewById<LinearLayout>(R.id.viewImagePreview)
        // Clearing first keeps a recreated view from stacking a second set of thumbnails.
        preview.removeAllViews()
        preview.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (preview.measuredWidth > 0 && preview.measuredHeight > 0) {
                    // The listener removes itself at the first layout that has a size, so
                    // thumbnails are generated once per view.
                    preview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    activity?.runOnIO {
                        // Thumbnails are made off the main thread, and each one is added to the
                        // strip on the main thread as it arrives. If the fragment has no activity,
                        // nothing runs.
                        viewModel.generateThumbnails(preview.width) { thumb ->
                            activity?.runOnMain {
                                preview.addView(ImageView(preview.context).apply { setImageBitmap(thumb.first) })
                            }
                        }
                    }
                }
            }
        })

        // The adapter gets the press and release handlers as function references.
        splitAdapter = SplitAdapter(requireContext(), ::startSplit, ::endSplit)
        root.findViewById<RecyclerView>(R.id.splitRecyclerView).apply {
            adapter = splitAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    override fun bindListeners() {
        viewModel.positionLiveData.observe(viewLifecycleOwner, Observer<Int> { position ->
            if (isActive && position != null) {
                // While a split is held, its end follows the playback position so the bar grows.
                if (viewModel.splitActive) {
                    (getViewById(R.id.seekBarDuration) as SeekBarSplit?)?.apply {
                        if (listSplit.isNotEmpty()) {
                            // With no splits recorded the update is skipped. Otherwise invalidate
                            // redraws the bar with the new end.
                            listSplit.last().endTime = position.toLong()
                            invalidate()
                        }
                    }
                }
                // The progress label update goes to the UI thread on every position, whether or
                // not a split is held.
                activity?.runOnUiThread(SplitProgressRunnable(this, position))
            }
        })
        // While the tool is active, a newly posted split list replaces the bar's splits as a
        // whole.
        viewModel.splitListData.observe(viewLifecycleOwner, Observer<ArrayList<SplitData>> { splits ->
            if (isActive) {
                (getViewById(R.id.seekBarDuration) as SeekBarSplit?)?.setSplits(splits)
            }
        })
    }

    /**
     * Returns null once the view is gone, and the observers' safe calls depend on that.
     */
    fun getViewById(id: Int): View? = view?.findViewById(id)

    private fun startSplit(itemSplit: ItemSplit) {
        // The flag is set at once on the press, while StartSplitLambda runs on an IO thread with a
        // null continuation.
        viewModel.splitActive = true
        activity?.runOnIO {
            StartSplitLambda(viewModel, itemSplit, null).invokeSuspend(Unit)
        }
    }

    private fun endSplit() {
        viewModel.endSplit()
    }
}
