/*
 * Zero-argument callback that restores the edit-video view model's ratio mode from its
 * backupRatio. It reaches the model through the static getter on RatioToolsFragment, using the
 * captured opener's fragment.
 */
package app.editor.ui;

import app.slideshow.EditVideoViewModel;

public final class OnAddStickerAction
  extends kotlin.jvm.internal.Lambda<kotlin.Unit>
  implements kotlin.jvm.functions.Function0<kotlin.Unit>
{
  public final EditVideoOpenerB outer;
  
  public OnAddStickerAction(EditVideoOpenerB paramB)
  {
    super(0);
    outer = paramB;
  }
  
  @Override
  public kotlin.Unit invoke()
  {
    EditVideoViewModel viewModel = RatioToolsFragment.getEditVideoViewModel(outer.fragment);
    viewModel.setRatioMode(viewModel.backupRatio);
    return kotlin.Unit.INSTANCE;
  }
}
