package app.editor.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;

import app.editor.model.TransitionItem;
import app.ui.adapter.TransitionListAdapter;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class TransitionObserver<T> implements Observer {
    public final TransitionFragment fragment;

    /**
     * Syncs the transition list and the media list to the current frame; throws if the transition
     * adapter is not yet created.
     */
    @Override
    public void onChanged(Object obj) {
        TransitionItem item = (TransitionItem) obj;
        TransitionListAdapter transitionListAdapter = this.fragment.transitionAdapter;
        if (transitionListAdapter != null) {
            transitionListAdapter.selectTransition(item.transition);
            int indexFrame = TransitionFragment.getViewModel(this.fragment).getCurrentFrameIndex();
            this.fragment.mediaAdapter.setSelectedIndex(indexFrame);
            TransitionFragment transitionFragment = this.fragment;
            ((RecyclerView) TransitionFragment.getViewFragment(transitionFragment).findViewById(R.id.mediaRecyclerView)).j0(indexFrame);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listTransitionAdapter");
            throw null;
        }
    }

    public TransitionObserver(TransitionFragment transitionFragment) {
        this.fragment = transitionFragment;
    }
}
