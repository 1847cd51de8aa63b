/*
 * Zero-argument callback that calls clear on the view model of the fragment held by the captured
 * StickerClearHandler, then returns Unit.
 */
package app.editor.ui;

public final class OnClearStickerAction
  extends kotlin.jvm.internal.Lambda<kotlin.Unit>
  implements kotlin.jvm.functions.Function0<kotlin.Unit>
{
  public final StickerClearHandler outer;
  
  public OnClearStickerAction(StickerClearHandler paramHandler)
  {
    super(0);
    outer = paramHandler;
  }
  
  @Override
  public kotlin.Unit invoke()
  {
    outer.fragment.getViewModel().clear();
    return kotlin.Unit.INSTANCE;
  }
}
