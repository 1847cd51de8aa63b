/*
 * Updates the sticker editing fragment when a sticker id is emitted, and does nothing until the
 * fragment's view has been created. Kind 0 treats the id as the newly selected sticker: it marks
 * it in the adapter, scrolls the selected list to it, binds the timeline to its info and hides the
 * tool panels. Kind 1 records the id as the selected index, swaps the sticker chooser for the
 * opacity controls and shows the sticker's stored opacity on the seek bar. Any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.ChooseStickerLayout;
import com.xw.repo.BubbleSeekBar;

import java.util.Iterator;

import app.editor.model.StickerInfo;
import app.editor.ui.StickerFragment2;
import app.slideshow.EditVideoViewModel;
import app.ui.adapter.StickerAdapter;
import app.base.ViewUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observes the selected sticker id to update [StickerFragment2].
 */
public final class StickerIndexObserver<T> implements Observer {
    public final Object target;
    public final int kind;

    public StickerIndexObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object it) {
        int kind = this.kind;
        // Holds the pair found by the kind 1 search; it stays null when no sticker has the emitted
        // id.
        Object first = null;
        if (kind == 0) {
            Integer stickerId = (Integer) it;
            StickerFragment2 stickerFragment = (StickerFragment2) this.target;
            // Events that arrive before the view exists are dropped, not queued.
            if (stickerFragment.viewCreated) {
                StickerAdapter stickerAdapter = stickerFragment.stickerAdapter;
                if (stickerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(stickerId, "it");
                stickerAdapter.selectSticker(stickerId.intValue());
                ((RecyclerView) ((StickerFragment2) this.target).getViewFragment().findViewById(R.id.stickerSelectedRecyclerView)).smoothScrollToPosition(StickerFragment2.getStickerAdapter((StickerFragment2) this.target).indexOfSticker(stickerId.intValue()));
                StickerFragment2 stickerFragment2 = (StickerFragment2) this.target;
                StickerFragment2.bindStickerTimeline(stickerFragment2, stickerFragment2.getEditVideoViewModel().findStickerById(stickerId.intValue()));
                ((StickerFragment2) this.target).hideToolPanels();
            }
        } else if (kind == 1) {
            Integer stickerId = (Integer) it;
            StickerFragment2 stickerFragment = (StickerFragment2) this.target;
            if (stickerFragment.viewCreated) {
                View viewFragment = stickerFragment.getViewFragment();
                Intrinsics.checkNotNullExpressionValue(stickerId, "it");
                ((StickerFragment2) this.target).selectedIndex = stickerId;
                ChooseStickerLayout chooseStickerLayout = (ChooseStickerLayout) viewFragment.findViewById(R.id.chooseStickerLayout);
                Intrinsics.checkNotNullExpressionValue(chooseStickerLayout, "chooseStickerLayout");
                ViewUtils.hide(chooseStickerLayout);
                ConstraintLayout groupOpacity = (ConstraintLayout) viewFragment.findViewById(R.id.groupOpacity);
                Intrinsics.checkNotNullExpressionValue(groupOpacity, "groupOpacity");
                ViewUtils.show(groupOpacity);
                // The opacity group is looked up a second time only to reach the seek bar inside
                // it.
                View opacityGroup = (ConstraintLayout) viewFragment.findViewById(R.id.groupOpacity);
                Intrinsics.checkNotNullExpressionValue(opacityGroup, "groupOpacity");
                BubbleSeekBar seekBar = (BubbleSeekBar) opacityGroup.findViewById(R.id.opacitySeekBar);
                EditVideoViewModel viewModel = ((StickerFragment2) this.target).getEditVideoViewModel();
                int intValue = stickerId;
                // Linear search for the first pair whose sticker id equals the emitted id; if ids
                // repeat, the earliest pair wins.
                Iterator<Pair<StickerInfo, Bitmap>> iterator = viewModel.stickerList.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Pair<StickerInfo, Bitmap> next = iterator.next();
                    StickerInfo stickerInfo = next.getFirst();
                    if (stickerInfo.id == intValue) {
                        first = next;
                        break;
                    }
                }
                Pair pair = (Pair) first;
                // Falls back to 255 when nothing matches; for example, emitting id 7 with no
                // sticker 7 in the list sets the bar to 255.
                seekBar.setProgress(pair != null ? ((StickerInfo) pair.getFirst()).opacity : 255);
            }
        } else {
            throw null;
        }
    }
}
