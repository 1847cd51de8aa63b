/*
 * Click handler for the two toggles of a FlipToolsFragment2. Id 1 inverts isFlipped, posts TRUE to
 * flipHorizontalLiveData, then calls updateHorizontalFlip. Id 0 inverts isLocked, posts TRUE to
 * flipVerticalLiveData, then calls updateVerticalFlip. Both read the same EditImageViewModel from
 * the fragment.
 */
package unnamed;

import android.view.View;

import app.slideshow.EditImageViewModel;
import app.editor.ui.FlipToolsFragment2;

public final class ToggleClickListener implements View.OnClickListener {
  public final int id;
  public final Object target;

  public ToggleClickListener(int i, Object obj) {
    this.id = i;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    Boolean bool = Boolean.TRUE;
    int i = this.id;
    if (i != 0) {
      if (i != 1) {
        // Ids other than 0 and 1 end in an exception.
        throw null;
      }
      EditImageViewModel editVideoViewModel = FlipToolsFragment2.getEditVideoViewModel((FlipToolsFragment2) this.target);
      // The new state is the inverse of the stored flag, so each click flips it: false becomes
      // true, and true becomes false.
      boolean z = !FlipToolsFragment2.getEditVideoViewModel((FlipToolsFragment2) this.target).isFlipped;
      if (editVideoViewModel.isFlipped != z) {
        editVideoViewModel.isFlipped = z;
        // The posted value is always TRUE; the new state itself lives only in isFlipped.
        editVideoViewModel.flipHorizontalLiveData.postValue(bool);
      }
      ((FlipToolsFragment2) this.target).updateHorizontalFlip();
    } else {
      EditImageViewModel editVideoViewModel2 = FlipToolsFragment2.getEditVideoViewModel((FlipToolsFragment2) this.target);
      boolean z2 = !FlipToolsFragment2.getEditVideoViewModel((FlipToolsFragment2) this.target).isLocked;
      if (editVideoViewModel2.isLocked != z2) {
        editVideoViewModel2.isLocked = z2;
        // Same pattern for the vertical toggle: the flag holds the state and the LiveData only
        // signals a change.
        editVideoViewModel2.flipVerticalLiveData.postValue(bool);
      }
      ((FlipToolsFragment2) this.target).updateVerticalFlip();
    }
  }
}
