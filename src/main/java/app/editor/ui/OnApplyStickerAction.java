package app.editor.ui;

import app.slideshow.EditVideoViewModel;

/**
 * Cancel-style callback: it restores the text style saved in originalTextStyle and republishes it
 * to observers.
 */
public final class OnApplyStickerAction
  extends kotlin.jvm.internal.Lambda<kotlin.Unit>
  implements kotlin.jvm.functions.Function0<kotlin.Unit>
{
  public final EditVideoOpenerA outer;
  
  public OnApplyStickerAction(EditVideoOpenerA paramA)
  {
    super(0);
    outer = paramA;
  }
  
  @Override
  public kotlin.Unit invoke()
  {
    EditVideoViewModel localObject = BackgroundFragment.getEditViewModel(outer.fragment);
    // The current style and the value sent to observers come from one assignment, so they cannot
    // drift apart.
    s1.a.a.c.a style = localObject.textStyle = localObject.originalTextStyle;
    localObject.textStyleLiveData.j(style);
    return kotlin.Unit.INSTANCE;
  }
}
