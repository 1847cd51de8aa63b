/*
 * Each click hands TRUE to an event on the edit view model of FilterToolsFragment2 and returns
 * Unit, leaving the work to that event's observers.
 */
package unnamed;

import android.view.View;

import app.editor.ui.FilterToolsFragment2;

/**
 * Edit buttons for the filter tools. Mode 0 posts apply and mode 1 posts cancel, each as TRUE. Any
 * other mode throws.
 */
public final class SetTrueClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final int mode;
    public final Object fragment;
    public SetTrueClickHandler(int i, Object obj) {
        super(1);
        this.mode = i;
        this.fragment = obj;
    }

    @Override
    public final kotlin.Unit invoke(View view) {
    	// checkNotNullParameter rejects a null view before anything is posted. postValue delivers
    	// on the main thread, so several clicks before delivery reach observers as a single TRUE.
    	if (this.mode != 0) {
    	    if (this.mode != 1) {
    	        throw null;
    	    }
    	    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
    	    ((FilterToolsFragment2) this.fragment).getEditViewModel().cancelEvent.postValue(Boolean.TRUE);
    	    return kotlin.Unit.INSTANCE;
    	}
    	kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
    	((FilterToolsFragment2) this.fragment).getEditViewModel().applyEvent.postValue(Boolean.TRUE);
    	return kotlin.Unit.INSTANCE;
    }
}
