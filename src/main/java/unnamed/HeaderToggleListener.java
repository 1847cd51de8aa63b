/*
 * Switches the header of ChangeTransitionFragment between two layouts on click. Mode 0 hides
 * viewTop, shows viewHeaderCollapse and posts TRUE to collapseHeaderData on the slide show view
 * model. Mode 1 does the reverse and posts TRUE to splitEndData. Both views are looked up under
 * the stored root view on each click, and any other mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvevex.photovideomaker.R;

import app.base.ViewUtils;

import app.editor.ui.ChangeTransitionFragment;

import java.util.Objects;

public final class HeaderToggleListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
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
    public final kotlin.Unit invoke(View view2) {
    	if (this.mode != 0) {
    	    if (this.mode == 1) {
    	        // A null click view or a null fragment fails here, before any view is changed.
    	        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view2, "it");
    	        Objects.requireNonNull((ChangeTransitionFragment) this.fragment);
    	        ConstraintLayout constraintLayout = (ConstraintLayout) ((View) this.view).findViewById(R.id.viewTop);
    	        // If viewTop is not found under the stored view, this check throws before any
    	        // visibility is changed.
    	        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "view.viewTop");
    	        ViewUtils.show(constraintLayout);
    	        ConstraintLayout constraintLayout2 = (ConstraintLayout) ((View) this.view).findViewById(R.id.viewHeaderCollapse);
    	        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout2, "view.viewHeaderCollapse");
    	        ViewUtils.hide(constraintLayout2);
    	        // The event is posted only after both visibility changes. Because postValue
    	        // delivers on the main thread, observers see TRUE after this click returns.
    	        ChangeTransitionFragment.getSlideShowViewModel((ChangeTransitionFragment) this.fragment).splitEndData.postValue(Boolean.TRUE);
    	        return kotlin.Unit.INSTANCE;
    	    }
    	    throw null;
    	}
    	kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view2, "it");
    	Objects.requireNonNull((ChangeTransitionFragment) this.fragment);
    	ConstraintLayout constraintLayout3 = (ConstraintLayout) ((View) this.view).findViewById(R.id.viewTop);
    	kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout3, "view.viewTop");
    	ViewUtils.hide(constraintLayout3);
    	ConstraintLayout constraintLayout4 = (ConstraintLayout) ((View) this.view).findViewById(R.id.viewHeaderCollapse);
    	kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout4, "view.viewHeaderCollapse");
    	ViewUtils.show(constraintLayout4);
    	ChangeTransitionFragment.getSlideShowViewModel((ChangeTransitionFragment) this.fragment).collapseHeaderData.postValue(Boolean.TRUE);
    	return kotlin.Unit.INSTANCE;
    }
}
