/*
 * Runs the sticker tools panel of the video editor. onCreateView inflates the layout and
 * onViewCreated keeps the root view. onActivityCreated depends on that root: it fetches the
 * EditVideoViewModel, wires the header buttons, opacity bar and sticker picker, fills the
 * selected-sticker list from the model's stickerList and subscribes to its live data. The static
 * helpers updateStickerDuration and bindStickerTimeline let outside listeners change the selected
 * sticker's opacity and show a sticker's time range. A picked image path arrives in
 * onActivityResult and is loaded on an IO coroutine.
 */
package app.editor.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewUtils;
import app.editor.model.StickerInfo;
import app.editor.model.StickerSelected;
import app.media.TimeFormatter;
import app.slideshow.EditVideoStickerJob;
import app.slideshow.EditVideoViewModel;
import app.ui.adapter.StickerAdapter;
import app.ui.pager.IoCoroutine;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.ChooseStickerLayout;
import com.lorvevex.photovideomaker.ui.customview.StickerLayout;
import com.lorvevex.photovideomaker.ui.customview.StickerViewSeekBar;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import kotlin.math.MathKt;

public final class StickerFragment2
  extends Fragment
{
  /**
   * Assigned in onActivityCreated; every read here throws UninitializedPropertyAccessException if
   * that has not run.
   */
  public EditVideoViewModel editVideoViewModel;
  /**
   * True only between onResume and onPause.
   */
  public boolean viewCreated;
  /**
   * Holds a sticker id, not a list position: updateStickerDuration matches it against
   * StickerInfo.id.
   */
  public int selectedIndex;
  /**
   * Backs the horizontal stickerSelectedRecyclerView; it is created in onActivityCreated, so
   * getStickerAdapter and updateStickerGroupVisibility throw if called earlier.
   */
  public StickerAdapter stickerAdapter;
  /**
   * Root of the inflated layout, set in onViewCreated; onActivityCreated and the helpers look up
   * every child view through it.
   */
  public View viewFragment;
  
  /**
   * Sets the opacity of the sticker whose id equals selectedIndex and posts [id, value] on
   * stickerOpacity. For example, selectedIndex 3 and value 60 give that sticker opacity 60, and
   * observers receive {3, 60}. If no sticker has that id, nothing is changed or posted.
   */
  public static final void updateStickerDuration(StickerFragment2 paramStickerFragment2, int paramInt)
  {
    EditVideoViewModel localEditVideoViewModel = paramStickerFragment2.editVideoViewModel;
    Object localObject = null;
    if (localEditVideoViewModel == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
      throw null;
    }
    int stickerId = paramStickerFragment2.selectedIndex;
    // Linear search that stops at the first match, so if two entries share an id only the earlier
    // one is updated.
    Iterator<kotlin.Pair<StickerInfo, Bitmap>> localIterator = localEditVideoViewModel.stickerList.iterator();
    while (localIterator.hasNext())
    {
      kotlin.Pair<StickerInfo, Bitmap> next = localIterator.next();
      if (((StickerInfo)next.getFirst()).id == stickerId)
      {
        localObject = next;
        break;
      }
    }
    kotlin.Pair pair = (kotlin.Pair)localObject;
    if (pair != null)
    {
      ((StickerInfo)pair.getFirst()).opacity = paramInt;
      // postValue hands the id and opacity to observers on the main thread; the opacity field
      // itself was changed directly above.
      localEditVideoViewModel.stickerOpacity.postValue(new Integer[] { stickerId, paramInt });
    }
  }
  
  /**
   * Shows a sticker's start and end as clock text and binds the sticker to the timeline; a null
   * sticker leaves the views untouched. Times are milliseconds rounded to whole seconds with
   * roundToInt, so 2499 shows as 2 seconds and 2500 as 3.
   */
  public static final void bindStickerTimeline(StickerFragment2 paramStickerFragment2, StickerInfo paramStickerInfo)
  {
    // Only the fragment is required here; passing a null fragment throws NullPointerException.
    Objects.requireNonNull(paramStickerFragment2);
    if (paramStickerInfo != null)
    {
      View localObject1 = paramStickerFragment2.viewFragment;
      if (localObject1 == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
        throw null;
      }
      String localObject2 = TimeFormatter.formatSecondsAsClock(MathKt.roundToInt(paramStickerInfo.startTime / 1000.0F));
      TextView localAppCompatTextView = (AppCompatTextView)localObject1.findViewById(R.id.tv_sticker_start);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localAppCompatTextView, "tv_sticker_start");
      localAppCompatTextView.setText(localObject2);
      String endText = TimeFormatter.formatSecondsAsClock(MathKt.roundToInt(paramStickerInfo.endTime / 1000.0F));
      TextView endView = (AppCompatTextView)localObject1.findViewById(R.id.tv_sticker_end);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(endView, "tv_sticker_end");
      endView.setText(endText);
      StickerLayout stickerLayout = (StickerLayout)localObject1.findViewById(R.id.sticker_layout);
      EditVideoViewModel viewModel = paramStickerFragment2.editVideoViewModel;
      if (viewModel == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
        throw null;
      }
      stickerLayout.bindSticker(paramStickerInfo, viewModel.getTotalDurationMs(), new StickerTimeSeekListener(localObject1, paramStickerFragment2, paramStickerInfo));
    }
  }
  
  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    // Needs viewFragment from onViewCreated, which the fragment lifecycle runs first. If no
    // activity is attached or the provider yields no model, the method ends by throwing
    // Exception("Invalid Activity").
    super.onActivityCreated(paramBundle);
    if (getActivity() != null)
    {
      androidx.fragment.app.FragmentActivity activity = getActivity();
      kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
      // Resolves the activity-scoped view model the same way ViewModelProvider.get does.
      androidx.lifecycle.ViewModel model = new androidx.lifecycle.ViewModelProvider(activity).get(EditVideoViewModel.class);
      // Because the provider is keyed on the activity, every fragment of that activity gets this
      // same instance, and it outlives this fragment.
      EditVideoViewModel localEditVideoViewModel = (EditVideoViewModel)model;
      if (localEditVideoViewModel != null)
      {
        editVideoViewModel = localEditVideoViewModel;
        // setValue delivers true at once on the main thread, before the rest of the setup runs,
        // where postValue would defer it.
        localEditVideoViewModel.muteLiveData.setValue(Boolean.TRUE);
        EditVideoViewModel viewModel = editVideoViewModel;
        if (viewModel == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
          throw null;
        }
        viewModel.setBitmapCallback(new BlurBitmapCallback(this));
        View rootView = viewFragment;
        if (rootView == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
          throw null;
        }
        // Both headers reuse the ids titleHeader, btnApply and btnCancel, so each lookup is made
        // inside its own header. Searching from the root would find the first header's views both
        // times.
        View header = rootView.findViewById(R.id.viewHeaderSticker);
        TextView localObject1 = (TextView)header.findViewById(R.id.titleHeader);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localObject1, "titleHeader");
        localObject1.setText(getString(R.string.sticker));
        AppCompatImageView applyButton = (AppCompatImageView)header.findViewById(R.id.btnApply);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applyButton, "btnApply");
        // StickerToolAction picks its branch from the int: 0 for this apply button, 1 for the
        // opacity apply, 2 for the add-sticker text button and 3 for the add-sticker image.
        ViewUtils.setOnClickAction(applyButton, new unnamed.StickerToolAction(0, this));
        AppCompatImageView cancelButton = (AppCompatImageView)header.findViewById(R.id.btnCancel);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cancelButton, "btnCancel");
        ViewUtils.setOnClickAction(cancelButton, new EditVideoPanelClick(this));
        View opacityHeader = rootView.findViewById(R.id.viewHeaderOpacity);
        TextView localObject2 = (TextView)opacityHeader.findViewById(R.id.titleHeader);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localObject2, "titleHeader");
        localObject2.setText(getString(R.string.opacity));
        AppCompatImageView opacityApply = (AppCompatImageView)opacityHeader.findViewById(R.id.btnApply);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(opacityApply, "btnApply");
        ViewUtils.setOnClickAction(opacityApply, new unnamed.StickerToolAction(1, this));
        AppCompatImageView opacityCancel = (AppCompatImageView)opacityHeader.findViewById(R.id.btnCancel);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(opacityCancel, "btnCancel");
        // The opacity header keeps only its apply button.
        ViewUtils.hide(opacityCancel);
        AppCompatTextView addStickerButton = (AppCompatTextView)rootView.findViewById(R.id.buttonAddSticker);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addStickerButton, "buttonAddSticker");
        ViewUtils.setOnClickAction(addStickerButton, new unnamed.StickerToolAction(2, this));
        AppCompatImageView addStickerImage = (AppCompatImageView)rootView.findViewById(R.id.imgAddSticker);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addStickerImage, "imgAddSticker");
        ViewUtils.setOnClickAction(addStickerImage, new unnamed.StickerToolAction(3, this));
        BubbleSeekBar opacitySeekBar = (BubbleSeekBar)rootView.findViewById(R.id.opacitySeekBar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(opacitySeekBar, "opacitySeekBar");
        opacitySeekBar.setOnProgressChangedListener(new StickerOpacityListener(this));
        View pickerRoot = viewFragment;
        if (pickerRoot == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
          throw null;
        }
        ((ChooseStickerLayout)pickerRoot.findViewById(R.id.chooseStickerLayout)).setCallback(new StickerPickerListener2(this));
        StickerSelectedCallback selectedCallback = new StickerSelectedCallback(this);
        // The adapter is created before the list is filled, since replaceStickers and
        // updateStickerGroupVisibility both read it.
        stickerAdapter = new StickerAdapter(selectedCallback);
        EditVideoViewModel listViewModel = editVideoViewModel;
        if (listViewModel == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
          throw null;
        }
        Iterable stickers = listViewModel.stickerList;
        ArrayList<StickerSelected> localArrayList = new ArrayList<>();
        // Only pairs whose StickerInfo has isSticker set enter the list; each keeps its id and
        // bitmap, with the other StickerSelected arguments fixed.
        for (kotlin.Pair pair : (Iterable<kotlin.Pair>)stickers)
        {
          StickerInfo info = (StickerInfo)pair.getFirst();
          if (info.isSticker)
          {
            int id = info.id;
            Bitmap localBitmap = (Bitmap)pair.getSecond();
            localArrayList.add(new StickerSelected(id, null, localBitmap, false, 2));
          }
        }
        StickerAdapter adapter = stickerAdapter;
        if (adapter == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("stickerAdapter");
          throw null;
        }
        adapter.replaceStickers(localArrayList);
        // Runs after replaceStickers so the visibility follows the freshly loaded item count.
        updateStickerGroupVisibility();
        View listRoot = viewFragment;
        if (listRoot == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
          throw null;
        }
        RecyclerView recyclerView = (RecyclerView)listRoot.findViewById(R.id.stickerSelectedRecyclerView);
        StickerAdapter selectedAdapter = stickerAdapter;
        if (selectedAdapter == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("stickerAdapter");
          throw null;
        }
        recyclerView.setAdapter(selectedAdapter);
        recyclerView.getContext();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
        // The picker and the opacity group start hidden.
        hideToolPanels();
        EditVideoViewModel flagViewModel = editVideoViewModel;
        if (flagViewModel == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
          throw null;
        }
        // Each observer is bound to the view lifecycle, so it stops when the view is destroyed,
        // and a recreated view does not keep the old subscriptions.
        flagViewModel.positionData.observe(getViewLifecycleOwner(), new StickerFlagObserver<>(this));
        EditVideoViewModel selectIdViewModel = editVideoViewModel;
        if (selectIdViewModel == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
          throw null;
        }
        // The shared observer classes take 0 or 1 to pick their branch. StickerPairObserver serves
        // stickerAddedLiveData and stickerUpdatedLiveData, and StickerIndexObserver serves
        // stickerSelectedLiveData and aspectRatioLiveData.
        selectIdViewModel.stickerAddedLiveData.observe(getViewLifecycleOwner(), new unnamed.StickerPairObserver<>(0, this));
        EditVideoViewModel selectIndexViewModel = editVideoViewModel;
        if (selectIndexViewModel == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
          throw null;
        }
        selectIndexViewModel.stickerSelectedLiveData.observe(getViewLifecycleOwner(), new unnamed.StickerIndexObserver<>(0, this));
        EditVideoViewModel removeIdViewModel = editVideoViewModel;
        if (removeIdViewModel == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
          throw null;
        }
        removeIdViewModel.stickerUpdatedLiveData.observe(getViewLifecycleOwner(), new unnamed.StickerPairObserver<>(1, this));
        EditVideoViewModel removeIndexViewModel = editVideoViewModel;
        if (removeIndexViewModel == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
          throw null;
        }
        removeIndexViewModel.aspectRatioLiveData.observe(getViewLifecycleOwner(), new unnamed.StickerIndexObserver<>(1, this));
        return;
      }
    }
    // Reached when there is no activity or the provider yields null; the checked Exception escapes
    // although the method does not declare it.
    throw sneakyThrow(new Exception("Invalid Activity"));
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Request and result codes are ignored, and an intent without the key_path_image extra does
    // nothing. Otherwise an EditVideoStickerJob for that path starts on the IO dispatcher in the
    // view model's scope. The load therefore continues after this view is gone and is cancelled
    // when the model is cleared.
    if (paramIntent != null)
    {
      String path = paramIntent.getStringExtra("key_path_image");
      if (path != null)
      {
        EditVideoViewModel localEditVideoViewModel = editVideoViewModel;
        if (localEditVideoViewModel == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
          throw null;
        }
        Objects.requireNonNull(localEditVideoViewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        EditVideoStickerJob localEditVideoStickerJob = new EditVideoStickerJob(localEditVideoViewModel, path, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localEditVideoViewModel, "$this$runOnIO");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localEditVideoStickerJob, "onRun");
        ViewUtils.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(localEditVideoViewModel), kotlinx.coroutines.Dispatchers.getIO(), null, new IoCoroutine(localEditVideoStickerJob, null), 2, null);
      }
    }
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return paramLayoutInflater.inflate(R.layout.layout_change_sticker_tools, paramViewGroup, false);
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    this.viewCreated = false;
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    this.viewCreated = true;
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramView, "view");
    // Stored here because onActivityCreated, which runs after this callback, reads every child
    // view through it.
    this.viewFragment = paramView;
  }
  
  /**
   * Static accessor for other classes; throws UninitializedPropertyAccessException before
   * onActivityCreated has created the adapter.
   */
  public static final StickerAdapter getStickerAdapter(StickerFragment2 paramStickerFragment2)
  {
    StickerAdapter adapter = paramStickerFragment2.stickerAdapter;
    if (adapter == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("stickerAdapter");
      throw null;
    }
    return adapter;
  }
  
  /**
   * Throws if called before onActivityCreated has assigned the model.
   */
  public final EditVideoViewModel getEditVideoViewModel()
  {
    EditVideoViewModel viewModel = this.editVideoViewModel;
    if (viewModel == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
      throw null;
    }
    return viewModel;
  }
  
  /**
   * Throws if called before onViewCreated has stored the root.
   */
  public final View getViewFragment()
  {
    View rootView = this.viewFragment;
    if (rootView == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
      throw null;
    }
    return rootView;
  }
  
  /**
   * Hides the sticker picker and the opacity controls; onActivityCreated calls it so both start
   * closed.
   */
  public final void hideToolPanels()
  {
    View rootView = this.viewFragment;
    if (rootView == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
      throw null;
    }
    ChooseStickerLayout chooseLayout = (ChooseStickerLayout)rootView.findViewById(R.id.chooseStickerLayout);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chooseLayout, "chooseStickerLayout");
    ViewUtils.hide(chooseLayout);
    ConstraintLayout opacityGroup = (ConstraintLayout)rootView.findViewById(R.id.groupOpacity);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(opacityGroup, "groupOpacity");
    ViewUtils.hide(opacityGroup);
  }
  
  /**
   * With no stickers, the sticker group and the timeline seek bar are hidden and only the add
   * button shows. With one or more stickers, the group shows and the add button is hidden. Each
   * branch picks the view that the shared hide call at the end removes.
   */
  public final void updateStickerGroupVisibility()
  {
    StickerAdapter adapter = this.stickerAdapter;
    if (adapter == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("stickerAdapter");
      throw null;
    }
    View view;
    if (adapter.getItemCount() == 0)
    {
      View rootView = this.viewFragment;
      if (rootView == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
        throw null;
      }
      Group group = (Group)rootView.findViewById(R.id.groupSticker);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(group, "groupSticker");
      ViewUtils.hide(group);
      AppCompatTextView addButton = (AppCompatTextView)rootView.findViewById(R.id.buttonAddSticker);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addButton, "buttonAddSticker");
      ViewUtils.show(addButton);
      StickerLayout layout = (StickerLayout)rootView.findViewById(R.id.sticker_layout);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layout, "sticker_layout");
      view = (StickerViewSeekBar)layout.findViewById(R.id.sticker_seekBar);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "sticker_layout.sticker_seekBar");
    }
    else
    {
      View rootView = this.viewFragment;
      if (rootView == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
        throw null;
      }
      Group group = (Group)rootView.findViewById(R.id.groupSticker);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(group, "groupSticker");
      ViewUtils.show(group);
      view = (AppCompatTextView)rootView.findViewById(R.id.buttonAddSticker);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "buttonAddSticker");
    }
    ViewUtils.hide(view);
  }
  
  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased, so the original exception propagates unchanged. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...), so the compiler
    // treats that path as ending.
    throw (T)thrown;
  }
}
