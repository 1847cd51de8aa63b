/*
 * Turns the release of the adjust seek bar into a filter update. When the bar is enabled, the
 * released value is scaled to 0..1 and stored as the intensity on the selected item's filter type.
 * It is then mapped to an integer progress and posted, together with a freshly built GPU filter,
 * on the owner's view model. The selected position comes from the owner's list adapter, and
 * progress goes back through the owner's setSeekBarProgress. The owner's lateinit adapter, view
 * and view model must therefore be set before the first release.
 */
package app.editor.ui;

import android.content.Context;
import android.view.View;

import app.editor.model.FilterItem;
import app.image.GpuFilterFactory;
import app.slideshow.EditImageViewModel;
import app.ui.adapter.FunctionSlideAdapter;

import com.lorvevex.photovideomaker.R;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;

public final class AdjustSeekListener
  extends BubbleSeekBar.OnProgressChangedListenerAdapter
{
  public final AdjustToolsFragment owner;
  public final View rootView;
  
  public AdjustSeekListener(View paramView, AdjustToolsFragment paramAdjustToolsFragment)
  {
    super();
    rootView = paramView;
    owner = paramAdjustToolsFragment;
  }
  
  @Override
  public void onProgressChanged(BubbleSeekBar paramBubbleSeekBar, int paramInt, float paramFloat, boolean paramBoolean) {}
  
  @Override
  public void getProgressOnActionUp(BubbleSeekBar paramBubbleSeekBar, int paramInt, float paramFloat)
  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramBubbleSeekBar, "bubbleSeekBar");
    View seekBarView = (BubbleSeekBar)rootView.findViewById(R.id.adjustSeekBar);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(seekBarView, "adjustSeekBar");
    // A disabled bar releases without changing anything.
    if (seekBarView.isEnabled())
    {
      AdjustToolsFragment localObject1 = owner;
      float f1 = paramFloat / 100.0F;
      ArrayList<FilterItem> localObject2 = localObject1.functionList;
      FunctionSlideAdapter localObject3 = localObject1.functionListAdapter;
      if (localObject3 == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("functionListAdapter");
        throw null;
      }
      Object selected = localObject2.get(localObject3.selectedIndex);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(selected, "adjustList[functionListAdapter.currentPosition]");
      FilterItem filterItem = (FilterItem)selected;
      FilterItem.FilterType type = filterItem.type;
      type.intensity = f1;
      int progress;
      // Threshold and opacity keep a floor of 5: a release at 50 gives (int)(95 × 0.5) + 5 = 52
      // and a release at 0 gives 5, while other types give 50 and 0.
      if ((type != FilterItem.FilterType.THRESHOLD) && (type != FilterItem.FilterType.OPACITY)) {
        progress = (int)(100 * f1);
      } else {
        progress = (int)(95 * f1) + 5;
      }
      // Values outside 0..100 are clamped, so a release at 120 gives 120 and is stored as 100.
      if (progress > 100) {
        progress = 100;
      } else if (progress < 0) {
        progress = 0;
      }
      View viewFragment = localObject1.viewFragment;
      if (viewFragment == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
        throw null;
      }
      BubbleSeekBar bar = (BubbleSeekBar)viewFragment.findViewById(R.id.adjustSeekBar);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bar, "viewFragment.adjustSeekBar");
      if (bar.getProgressFloat() != f1) {
        localObject1.setSeekBarProgress(progress);
      }
      Context context = localObject1.getContext();
      jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter;
      // Without an attached context no filter is built and nothing is posted.
      if (context != null)
      {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "it");
        filter = GpuFilterFactory.createFilter(context, filterItem.filter.filterType);
      }
      else
      {
        filter = null;
      }
      if (filter != null)
      {
        EditImageViewModel viewModel = localObject1.editImageViewModel;
        if (viewModel == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
          throw null;
        }
        viewModel.adjustLiveData.postValue(new kotlin.Pair<>(filter, progress));
      }
    }
  }
}
