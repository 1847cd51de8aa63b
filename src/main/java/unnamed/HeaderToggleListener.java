package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvevex.photovideomaker.R;

import app.base.ViewUtils;

import app.editor.ui.ChangeTransitionFragment;

import java.util.Objects;

/**
 * A click handler for the transition header. Mode 0 collapses the header and mode 1 expands it.
 * Any other mode throws.
 */
public final class HeaderToggleListener extends x1.q.c.k implements x1.q.b.l<View, x1.l> {
    public final int mode;
    public final Object fragment;
    public final Object view;
    public HeaderToggleListener(int i, Object obj, Object obj2) {
        super(1);
        this.mode = i;
        this.fragment = obj;
        this.view = obj2;
    }
    @Override
    public final x1.l g(View view2) {
    	if (this.mode != 0) {
    	    if (this.mode == 1) {
    	        x1.q.c.j.e((View) view2, "it");
    	        Objects.requireNonNull((ChangeTransitionFragment) this.fragment);
    	        // Mode 1 shows the top bar and hides the collapsed bar, then posts TRUE to
    	        // splitEndData.
    	        ConstraintLayout constraintLayout = (ConstraintLayout) ((View) this.view).findViewById(R.id.viewTop);
    	        x1.q.c.j.d(constraintLayout, "view.viewTop");
    	        ViewUtils.show(constraintLayout);
    	        ConstraintLayout constraintLayout2 = (ConstraintLayout) ((View) this.view).findViewById(R.id.viewHeaderCollapse);
    	        x1.q.c.j.d(constraintLayout2, "view.viewHeaderCollapse");
    	        ViewUtils.hide(constraintLayout2);
    	        ChangeTransitionFragment.getSlideShowViewModel((ChangeTransitionFragment) this.fragment).splitEndData.j(Boolean.TRUE);
    	        return x1.l.a;
    	    }
    	    throw null;
    	}
    	// Mode 0 is the reverse: it hides the top bar, shows the collapsed bar and posts TRUE to
    	// collapseHeaderData.
    	x1.q.c.j.e((View) view2, "it");
    	// This only asserts that the fragment is non-null; the fragment itself is not changed
    	// here.
    	Objects.requireNonNull((ChangeTransitionFragment) this.fragment);
    	ConstraintLayout constraintLayout3 = (ConstraintLayout) ((View) this.view).findViewById(R.id.viewTop);
    	x1.q.c.j.d(constraintLayout3, "view.viewTop");
    	ViewUtils.hide(constraintLayout3);
    	ConstraintLayout constraintLayout4 = (ConstraintLayout) ((View) this.view).findViewById(R.id.viewHeaderCollapse);
    	x1.q.c.j.d(constraintLayout4, "view.viewHeaderCollapse");
    	ViewUtils.show(constraintLayout4);
    	ChangeTransitionFragment.getSlideShowViewModel((ChangeTransitionFragment) this.fragment).collapseHeaderData.j(Boolean.TRUE);
    	return x1.l.a;
    }
}
