package app.editor.ui;

/**
 * Zero-argument callback that tells the fragment's view model to clear; it always returns the unit
 * value.
 */
public final class OnClearStickerAction
  extends x1.q.c.k
  implements x1.q.b.a<x1.l>
{
  public final StickerClearHandler outer;
  
  public OnClearStickerAction(StickerClearHandler paramHandler)
  {
    super(0);
    outer = paramHandler;
  }
  
  @Override
  public x1.l a()
  {
    outer.fragment.getViewModel().clear();
    return x1.l.a;
  }
}
