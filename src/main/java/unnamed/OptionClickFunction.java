/*
 * Click handler for the buttons of a CropRatioFragment. Id 0 posts TRUE to cropLiveData and then
 * to applyEvent on the shared EditImageViewModel. Id 1 posts TRUE to cancelEvent. The view model
 * comes from getEditImageViewModel on each use.
 */
package unnamed;

import android.view.View;

import app.editor.ui.CropRatioFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionClickFunction extends Lambda<Unit> implements Function1<View, Unit> {
  public final int id;
  public final Object target;

  public OptionClickFunction(int i, Object obj) {
    super(1);
    this.id = i;
    this.target = obj;
  }

  @Override
  public final Unit invoke(View obj) {
    int i = this.id;
    if (i == 0) {
      Intrinsics.checkNotNullParameter((View) obj, "it");
      ((CropRatioFragment) this.target).getEditImageViewModel().cropLiveData.postValue(Boolean.TRUE);
      ((CropRatioFragment) this.target).getEditImageViewModel().applyEvent.postValue(Boolean.TRUE);
      return Unit.INSTANCE;
    } else if (i == 1) {
      Intrinsics.checkNotNullParameter((View) obj, "it");
      ((CropRatioFragment) this.target).getEditImageViewModel().cancelEvent.postValue(Boolean.TRUE);
      return Unit.INSTANCE;
    } else {
      // Ids other than 0 and 1 end in an exception.
      throw null;
    }
  }
}
