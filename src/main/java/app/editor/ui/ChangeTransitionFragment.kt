/*
 * Builds the slideshow transition panel from the image paths in its arguments and the full list of
 * transition types, then keeps both lists marked as playback moves. Taps go out through
 * SlideIndexCallback and ItemSelectionCallback, and apply, cancel and the two header toggles each
 * get their own click class. The view model's currentTransitionData drives the marking back into
 * the lists.
 */
package app.editor.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import app.editor.model.PathEntry
import app.editor.model.TransitionItem
import app.slideshow.SlideShowViewModel
import app.transition.model.TransitionFactory
import app.ui.adapter.ImageListAdapter
import app.ui.adapter.TransitionListAdapter
import com.lorvevex.photovideomaker.R
import unnamed.HeaderToggleListener

/**
 * Transition tool of the slideshow: the picked photos on top (tapping one seeks to its slide) and
 * the transitions below; picking a transition sets it for the slide shown.
 */
class ChangeTransitionFragment : BaseViewModelFragment() {
    @JvmField
    val mediaAdapter = ImageListAdapter()

    lateinit var transitionAdapter: TransitionListAdapter

    override fun getLayoutId(): Int = R.layout.layout_change_slide_transition_tools

    override fun initViews() {
        val root = viewFragment
        root.findViewById<TextView>(R.id.titleHeader).text = getString(R.string.transition)
        // Apply and cancel each get a handler bound to this fragment. HeaderToggleListener takes 0
        // for collapse and 1 for expand, both acting on the same root.
        ViewUtils.setOnClick(root.findViewById(R.id.btnApply), SlideShowStartClick(this))
        ViewUtils.setOnClick(root.findViewById(R.id.btnCancel), SlideShowClickHandler(this))
        ViewUtils.setOnClick(root.findViewById(R.id.imgCollapse), HeaderToggleListener(0, this, root))
        ViewUtils.setOnClick(root.findViewById(R.id.imgExpand), HeaderToggleListener(1, this, root))

        // With no key_list_image argument the photo grid starts empty instead of failing.
        val paths = arguments?.getStringArrayList("key_list_image") ?: ArrayList()
        mediaAdapter.setItems(ArrayList(paths.map { PathEntry(it, false, 2) }))
        mediaAdapter.onSelectPosition = SlideIndexCallback(this)
        root.findViewById<RecyclerView>(R.id.mediaRecyclerView).apply {
            adapter = mediaAdapter
            layoutManager = GridLayoutManager(context, 4)
        }

        transitionAdapter = TransitionListAdapter(ItemSelectionCallback(this))
        // One item is made per TransitionType in enum order, each with a freshly created
        // transition and none of them selected.
        transitionAdapter.setItems(ArrayList(TransitionFactory.TransitionType.values().map {
            TransitionItem(TransitionFactory.createTransition(it))
        }))
        root.findViewById<RecyclerView>(R.id.transitionRecyclerView).apply {
            adapter = transitionAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * Observing with viewLifecycleOwner stops the updates once this view is destroyed, so the
     * adapters are not touched after that.
     */
    override fun bindListeners() {
        // The slide shown and its transition are marked each time playback reaches another slide.
        viewModel.currentTransitionData.observe(viewLifecycleOwner, Observer<TransitionItem> { item ->
            if (item != null) {
                // Null values are skipped. Otherwise the transition is marked first, then the
                // slide at currentTransitionIndex in the photo grid.
                transitionAdapter.setSelectedTransition(item.transition)
                mediaAdapter.selectPosition(viewModel.currentTransitionIndex)
            }
        })
    }

    companion object {
        /**
         * Both accessors return the same view model, and JvmStatic lets Java callers reach them as
         * static calls on the class.
         */
        @JvmStatic
        fun getSlideShowViewModel(fragment: ChangeTransitionFragment): SlideShowViewModel = fragment.viewModel

        @JvmStatic
        fun getViewModel(fragment: ChangeTransitionFragment): SlideShowViewModel = fragment.viewModel
    }
}
