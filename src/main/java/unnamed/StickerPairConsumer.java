/*
 * Observer for TextFragment that reacts to a Pair whose first element is a StickerInfo. Kind 0
 * adds or replaces the sticker in the adapter and selects it, shows the seek bar and sticker
 * group, hides the add-text button, scrolls to the last item and binds the sticker's times. Kind 1
 * hides the seek bar, removes the sticker by id and refreshes visibility. Both kinds drop the
 * event unless the fragment is resumed.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewUtils;
import app.editor.model.StickerInfo;
import app.editor.model.StickerSelected;
import app.editor.ui.TextFragment;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.StickerLayout;
import com.lorvevex.photovideomaker.ui.customview.StickerViewSeekBar;
import kotlin.jvm.internal.Intrinsics;

public final class StickerPairConsumer<T> implements androidx.lifecycle.Observer {
  public StickerPairConsumer(int kind, Object o1) {
    this.kind = kind;
    this.host = o1;
  }
  
  @Override
  public final void onChanged(Object t) {
    int kind = this.kind;
    if (kind != 0) {
      if (kind == 1) {
        kotlin.Pair pair = (kotlin.Pair) t;
        // Events that arrive while the fragment is not resumed are dropped, not deferred, so the
        // views are never touched then.
        if (((TextFragment) this.host).resumed) {
          View view = ((TextFragment) this.host).getViewFragment();
          StickerLayout stickerLayout = view.findViewById(R.id.sticker_layout);
          Intrinsics.checkNotNullExpressionValue(stickerLayout,"viewFragment.sticker_layout");
          StickerViewSeekBar stickerViewSeekBar = (StickerViewSeekBar) stickerLayout.findViewById(R.id.sticker_seekBar);
          Intrinsics.checkNotNullExpressionValue(stickerViewSeekBar,"viewFragment.sticker_layout.sticker_seekBar");
          ViewUtils.hide((View) stickerViewSeekBar);
          // The id comes from the pair's first element, so it must be a StickerInfo or the cast
          // throws.
          TextFragment.getStickerAdapter((TextFragment) this.host).removeSticker(((StickerInfo)(pair.getFirst())).id);
          ((TextFragment) this.host).updateStickerVisibility();
        } 
      } else {
        throw null;
      }
    } else {
      kotlin.Pair pair = (kotlin.Pair) t;
      if (((TextFragment) this.host).resumed) {
        Intrinsics.checkNotNullExpressionValue(pair, "pair");
        // The whole pair goes into the thumbnail; its id is then used to select the same entry in
        // the adapter.
        StickerSelected stickerThumbnail = ((TextFragment) this.host).toStickerThumbnail(pair);
        // addOrReplaceSticker runs before selectSticker, so the id being selected is already in
        // the adapter.
        TextFragment.getStickerAdapter((TextFragment) this.host).addOrReplaceSticker(stickerThumbnail);
        TextFragment.getStickerAdapter((TextFragment) this.host).selectSticker(stickerThumbnail.id);
        View view = ((TextFragment) this.host).getViewFragment();
        StickerLayout stickerLayout = view.findViewById(R.id.sticker_layout);
        Intrinsics.checkNotNullExpressionValue(stickerLayout,"sticker_layout");
        StickerViewSeekBar stickerViewSeekBar = (StickerViewSeekBar) stickerLayout.findViewById(R.id.sticker_seekBar);
        Intrinsics.checkNotNullExpressionValue(stickerViewSeekBar,"sticker_layout.sticker_seekBar");
        ViewUtils.show((View) stickerViewSeekBar);
        ((RecyclerView) view.findViewById(R.id.stickerSelectedRecyclerView)).smoothScrollToPosition(TextFragment.getStickerAdapter((TextFragment) this.host).getItemCount() - 1);
        AppCompatTextView appCompatTextView = view.findViewById(R.id.buttonAddText);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView,"buttonAddText");
        ViewUtils.hide((View) appCompatTextView);
        Group group = view.findViewById(R.id.groupSticker);
        Intrinsics.checkNotNullExpressionValue(group,"groupSticker");
        ViewUtils.show((View) group);
        // Runs last, after the sticker views are visible, with the StickerInfo from the pair's
        // first element.
        TextFragment.bindStickerTimes((TextFragment) this.host, (StickerInfo)(pair.getFirst()));
      } 
    } 
  }
  
  public final int kind;
  
  public final Object host;
}
