/*
 * Reflects a newly selected transition in the UI. It marks the transition in the transition list,
 * highlights the current frame in the media list and smooth-scrolls that list to it.
 * listTransitionAdapter must be set before the first change arrives; otherwise this observer
 * throws.
 */
package app.editor.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;

import app.editor.model.TransitionItem;
import app.ui.adapter.TransitionListAdapter;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class TransitionObserver<T> implements Observer {
    public final TransitionFragment fragment;

    @Override
    public void onChanged(Object obj) {
        TransitionItem item = (TransitionItem) obj;
        TransitionListAdapter transitionListAdapter = this.fragment.listTransitionAdapter;
        if (transitionListAdapter != null) {
            transitionListAdapter.setSelectedTransition(item.transition);
            // The frame index is read from the view model when the change is delivered, so the
            // highlight and the scroll both use the same current frame.
            int indexFrame = this.fragment.editVideoViewModel.getCurrentFrameIndex();
            this.fragment.mediaAdapter.updateSelection(indexFrame);
            TransitionFragment transitionFragment = this.fragment;
            ((RecyclerView) transitionFragment.viewFragment.findViewById(R.id.mediaRecyclerView)).smoothScrollToPosition(indexFrame);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listTransitionAdapter");
            throw null;
        }
    }

    public TransitionObserver(TransitionFragment transitionFragment) {
        this.fragment = transitionFragment;
    }
}
