/*
 * Reacts to indexLiveData pairs of (sticker id, Boolean) by switching OpacityFragment into its
 * opacity panel and moving the seek bar to that sticker's stored opacity. Updates that arrive
 * while the fragment is not resumed are ignored entirely, including the id and flag.
 */
package app.editor.ui;

import android.graphics.Bitmap;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.ViewUtils;
import app.editor.model.StickerInfo;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.ChooseStickerLayout;
import com.xw.repo.BubbleSeekBar;
import androidx.lifecycle.Observer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class OpacityStateObserver<T> implements Observer {
    public final OpacityFragment fragment;

    public OpacityStateObserver(OpacityFragment opacityFragment) {
        this.fragment = opacityFragment;
    }

    @Override
    public void onChanged(Object o) {
        // Expects a Pair whose first element is a Number and whose second is a Boolean; a null
        // second element throws NullPointerException when it is unboxed into isOpacityLocked.
        Pair pair = (Pair) o;
        if (this.fragment.isResumed) {
            int intValue = ((Number) pair.getFirst()).intValue();
            this.fragment.isOpacityLocked = (Boolean) pair.getSecond();
            View view = this.fragment.getFragmentView();
            // Recording the id here is what lets later seek bar moves in applyOpacity find the
            // same sticker.
            this.fragment.opacityValue = intValue;
            ChooseStickerLayout chooseStickerLayout = (ChooseStickerLayout) view.findViewById(R.id.chooseStickerLayout);
            Intrinsics.checkNotNullExpressionValue(chooseStickerLayout, "chooseStickerLayout");
            ViewUtils.hide(chooseStickerLayout);
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.groupOpacity);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "groupOpacity");
            ViewUtils.show(constraintLayout);
            View findViewById = (ConstraintLayout) view.findViewById(R.id.groupOpacity);
            Intrinsics.checkNotNullExpressionValue(findViewById, "groupOpacity");
            BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) findViewById.findViewById(R.id.opacitySeekBar);
            // Scans the current image items and takes the first one whose id matches, as
            // applyOpacity does.
            Iterator<Pair<StickerInfo, Bitmap>> it = this.fragment.getEditImageViewModel().imageItems.iterator();
            Pair<StickerInfo, Bitmap> pair3 = null;
            while (it.hasNext()) {
                Pair<StickerInfo, Bitmap> next = it.next();
                if (next.getFirst().id == intValue) {
                    pair3 = next;
                    break;
                }
            }
            // Falls back to 255 when no item has this id; for example, an id of 7 with no matching
            // sticker sets the bar to 255.
            bubbleSeekBar.setProgress(pair3 != null ? pair3.getFirst().opacity : 255);
        }
    }
}
