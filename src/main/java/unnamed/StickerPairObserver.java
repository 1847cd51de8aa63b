/*
 * Keeps the sticker editing fragment in step with stickers being added or removed. Each emission
 * is a pair of sticker info and bitmap, and events are ignored until the fragment's view exists.
 * Kind 0 adds or replaces the sticker in the selected list, shows the seek bar and sticker group,
 * hides the add button, scrolls to the last item and binds the timeline. Kind 1 hides the tool
 * panels and seek bar, removes the sticker by id and has the fragment recompute the group's
 * visibility. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.StickerLayout;
import com.lorvevex.photovideomaker.ui.customview.StickerViewSeekBar;

import app.base.ViewUtils;
import app.editor.model.StickerInfo;
import app.editor.model.StickerSelected;
import app.editor.ui.StickerFragment2;
import app.ui.adapter.StickerAdapter;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observes added and removed stickers to update [StickerFragment2].
 */
public final class StickerPairObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    public StickerPairObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object it) {
        int kind = this.kind;
        if (kind == 0) {
            Pair pair = (Pair) it;
            StickerFragment2 stickerFragment = (StickerFragment2) this.target;
            if (stickerFragment.viewCreated) {
                StickerAdapter stickerAdapter = stickerFragment.stickerAdapter;
                if (stickerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerAdapter");
                    throw null;
                }
                // The adapter entry takes only the sticker id and bitmap from the pair; its other
                // constructor arguments are the same for every added sticker.
                stickerAdapter.addOrReplaceSticker(new StickerSelected(((StickerInfo) pair.getFirst()).id, null, (Bitmap) pair.getSecond(), true, 2));
                View view = ((StickerFragment2) this.target).getViewFragment();
                StickerLayout layout = (StickerLayout) view.findViewById(R.id.sticker_layout);
                Intrinsics.checkNotNullExpressionValue(layout, "sticker_layout");
                StickerViewSeekBar seekBar = (StickerViewSeekBar) layout.findViewById(R.id.sticker_seekBar);
                Intrinsics.checkNotNullExpressionValue(seekBar, "sticker_layout.sticker_seekBar");
                ViewUtils.show(seekBar);
                ((RecyclerView) view.findViewById(R.id.stickerSelectedRecyclerView)).smoothScrollToPosition(StickerFragment2.getStickerAdapter((StickerFragment2) this.target).getItemCount() - 1);
                AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.buttonAddSticker);
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "buttonAddSticker");
                ViewUtils.hide(appCompatTextView);
                Group group = (Group) view.findViewById(R.id.groupSticker);
                Intrinsics.checkNotNullExpressionValue(group, "groupSticker");
                ViewUtils.show(group);
                StickerFragment2.bindStickerTimeline((StickerFragment2) this.target, (StickerInfo) pair.getFirst());
            }
        } else if (kind == 1) {
            Pair pair = (Pair) it;
            StickerFragment2 stickerFragment = (StickerFragment2) this.target;
            if (stickerFragment.viewCreated) {
                // Tool panels are hidden before the adapter changes, so no panel stays open for a
                // sticker that is about to go.
                stickerFragment.hideToolPanels();
                StickerLayout stickerLayout = (StickerLayout) ((StickerFragment2) this.target).getViewFragment().findViewById(R.id.sticker_layout);
                Intrinsics.checkNotNullExpressionValue(stickerLayout, "viewFragment.sticker_layout");
                StickerViewSeekBar seekBar = (StickerViewSeekBar) stickerLayout.findViewById(R.id.sticker_seekBar);
                Intrinsics.checkNotNullExpressionValue(seekBar, "viewFragment.sticker_layout.sticker_seekBar");
                ViewUtils.hide(seekBar);
                // Removal goes by sticker id alone, so the pair's bitmap is unused on this path.
                StickerFragment2.getStickerAdapter((StickerFragment2) this.target).removeSticker(((StickerInfo) pair.getFirst()).id);
                ((StickerFragment2) this.target).updateStickerGroupVisibility();
            }
        } else {
            throw null;
        }
    }
}
