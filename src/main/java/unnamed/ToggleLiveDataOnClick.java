package unnamed;

import android.view.View;

import app.editor.ui.ImageRatioFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the ratio screen. Kind 0 posts TRUE to the apply and close events, and kind 1
 * posts TRUE to cancel.
 */
public final class ToggleLiveDataOnClick extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
	public ToggleLiveDataOnClick(int kind, Object o1) {
		super(1);
		this.kind = kind;
		this.host = o1;
	}
	
	@Override
	public final kotlin.Unit invoke(View it) {
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		Boolean value = Boolean.TRUE;
		switch (kind) {
			case 0:
				Intrinsics.checkNotNullParameter(it, "it");
				((ImageRatioFragment) host).getEditImageViewModel().applyEvent.j(value);
				((ImageRatioFragment) host).getEditImageViewModel().closeEvent.j(value);
				return unit;
			case 1:
				Intrinsics.checkNotNullParameter(it, "it");
				((ImageRatioFragment) host).getEditImageViewModel().cancelEvent.j(value);
				return unit;
			default:
				// Any other kind throws a NullPointerException.
				throw null;
		}
	}
	
	public final Object host;
	public final int kind;
}
