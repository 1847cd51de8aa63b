package unnamed;

import android.view.View;

import app.editor.ui.AdjustToolsFragment;

/**
 * Adjust tool buttons. Mode 0 posts TRUE to cancelEvent and mode 1 posts TRUE to applyEvent. Any
 * other mode throws.
 */
public final class SetFlagClickHandler extends x1.q.c.k implements x1.q.b.l<View, x1.l> {
    public final int mode;
    public final Object fragment;
    public SetFlagClickHandler(int i, Object obj) {
        super(1);
        this.mode = i;
        this.fragment = obj;
    }

    @Override
    public final x1.l g(View view) {
    	if (this.mode != 0) {
    	    if (this.mode != 1) {
    	        throw null;
    	    }
    	    x1.q.c.j.e((View) view, "it");
    	    ((AdjustToolsFragment) this.fragment).getViewModel().applyEvent.j(Boolean.TRUE);
    	    return x1.l.a;
    	}
    	x1.q.c.j.e((View) view, "it");
    	((AdjustToolsFragment) this.fragment).getViewModel().cancelEvent.j(Boolean.TRUE);
    	return x1.l.a;
    }
}
