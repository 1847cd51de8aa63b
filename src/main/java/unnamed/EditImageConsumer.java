/*
 * Reacts to Boolean events for an EditImageActivity: id 0 calls resetToolsView and id 1 calls
 * confirmDiscardFunction. The posted Boolean is never read, so each emission triggers the call.
 */
package unnamed;

import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import androidx.lifecycle.Observer;

public final class EditImageConsumer<T> implements Observer {
  public final int id;
  public final Object target;

  public EditImageConsumer(int i, Object obj) {
    this.id = i;
    this.target = obj;
  }

  @Override
  public final void onChanged(Object obj) {
    int i = this.id;
    if (i != 0) {
      if (i != 1) {
        // Ids other than 0 and 1 end in an exception.
        throw null;
      }
      Boolean bool = (Boolean) obj;
      EditImageActivity editImageActivity = (EditImageActivity) this.target;
      int i2 = EditImageActivity.DEFAULT_INDEX;
      // Runs on each emission, whatever the posted value.
      editImageActivity.confirmDiscardFunction();
      return;
    }
    Boolean bool2 = (Boolean) obj;
    ((EditImageActivity) this.target).resetToolsView();
  }
}
