/*
 * Observer that shows a toast on a PickPhotoActivity, with the observed value ignored. Kind 0
 * shows a fixed can't-select message, while kind 1 fills the select-maximum message with the
 * maxImage limit read from the activity's sampleVideoData. Any other kind throws.
 */
package unnamed;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;

import app.data.ItemSample;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class MessageConsumer<T> implements androidx.lifecycle.Observer {
  public MessageConsumer(int kind, Object o1) {
    this.kind = kind;
    this.activity = o1;
  }
  
  @Override
  public final void onChanged(Object t) {
    int kind = this.kind;
    if (kind != 0) {
      if (kind == 1) {
        String message = ((PickPhotoActivity) this.activity).getString(R.string.select_maximum_number_image);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.select_maximum_number_image)");
        Object[] arrayOfObject = new Object[1];
        ItemSample itemSample = ((PickPhotoActivity) this.activity).sampleVideoData;
        if (itemSample != null) {
          // The format string takes a single argument, the maximum image count, so the message
          // shows the limit in effect for the current sample.
          arrayOfObject[0] = itemSample.dataSample.maxImage;
          String formatted = String.format(message, Arrays.copyOf(arrayOfObject, arrayOfObject.length));
          Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
          ((PickPhotoActivity) this.activity).showToast(formatted);
        } else {
          // sampleVideoData is still unset, so Kotlin's uninitialized-property exception is
          // thrown; the throw after it is never reached.
          Intrinsics.throwUninitializedPropertyAccessException("sampleVideoData");
          throw null;
        } 
      } else {
        throw null;
      }
    } else {
      String message = ((PickPhotoActivity) this.activity).getString(R.string.can_t_select_this_file);
      Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.can_t_select_this_file)");
      ((PickPhotoActivity) this.activity).showToast(message);
    } 
  }
  
  public final int kind;
  
  public final Object activity;
}
