package unnamed;

import android.view.View;

import app.slideshow.EditImageViewModel;
import app.editor.ui.BlurToolsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Sends the two buttons of a BlurToolsFragment to its EditImageViewModel: id 0 posts TRUE to
 * applyEvent and id 1 posts TRUE to cancelEvent. If the view model was never assigned, the Kotlin
 * uninitialized-property exception is raised and nothing is posted.
 */
public final class EditImageToolClickFunction extends Lambda<Unit> implements Function1<View, Unit> {
  public final int id;
  public final Object target;

  public EditImageToolClickFunction(int i, Object obj) {
    super(1);
    this.id = i;
    this.target = obj;
  }

  @Override
  public final Unit invoke(View obj) {
    // Each instance is fixed to one button by its id; 0 means apply and 1 means cancel.
    int i = this.id;
    if (i == 0) {
      Intrinsics.checkNotNullParameter((View) obj, "it");
      EditImageViewModel editImageViewModel = ((BlurToolsFragment) this.target).editImageViewModel;
      if (editImageViewModel != null) {
        // Because postValue delivers on the main thread later, observers react after the click
        // handler has returned.
        editImageViewModel.applyEvent.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
      }
      // The guard above returns early, so this line runs only when the view model is null.
      Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
      throw null;
    } else if (i == 1) {
      Intrinsics.checkNotNullParameter((View) obj, "it");
      EditImageViewModel editImageViewModel2 = ((BlurToolsFragment) this.target).editImageViewModel;
      if (editImageViewModel2 != null) {
        editImageViewModel2.cancelEvent.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
      }
      Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
      throw null;
    } else {
      // Ids other than 0 and 1 end in an exception.
      throw null;
    }
  }
}
