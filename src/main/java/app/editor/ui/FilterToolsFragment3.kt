/*
 * Shows a horizontal list of filters and an intensity seek bar, and keeps the view model's current
 * filter item in step with both. initViews builds the adapter, wires the header buttons and the
 * seek bar, then preselects the list entry whose filter type matches viewModel.currentItem and
 * applies it through setupWithFilterItem. Picking a filter goes through setupWithFilterItem, which
 * configures the bar and passes the filter to the view model. Dragging the bar goes through
 * onFilterProgressChanged, which writes the intensity back to currentItem and slideDataContainer.
 * Both paths are refused with a toast while viewModel.playing is true.
 */
package app.editor.ui

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.base.hide
import app.base.setOnClick
import app.base.show
import app.editor.model.FilterItem2
import app.media.FilterType
import app.ui.adapter.LookupAdapter3
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity
import com.xw.repo.BubbleSeekBar

class FilterToolsFragment3 : BaseViewModelFragment() {
    private lateinit var filterAdapter: LookupAdapter3

    override fun getLayoutId(): Int =
        R.layout.layout_change_filter_tools

    override fun initViews() {
        // The click lambda uses filterAdapter, which this same statement assigns; that is fine
        // because the lambda only runs on a later click, after the assignment has finished.
        filterAdapter = LookupAdapter3 { filter ->
            if (viewModel.playing) {
                Toast.makeText(context, "Pause video to change filter", Toast.LENGTH_SHORT).show()
                return@LookupAdapter3
            }
            filterAdapter.selectLookupType(filter.filterInfo.type)
            setupWithFilterItem(filter, rootView)
        }

        rootView.run {
            findViewById<TextView>(R.id.titleHeader).apply {
                this.text = getString(R.string.filter)
            }
            findViewById<AppCompatImageView>(R.id.btnApply).apply {
                // The Apply and Cancel handlers cast the host to ImageSlideShowActivity, so
                // hosting this fragment in any other activity throws ClassCastException on click.
                setOnClick {
                    (activity as ImageSlideShowActivity).resetToolsPanel()
                }
            }
            findViewById<AppCompatImageView>(R.id.btnCancel).apply {
                setOnClick {
                    (activity as ImageSlideShowActivity).confirmExit(RestoreBackupFilterAction(BackupFilterFragment(this@FilterToolsFragment3)))
                }
            }
            findViewById<BubbleSeekBar>(R.id.filterSeekBar).apply {
                // Both the continuous callback and the release callback use the same handler, so
                // one drag reports the final value twice; the handler skips the write when the
                // intensity has not changed.
                setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
                    override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean) {
                        onFilterProgressChanged(this@FilterToolsFragment3, progressFloat, rootView)
                    }

                    override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar, progress: Int, progressFloat: Float) {
                        onFilterProgressChanged(this@FilterToolsFragment3, progressFloat, rootView)
                    }
                })
            }

            findViewById<RecyclerView>(R.id.filterRecyclerView).apply {
                adapter = filterAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }

            val filterItem = viewModel.currentItem
            // Takes the first entry with the same filter type, scrolls to it, marks it selected
            // and copies the saved intensity, so the bar opens at the strength already applied. If
            // no type matches, selectedPosition keeps the adapter's own value.
            for ((index, item) in filterAdapter.items.withIndex()) {
                if (filterItem.filterInfo.type == item.filterInfo.type) {
                    findViewById<RecyclerView>(R.id.filterRecyclerView).scrollToPosition(index)
                    filterAdapter.selectedPosition = index
                    item.intensity = filterItem.intensity
                    break
                }
            }
            // Indexes items with selectedPosition, so that value must be a valid index here or
            // this throws.
            setupWithFilterItem(filterAdapter.items[(filterAdapter.selectedPosition)], rootView)
        }
    }

    private fun setupWithFilterItem(filter: FilterItem2, v: View) {
        filterAdapter.traceMethod("1 setupWithFilterItem")
        // The progress is set before the bar is shown or hidden, so even a hidden bar holds the
        // filter's intensity.
        v.findViewById<BubbleSeekBar>(R.id.filterSeekBar).setProgress(filter.intensity)
        filterAdapter.traceMethod("2 setupWithFilterItem")
        // The DEFAULT filter has no adjustable strength: its bar is hidden, disabled and given the
        // disabled track colour. Every other type shows an enabled bar.
        if (filter.filterInfo.type == FilterType.DEFAULT) {
            v.findViewById<BubbleSeekBar>(R.id.filterSeekBar).hide()
            v.findViewById<BubbleSeekBar>(R.id.filterSeekBar).isEnabled = false
            v.findViewById<BubbleSeekBar>(R.id.filterSeekBar).setSecondTrackColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.positive_seek_bar_disable,
                    null
                )
            )
        } else {
            v.findViewById<BubbleSeekBar>(R.id.filterSeekBar).show()
            v.findViewById<BubbleSeekBar>(R.id.filterSeekBar).isEnabled = true
            v.findViewById<BubbleSeekBar>(R.id.filterSeekBar).setSecondTrackColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.positive_seek_bar,
                    null
                )
            )
        }
        // The view model learns of the filter only after the bar has been configured for it.
        viewModel.setFilterItem(filter)
        filterAdapter.traceMethod("3 setupWithFilterItem")
    }

    private fun onFilterProgressChanged(sheet: FilterToolsFragment3, progressFloat: Float, view: View) {
        // While playing, the bar is compared with the intensity of
        // slideDataContainer.currentFilter. Any difference is undone by snapping the bar back,
        // with a toast.
        if (viewModel.playing) {
            val filter = viewModel.slideDataContainer.currentFilter.intensity
            val filterSeekBar = view.findViewById<BubbleSeekBar>(R.id.filterSeekBar)
            if (filterSeekBar.progressFloat != filter) {
                Toast.makeText(sheet.context, "Pause video to change filter", Toast.LENGTH_SHORT).show()
                view.findViewById<BubbleSeekBar>(R.id.filterSeekBar).setProgress(filter)
            }
        } else {
            // The adapter always gets the new value, but the view model is written only on a real
            // change. For example, dragging from 0.3 to 0.5 sets currentItem.intensity to 0.5,
            // updates the container and posts 0.5 to valueData. The repeated 0.5 on release then
            // does nothing.
            filterAdapter.setIntensity(progressFloat)
            viewModel.let {
                val filterSlideItem = it.currentItem
                if (filterSlideItem.intensity != progressFloat) {
                    filterSlideItem.intensity = progressFloat
                    it.slideDataContainer.updateItem(it.currentItem)
                    it.valueData.value = progressFloat
                }
            }
        }
    }


    /**
     * Left empty; all setup happens in initViews.
     */
    override fun loadData() {
    }

    override fun bindListeners() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
