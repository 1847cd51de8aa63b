/*
 * Zero-argument callback that copies textFormatBackup back into textFormat on the fragment's
 * edit-video view model. It then republishes that same object on textStyleLiveData, so observers
 * redraw with the restored style.
 */
package app.editor.ui;

import app.slideshow.EditVideoViewModel;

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
    EditVideoViewModel localObject = outer.fragment.editVideoViewModel;
    app.video.settings.BackgroundSettings style = localObject.textFormat = localObject.textFormatBackup;
    localObject.textStyleLiveData.postValue(style);
    return kotlin.Unit.INSTANCE;
  }
}
