/*
 * Handles the draw-tool buttons of a DrawToolsFragment, with id choosing the button. Case 0 opens
 * the draw panel. Cases 1 to 3 switch the active tool to eraser, type pen or color, set the size
 * slider, opacity group and brush list to what that tool uses, and highlight that tool's view. The
 * target is cast to DrawToolsFragment on every call, so it must be one. Only the eraser case reads
 * editImageViewModel, and it throws if that is not yet set.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;
import com.xw.repo.BubbleSeekBar;

import app.slideshow.EditImageViewModel;
import app.base.ViewUtils;
import app.editor.ui.DrawToolsFragment;
import app.editor.ui.DrawToolsFragment.DrawTool;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One class serves several buttons: each instance is built with a fixed id and its fragment, and
 * invoke branches on that id.
 */
public final class BrushToolClickFunction extends Lambda<Unit> implements Function1<View, Unit> {
  /**
   * Picks the branch in invoke; only 0 to 3 are handled.
   */
  public final int id;
  /**
   * The fragment the handler acts on, kept as Object and cast in each branch.
   */
  public final Object target;

  public BrushToolClickFunction(int i, Object obj) {
    super(1);
    this.id = i;
    this.target = obj;
  }

  @Override
  public final Unit invoke(View obj) {
    int i = this.id;
    if (i == 0) {
      Intrinsics.checkNotNullParameter((View) obj, "it");
      ((DrawToolsFragment) this.target).showDrawPanel();
      return Unit.INSTANCE;
    } else if (i == 1) {
      Intrinsics.checkNotNullParameter((View) obj, "it");
      DrawToolsFragment drawToolsFragment = (DrawToolsFragment) this.target;
      // drawTool is set before the view model check below, so if that check throws, the fragment
      // is already left on ERASER.
      drawToolsFragment.drawTool = DrawTool.ERASER;
      BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) drawToolsFragment._$_findCachedViewById(R.id.sizeSeekBar);
      EditImageViewModel editImageViewModel = drawToolsFragment.editImageViewModel;
      if (editImageViewModel != null) {
        // The slider is moved to the saved eraserSize before it is shown, so it opens at the
        // eraser's stored size.
        bubbleSeekBar.setProgress(editImageViewModel.drawSettings.eraserSize);
        BubbleSeekBar bubbleSeekBar2 = (BubbleSeekBar) drawToolsFragment._$_findCachedViewById(R.id.sizeSeekBar);
        Intrinsics.checkNotNullExpressionValue(bubbleSeekBar2, "sizeSeekBar");
        // Every tool branch sets all three control groups (slider, opacity group, brush list), so
        // what ends up visible never depends on which tool was active before.
        ViewUtils.show(bubbleSeekBar2);
        Group group = (Group) drawToolsFragment._$_findCachedViewById(R.id.groupOpacity);
        Intrinsics.checkNotNullExpressionValue(group, "groupOpacity");
        ViewUtils.hide(group);
        RecyclerView recyclerView = (RecyclerView) drawToolsFragment._$_findCachedViewById(R.id.brushRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "brushRecyclerView");
        ViewUtils.hide(recyclerView);
        ConstraintLayout constraintLayout = (ConstraintLayout) drawToolsFragment._$_findCachedViewById(R.id.eraserView);
        // Passes the eraser's layout so the fragment can mark it as the selected tool.
        drawToolsFragment.updateToolHighlight(constraintLayout);
        return Unit.INSTANCE;
      }
      // Raises Kotlin's uninitialized-property exception when the view model was never assigned.
      Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
      throw null;
    } else if (i == 2) {
      Intrinsics.checkNotNullParameter((View) obj, "it");
      DrawToolsFragment drawToolsFragment2 = (DrawToolsFragment) this.target;
      drawToolsFragment2.drawTool = DrawTool.TYPE_PEN;
      BubbleSeekBar bubbleSeekBar3 = (BubbleSeekBar) drawToolsFragment2._$_findCachedViewById(R.id.sizeSeekBar);
      Intrinsics.checkNotNullExpressionValue(bubbleSeekBar3, "sizeSeekBar");
      // The type pen shows only the brush list; the slider and opacity group are hidden.
      ViewUtils.hide(bubbleSeekBar3);
      Group group2 = (Group) drawToolsFragment2._$_findCachedViewById(R.id.groupOpacity);
      Intrinsics.checkNotNullExpressionValue(group2, "groupOpacity");
      ViewUtils.hide(group2);
      RecyclerView recyclerView2 = (RecyclerView) drawToolsFragment2._$_findCachedViewById(R.id.brushRecyclerView);
      Intrinsics.checkNotNullExpressionValue(recyclerView2, "brushRecyclerView");
      ViewUtils.show(recyclerView2);
      ConstraintLayout constraintLayout2 = (ConstraintLayout) drawToolsFragment2._$_findCachedViewById(R.id.typePenView);
      drawToolsFragment2.updateToolHighlight(constraintLayout2);
      return Unit.INSTANCE;
    } else if (i == 3) {
      Intrinsics.checkNotNullParameter((View) obj, "it");
      DrawToolsFragment drawToolsFragment3 = (DrawToolsFragment) this.target;
      drawToolsFragment3.drawTool = DrawTool.COLOR;
      RecyclerView recyclerView3 = (RecyclerView) drawToolsFragment3._$_findCachedViewById(R.id.brushRecyclerView);
      Intrinsics.checkNotNullExpressionValue(recyclerView3, "brushRecyclerView");
      // The color tool shows only the opacity group; the brush list and slider are hidden.
      ViewUtils.hide(recyclerView3);
      BubbleSeekBar bubbleSeekBar4 = (BubbleSeekBar) drawToolsFragment3._$_findCachedViewById(R.id.sizeSeekBar);
      Intrinsics.checkNotNullExpressionValue(bubbleSeekBar4, "sizeSeekBar");
      ViewUtils.hide(bubbleSeekBar4);
      Group group3 = (Group) drawToolsFragment3._$_findCachedViewById(R.id.groupOpacity);
      Intrinsics.checkNotNullExpressionValue(group3, "groupOpacity");
      ViewUtils.show(group3);
      ConstraintLayout constraintLayout3 = (ConstraintLayout) drawToolsFragment3._$_findCachedViewById(R.id.colorView);
      drawToolsFragment3.updateToolHighlight(constraintLayout3);
      return Unit.INSTANCE;
    } else {
      // Any id other than 0 to 3 ends in an exception.
      throw null;
    }
  }
}
