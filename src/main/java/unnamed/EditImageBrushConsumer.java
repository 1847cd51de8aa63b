/*
 * Forwards Integer LiveData values to the FreeView of an EditImageActivity, with id choosing the
 * setting: 0 sets the brush color, 1 the brush size, 2 the eraser size. The view is looked up
 * again on each change, and the value is unboxed before the setter is called.
 */
package unnamed;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.drawlib.FreeView;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * The type parameter is not used; values arrive as Object and are cast to Integer.
 */
public final class EditImageBrushConsumer<T> implements Observer {
  public final int id;
  public final Object target;

  public EditImageBrushConsumer(int i, Object obj) {
    this.id = i;
    this.target = obj;
  }

  @Override
  public final void onChanged(Object obj) {
    int i = this.id;
    if (i != 0) {
      if (i != 1) {
        if (i != 2) {
          // Ids other than 0 to 2 end in an exception.
          throw null;
        }
        Integer num = (Integer) obj;
        FreeView freeView = (FreeView) ((EditImageActivity) this.target).findCachedView(R.id.freeView);
        // A null value fails this check after the view lookup but before any setter runs, so
        // FreeView is left unchanged.
        Intrinsics.checkNotNullExpressionValue(num, "it");
        freeView.setSizeEraser(num.intValue());
      } else {
        Integer num2 = (Integer) obj;
        FreeView freeView2 = (FreeView) ((EditImageActivity) this.target).findCachedView(R.id.freeView);
        Intrinsics.checkNotNullExpressionValue(num2, "it");
        freeView2.setSizeBrush(num2.intValue());
      }
    } else {
      Integer num3 = (Integer) obj;
      FreeView freeView3 = (FreeView) ((EditImageActivity) this.target).findCachedView(R.id.freeView);
      Intrinsics.checkNotNullExpressionValue(num3, "it");
      freeView3.setColorBrush(num3.intValue());
    }
  }
}
