package unnamed;

import android.view.View;

import app.editor.ui.CropRatioFragment;

import x1.Unit;
import x1.q.b.Function1;
import x1.q.c.Intrinsics;
import x1.q.c.Lambda;

/**
 * Click handler for the crop ratio screen: id 0 signals ratio and enabled, id 1 signals selection.
 */
public final class OptionClickFunction extends Lambda implements Function1<View, Unit> {
  public final int id;
  public final Object target;

  public OptionClickFunction(int i, Object obj) {
    super(1);
    this.id = i;
    this.target = obj;
  }

  @Override
  public final Object invoke(Object obj) {
    int i = this.id;
    if (i == 0) {
      Intrinsics.e((View) obj, "it");
      ((CropRatioFragment) this.target).getEditImageViewModel().ratioData.j(Boolean.TRUE);
      ((CropRatioFragment) this.target).getEditImageViewModel().enabledData.j(Boolean.TRUE);
      return Unit.a;
    } else if (i == 1) {
      Intrinsics.e((View) obj, "it");
      ((CropRatioFragment) this.target).getEditImageViewModel().selectedData.j(Boolean.TRUE);
      return Unit.a;
    } else {
      throw null;
    }
  }
}
