/*
 * Turns two DrawToolsFragment button clicks into view model events: id 0 posts TRUE to
 * drawLiveData and id 1 posts TRUE to cancelEvent. What those events do is left to their
 * observers.
 */
package unnamed;

import android.view.View;

import app.slideshow.EditImageViewModel;
import app.editor.ui.DrawToolsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Built with a fixed id and fragment; invoke branches on the id.
 */
public final class EditImageClickFunction extends Lambda<Unit> implements Function1<View, Unit> {
  public final int id;
  public final Object target;

  public EditImageClickFunction(int i, Object obj) {
    super(1);
    this.id = i;
    this.target = obj;
  }

  @Override
  public final Unit invoke(View obj) {
    int i = this.id;
    if (i == 0) {
      Intrinsics.checkNotNullParameter((View) obj, "it");
      EditImageViewModel editImageViewModel = ((DrawToolsFragment) this.target).editImageViewModel;
      if (editImageViewModel != null) {
        // postValue hands the value to the main thread later, so observers run after this click
        // returns, and two posts made before delivery reach them as one value.
        editImageViewModel.drawLiveData.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
      }
      // Reached only when editImageViewModel was never assigned; nothing is posted.
      Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
      throw null;
    } else if (i == 1) {
      Intrinsics.checkNotNullParameter((View) obj, "it");
      EditImageViewModel editImageViewModel2 = ((DrawToolsFragment) this.target).editImageViewModel;
      if (editImageViewModel2 != null) {
        // The cancel button uses the same post-TRUE pattern on cancelEvent.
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
