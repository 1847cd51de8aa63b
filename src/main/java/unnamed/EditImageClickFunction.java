package unnamed;

import android.view.View;

import app.slideshow.EditImageViewModel;
import app.editor.ui.DrawToolsFragment;

import x1.Unit;
import x1.q.b.Function1;
import x1.q.c.Intrinsics;
import x1.q.c.Lambda;

/**
 * Click handler for the draw tools: id 0 signals opacity, id 1 signals selection.
 */
public final class EditImageClickFunction extends Lambda implements Function1<View, Unit> {
  public final int id;
  public final Object target;

  public EditImageClickFunction(int i, Object obj) {
    super(1);
    this.id = i;
    this.target = obj;
  }

  @Override
  public final Object invoke(Object obj) {
    int i = this.id;
    if (i == 0) {
      Intrinsics.e((View) obj, "it");
      EditImageViewModel editImageViewModel = ((DrawToolsFragment) this.target).editImageViewModel;
      if (editImageViewModel != null) {
        editImageViewModel.opacityData.j(Boolean.TRUE);
        return Unit.a;
      }
      // Reached only when the view model is unset; this throws.
      Intrinsics.k("editImageViewModel");
      throw null;
    } else if (i == 1) {
      Intrinsics.e((View) obj, "it");
      EditImageViewModel editImageViewModel2 = ((DrawToolsFragment) this.target).editImageViewModel;
      if (editImageViewModel2 != null) {
        editImageViewModel2.selectedData.j(Boolean.TRUE);
        return Unit.a;
      }
      Intrinsics.k("editImageViewModel");
      throw null;
    } else {
      throw null;
    }
  }
}
