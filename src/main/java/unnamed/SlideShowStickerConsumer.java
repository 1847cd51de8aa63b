/*
 * Reacts to Boolean events for the stickers of an ImageSlideShowActivity. Id 0 takes the selected
 * sticker out of edit mode and clears the selection. Id 1 clears the sticker container and adds a
 * view again for each sticker pair stored in the view model. Neither case reads the Boolean.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.base.BaseActivity;
import app.editor.model.StickerInfo;
import app.ui.sticker.StickerView;

import androidx.lifecycle.Observer;
import kotlin.Pair;

public final class SlideShowStickerConsumer<T> implements Observer {
  public final int id;
  public final Object target;

  public SlideShowStickerConsumer(int i, Object obj) {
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
      ((FrameLayout) ((ImageSlideShowActivity) this.target)._$_findCachedViewById(R.id.stickerContainer)).removeAllViews();
      for (Pair<StickerInfo, Bitmap> pair : ImageSlideShowActivity.getViewModel((ImageSlideShowActivity) this.target).stickers) {
        // One view per stored StickerInfo and Bitmap pair, in list order.
        ImageSlideShowActivity.addStickerView((ImageSlideShowActivity) this.target, pair, false, true);
      }
      return;
    }
    Boolean bool2 = (Boolean) obj;
    BaseActivity baseActivity = (ImageSlideShowActivity) this.target;
    int i2 = ImageSlideShowActivity.zero;
    StickerView stickerView = baseActivity.selectedSticker;
    // The selection is null when nothing is picked; edit mode is turned off only if a sticker
    // exists, but the field is cleared either way.
    if (stickerView != null) {
      stickerView.setInEdit(false);
    }
    ((ImageSlideShowActivity) this.target).selectedSticker = null;
  }
}
