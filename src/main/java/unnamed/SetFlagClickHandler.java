/*
 * Edit buttons for AdjustToolsFragment. After rejecting a null click view, mode 0 posts TRUE to
 * the view model's cancelEvent and mode 1 posts it to applyEvent. Any other mode throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.editor.ui.AdjustToolsFragment;

public final class SetFlagClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final int mode;
    public final Object fragment;
    public SetFlagClickHandler(int i, Object obj) {
        super(1);
        this.mode = i;
        this.fragment = obj;
    }

    @Override
    public final kotlin.Unit invoke(View view) {
    	// Here mode 0 is cancel and mode 1 is apply, which is the reverse of the order
    	// SetTrueClickHandler uses for the filter tools.
    	if (this.mode != 0) {
    	    if (this.mode != 1) {
    	        throw null;
    	    }
    	    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
    	    ((AdjustToolsFragment) this.fragment).getViewModel().applyEvent.postValue(Boolean.TRUE);
    	    return kotlin.Unit.INSTANCE;
    	}
    	kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
    	((AdjustToolsFragment) this.fragment).getViewModel().cancelEvent.postValue(Boolean.TRUE);
    	return kotlin.Unit.INSTANCE;
    }
}
