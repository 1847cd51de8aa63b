/*
 * Handles the tab, close and done clicks of ChooseStickerLayout. Tab modes call hideAllIndicators,
 * show the chosen tab's indicator frame and load that tab's stickers into the shared
 * stickerAdapter. Modes 2 and 3 forward close and done to the layout's callback. Tabs 8 and 9 sit
 * at modes 0 and 1, and tabs 1 to 7 sit at modes 4 to 10.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.ChooseStickerLayout;

import app.base.ViewUtils;

public final class StickerIndicatorClickListener implements View.OnClickListener {
    public final int mode;
    public final Object layout;
    public StickerIndicatorClickListener(int i, Object obj) {
        this.mode = i;
        this.layout = obj;
    }
    @Override
    public final void onClick(View view) {
        // Mode 0 gives tab 8 and mode 1 gives tab 9. Modes 4 to 10 give tab mode minus 3, so mode
        // 6 shows indicator3 and loads getStickersTab3.
        switch (this.mode) {
    	case 0:
    		// The reset runs before the show, so the visibility set on the chosen indicator is the
    		// last change this click makes to it.
    		ChooseStickerLayout.hideAllIndicators((ChooseStickerLayout) this.layout);
            FrameLayout frameLayout = (FrameLayout) ((ChooseStickerLayout) this.layout).findCachedView(R.id.indicator8);
            // If indicator8 is not found, this throws after the reset but before the adapter gets
            // new data, so the previous stickers stay listed.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, "indicator8");
            ViewUtils.show(frameLayout);
            ((ChooseStickerLayout) this.layout).stickerAdapter.setData(ChooseStickerLayout.getStickersTab8((ChooseStickerLayout) this.layout));
        return;
        case 1 :
            ChooseStickerLayout.hideAllIndicators((ChooseStickerLayout) this.layout);
            FrameLayout frameLayout2 = (FrameLayout) ((ChooseStickerLayout) this.layout).findCachedView(R.id.indicator9);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout2, "indicator9");
            ViewUtils.show(frameLayout2);
            ((ChooseStickerLayout) this.layout).stickerAdapter.setData(ChooseStickerLayout.getStickersTab9((ChooseStickerLayout) this.layout));
        return;
        case 2:
            // The callback may be null, and then close does nothing. Modes 2 and 3 leave the
            // indicators and the adapter untouched.
            ChooseStickerLayout.Callback callback3 = ((ChooseStickerLayout) this.layout).getCallback();
            if (callback3 != null) {
                callback3.onCloseClick();
            }
            return;
        case 3 :
            ChooseStickerLayout.Callback callback4 = ((ChooseStickerLayout) this.layout).getCallback();
            if (callback4 != null) {
                // Done likewise reaches the callback only when one is set.
                callback4.onDoneClick();
            }
            return;
        case 4 :
            // This follows the same pattern as modes 0 and 1: reset, show indicator1, then replace
            // the adapter data with the stickers of tab 1.
            ChooseStickerLayout.hideAllIndicators((ChooseStickerLayout) this.layout);
            FrameLayout frameLayout3 = (FrameLayout) ((ChooseStickerLayout) this.layout).findCachedView(R.id.indicator1);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout3, "indicator1");
            ViewUtils.show(frameLayout3);
            ((ChooseStickerLayout) this.layout).stickerAdapter.setData(ChooseStickerLayout.getStickersTab1((ChooseStickerLayout) this.layout));
            return;
        case 5 :
            ChooseStickerLayout.hideAllIndicators((ChooseStickerLayout) this.layout);
            FrameLayout frameLayout4 = (FrameLayout) ((ChooseStickerLayout) this.layout).findCachedView(R.id.indicator2);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout4, "indicator2");
            ViewUtils.show(frameLayout4);
            ((ChooseStickerLayout) this.layout).stickerAdapter.setData(ChooseStickerLayout.getStickersTab2((ChooseStickerLayout) this.layout));
        return;
        case 6:
            // Modes 6 to 10 repeat that pattern for tabs 3 to 7, in order.
            ChooseStickerLayout.hideAllIndicators((ChooseStickerLayout) this.layout);
            FrameLayout frameLayout5 = (FrameLayout) ((ChooseStickerLayout) this.layout).findCachedView(R.id.indicator3);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout5, "indicator3");
            ViewUtils.show(frameLayout5);
            ((ChooseStickerLayout) this.layout).stickerAdapter.setData(ChooseStickerLayout.getStickersTab3((ChooseStickerLayout) this.layout));
        return;
        case 7 :
            ChooseStickerLayout.hideAllIndicators((ChooseStickerLayout) this.layout);
            FrameLayout frameLayout6 = (FrameLayout) ((ChooseStickerLayout) this.layout).findCachedView(R.id.indicator4);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout6, "indicator4");
            ViewUtils.show(frameLayout6);
            ((ChooseStickerLayout) this.layout).stickerAdapter.setData(ChooseStickerLayout.getStickersTab4((ChooseStickerLayout) this.layout));
            return;
        case 8:
            ChooseStickerLayout.hideAllIndicators((ChooseStickerLayout) this.layout);
            FrameLayout frameLayout7 = (FrameLayout) ((ChooseStickerLayout) this.layout).findCachedView(R.id.indicator5);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout7, "indicator5");
            ViewUtils.show(frameLayout7);
            ((ChooseStickerLayout) this.layout).stickerAdapter.setData(ChooseStickerLayout.getStickersTab5((ChooseStickerLayout) this.layout));
            return;
        case 9:
            ChooseStickerLayout.hideAllIndicators((ChooseStickerLayout) this.layout);
            FrameLayout frameLayout8 = (FrameLayout) ((ChooseStickerLayout) this.layout).findCachedView(R.id.indicator6);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout8, "indicator6");
            ViewUtils.show(frameLayout8);
            ((ChooseStickerLayout) this.layout).stickerAdapter.setData(ChooseStickerLayout.getStickersTab6((ChooseStickerLayout) this.layout));
            return;
        case 10 :
            ChooseStickerLayout.hideAllIndicators((ChooseStickerLayout) this.layout);
            FrameLayout frameLayout9 = (FrameLayout) ((ChooseStickerLayout) this.layout).findCachedView(R.id.indicator7);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout9, "indicator7");
            ViewUtils.show(frameLayout9);
            ((ChooseStickerLayout) this.layout).stickerAdapter.setData(ChooseStickerLayout.getStickersTab7((ChooseStickerLayout) this.layout));
            return;
        // Any mode outside 0 to 10 throws a NullPointerException on click rather than at
        // construction, because the constructor stores the mode unchecked.
        default:
            throw null;
    	}
    }
}
