/*
 * Shows the activity's progress bar while the observed flag is true and hides it when the flag is
 * false; a null value fails when it is unboxed.
 */
package app.editimage;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

public final class ToggleLoadingObserver<T> implements Observer {
   public final EditImageActivity activity;

   public ToggleLoadingObserver(EditImageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object o) {
      Boolean isLoading = (Boolean) o;
      if (isLoading) {
         this.activity.showProgressBar();
      } else {
         this.activity.hideProgressBar();
      }
   }
}
