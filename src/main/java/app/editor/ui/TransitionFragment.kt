/*
 * Shows the transition tools: a four-column grid of the clips passed in the fragment's arguments,
 * and a horizontal list of every transition type except LINEAR_BLUR. Picking a clip seeks playback
 * to that clip, then highlights and scrolls to the transition the view model holds for it. The
 * view model is shared at activity scope. onViewCreated must build the adapters and keep the root
 * view before onActivityCreated selects clip 0, and the fragment lifecycle runs them in that
 * order.
 */
package app.editor.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewUtils
import app.editor.model.MediaClip
import app.editor.model.TransitionItem
import app.slideshow.EditVideoViewModel
import app.ui.adapter.PickedVideoAdapter
import app.ui.adapter.TransitionListAdapter
import app.transition.model.TransitionFactory.TransitionType
import app.transition.model.TransitionFactory
import com.lorvevex.photovideomaker.R

class TransitionFragment : Fragment(R.layout.layout_change_transition_tools) {
    lateinit var mediaList: ArrayList<MediaClip>
    lateinit var editVideoViewModel: EditVideoViewModel
    lateinit var viewFragment: View
    /**
     * Clip-grid click handler. It seeks to the position getDurationBefore returns for the tapped
     * index, then selects that clip's transition; any exception is printed and ignored.
     */
    @JvmField
    val mediaAdapter = PickedVideoAdapter { index ->
        try {
            val position = editVideoViewModel.editVideoDataContainer.getDurationBefore(index)
            editVideoViewModel.seekTo(position)
            selectTransition(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    lateinit var listTransitionAdapter: TransitionListAdapter
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses the activity-scoped view model so this fragment works on the same transition list
        // as its activity, and throws when there is no activity.
        editVideoViewModel = activity?.run {
            ViewModelProvider(this)[EditVideoViewModel::class.java]
        } ?: throw Exception("Invalid Activity")



        editVideoViewModel.currentTransitionLiveData.observe(
            viewLifecycleOwner,
            TransitionObserver<TransitionItem>(this)
        )
        // Starts with the first clip selected. With an empty transition list the index lookup
        // fails, and the exception is only printed.
        try {
            mediaAdapter.updateSelection(0)
            selectTransition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument makes the cast fail, so the list falls back to an empty one.
        mediaList = try {
            arguments?.getParcelableArrayList<MediaClip>("Media picked list") as ArrayList<MediaClip>
        } catch (e: Exception) {
            arrayListOf()
        }
        viewFragment = view
        mediaAdapter.setItems(mediaList)

        listTransitionAdapter = TransitionListAdapter(EditorValueLambda(this))
        listTransitionAdapter.setItems(
            ArrayList(TransitionType.values().slice(0 until TransitionType.values().size).filter {
                it != TransitionType.LINEAR_BLUR
            }.map {
               TransitionItem(TransitionFactory.createTransition(it))
            })
        )



        viewFragment.findViewById<TextView>(R.id.titleHeader).apply {
            text = getString(R.string.transition)
        }
        viewFragment.findViewById<AppCompatImageView>(R.id.btnApply).apply {
            ViewUtils.setOnClick(this, ClickAction(0, this@TransitionFragment))
        }
        viewFragment.findViewById<AppCompatImageView>(R.id.btnCancel).apply {
            ViewUtils.setOnClick(this, CancelClickListener(this@TransitionFragment))
        }
        viewFragment.findViewById<AppCompatImageView>(R.id.imgArrow).apply {
            ViewUtils.setOnClick(this, ClickAction(1, this@TransitionFragment))
        }
        viewFragment.findViewById<AppCompatImageView>(R.id.btnCollapseView).apply {
            ViewUtils.setOnClick(this, ClickAction(2, this@TransitionFragment))
        }
        viewFragment.findViewById<RecyclerView>(R.id.mediaRecyclerView).apply {
            adapter = mediaAdapter
            layoutManager = GridLayoutManager(context, 4)
        }
        viewFragment.findViewById<RecyclerView>(R.id.transitionRecyclerView).apply {
            adapter = listTransitionAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }


    }

    /**
     * Highlights the transition stored for the clip at index, matching list items by resId. When
     * no item matches or the search throws, it scrolls to position 0. An out-of-range index throws
     * from the list access, and both callers catch that.
     */
    fun selectTransition(index: Int) {
        val transition = editVideoViewModel.transitionList[index].transition
        listTransitionAdapter.setSelectedTransition(transition)
        val position = try {
            val transitionSelect = listTransitionAdapter.items.firstOrNull {
                it.transition.resId == transition.resId
            }
            if (transitionSelect != null) listTransitionAdapter.items.indexOf(transitionSelect) else 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        viewFragment.findViewById<RecyclerView>(R.id.transitionRecyclerView)
            .smoothScrollToPosition(position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



}
