package unnamed;

import android.view.View;

import app.slideshow.EditImageViewModel;
import app.editor.ui.BlurToolsFragment;

import x1.Unit;
import x1.q.b.Function1;
import x1.q.c.Intrinsics;
import x1.q.c.Lambda;

/**
 * Click handler for the blur tools: id 0 marks the tool enabled, id 1 marks a selection. The
 * clicked view itself is not used.
 */
public final class EditImageToolClickFunction extends Lambda implements Function1<View, Unit> {
  public final int id;
  public final Object target;

  public EditImageToolClickFunction(int i, Object obj) {
    super(1);
    this.id = i;
    this.target = obj;
  }

  @Override
  public final Object invoke(Object obj) {
    int i = this.id;
    if (i == 0) {
      Intrinsics.e((View) obj, "it");
      EditImageViewModel editImageViewModel = ((BlurToolsFragment) this.target).editImageViewModel;
      if (editImageViewModel != null) {
        editImageViewModel.enabledData.j(Boolean.TRUE);
        return Unit.a;
      }
      // An unset view model throws here instead of ignoring the click.
      Intrinsics.k("editImageViewModel");
      throw null;
    } else if (i == 1) {
      Intrinsics.e((View) obj, "it");
      EditImageViewModel editImageViewModel2 = ((BlurToolsFragment) this.target).editImageViewModel;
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
