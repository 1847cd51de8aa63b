package app.editor.ui;

import app.editor.model.CropRatio;

import x1.q.c.j;

/**
 * Pushes the chosen crop ratio into the shared view model so its observers apply it.
 */
public final class SelectedEffectSetter extends x1.q.c.k implements x1.q.b.l<CropRatio, x1.l> {
	public final ImageRatioFragment owner;

	public SelectedEffectSetter(ImageRatioFragment frag) {
		super(1);
		this.owner = frag;
	}

	@Override
	public Object g(Object val) {
		CropRatio ratio = (CropRatio) val;
		j.e(ratio, "it");
		owner.getEditImageViewModel().cropRatioData.j(ratio);
		return x1.l.a;
	}
}
