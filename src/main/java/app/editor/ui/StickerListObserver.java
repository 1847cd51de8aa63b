/*
 * Observer that, on each TransitionItem, loads its items into the fragment's transition adapter.
 * It then copies the view model's selectedPosition into the media adapter and passes the same
 * position to j0 on the media RecyclerView. A value of another type fails the cast, and an unset
 * transition adapter or root view throws UninitializedPropertyAccessException.
 */
package app.editor.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.model.TransitionItem;
import app.ui.adapter.TransitionListAdapter;

import com.lorvevex.photovideomaker.R;

public final class StickerListObserver<T>
  implements androidx.lifecycle.Observer
{
  public final ChangeTransitionFragment fragment;
  
  public StickerListObserver(ChangeTransitionFragment paramChangeTransitionFragment)
  {
    fragment = paramChangeTransitionFragment;
  }
  
  @Override
  public void onChanged(Object paramObject)
  {
    TransitionItem item = (TransitionItem)paramObject;
    TransitionListAdapter localObject = fragment.transitionAdapter;
    if (localObject == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mGSTransitionListAdapter");
      throw null;
    }
    localObject.setItems(item.items);
    ChangeTransitionFragment current = fragment;
    current.mediaAdapter.setSelectedPosition(ChangeTransitionFragment.getViewModel(current).selectedPosition);
    View rootView = fragment.rootView;
    if (rootView == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
      throw null;
    }
    ((RecyclerView)rootView.findViewById(R.id.mediaRecyclerView)).j0(ChangeTransitionFragment.getViewModel(fragment).selectedPosition);
  }
}
