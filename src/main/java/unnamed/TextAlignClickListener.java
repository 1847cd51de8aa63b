/*
 * Text alignment buttons for AddTextLayout. After rejecting a null click view, modes 0, 1 and 2
 * pass ALIGN_NORMAL, ALIGN_CENTER and ALIGN_OPPOSITE to applyAlignMode. Other modes throw a
 * NullPointerException.
 */
package unnamed;

import android.text.Layout;
import android.view.View;

import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;

public final class TextAlignClickListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final int mode;
    public final Object layout;
    public TextAlignClickListener(int i, Object obj) {
        super(1);
        this.mode = i;
        this.layout = obj;
    }

    @Override
    public final kotlin.Unit invoke(View view) {
    	if (this.mode != 0) {
    	    if (this.mode != 1) {
    	        if (this.mode != 2) {
    	            throw null;
    	        }
    	        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
    	        // applyAlignMode receives the enum's ordinal rather than the constant, so what it
    	        // gets depends on the declaration order of Layout.Alignment. The mode number and
    	        // the ordinal passed need not be equal.
    	        AddTextLayout.applyAlignMode((AddTextLayout) this.layout, Layout.Alignment.ALIGN_OPPOSITE.ordinal());
    	        return kotlin.Unit.INSTANCE;
    	    }
    	    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
    	    AddTextLayout.applyAlignMode((AddTextLayout) this.layout, Layout.Alignment.ALIGN_CENTER.ordinal());
    	    return kotlin.Unit.INSTANCE;
    	}
    	kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
    	AddTextLayout.applyAlignMode((AddTextLayout) this.layout, Layout.Alignment.ALIGN_NORMAL.ordinal());
    	return kotlin.Unit.INSTANCE;
    }
}
