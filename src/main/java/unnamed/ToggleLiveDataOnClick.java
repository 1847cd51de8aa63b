/*
 * Click handler for ImageRatioFragment that passes Boolean.TRUE to events on its edit-image view
 * model. Kind 0 passes it to applyEvent and then closeEvent, in that order, kind 1 passes it to
 * cancelEvent only, and any other kind throws. Every branch that returns gives back x1.l.a.
 */
package unnamed;

import android.view.View;

import app.editor.ui.ImageRatioFragment;
import x1.q.c.j;

public final class ToggleLiveDataOnClick extends x1.q.c.k implements x1.q.b.l<View, x1.l> {
	public ToggleLiveDataOnClick(int kind, Object o1) {
		super(1);
		this.kind = kind;
		this.host = o1;
	}
	
	@Override
	public final x1.l g(View it) {
		x1.l unit = x1.l.a;
		Boolean value = Boolean.TRUE;
		switch (kind) {
			case 0:
				j.e(it, "it");
				((ImageRatioFragment) host).getEditImageViewModel().applyEvent.j(value);
				((ImageRatioFragment) host).getEditImageViewModel().closeEvent.j(value);
				return unit;
			case 1:
				j.e(it, "it");
				((ImageRatioFragment) host).getEditImageViewModel().cancelEvent.j(value);
				return unit;
			default:
				throw null;
		}
	}
	
	public final Object host;
	public final int kind;
}
