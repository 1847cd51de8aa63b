package app.editor.ui;

import app.slideshow.EditVideoViewModel;

/**
 * Despite its name, this re-applies the ratio mode using the view model's retryCount value.
 */
public final class OnAddStickerAction
  extends x1.q.c.k
  implements x1.q.b.a<x1.l>
{
  public final EditVideoOpenerB outer;
  
  public OnAddStickerAction(EditVideoOpenerB paramB)
  {
    super(0);
    outer = paramB;
  }
  
  @Override
  public x1.l a()
  {
    EditVideoViewModel viewModel = RatioToolsFragment.getEditViewModel(outer.fragment);
    viewModel.setRatioMode(viewModel.retryCount);
    return x1.l.a;
  }
}
