package app.editor.ui;

import android.content.Context;
import android.content.Intent;

import app.base.ViewUtils;
import app.media.TransparentCropListener;
import app.slideshow.EditVideoViewModel;
import app.slideshow.StickerBitmapCallback;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;
import com.lorvevex.photovideomaker.ui.customview.ChooseStickerLayout;
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StickerPickerListener2 implements ChooseStickerLayout.OnStickerActionListener {

	public final StickerFragment2 fragment;

	public StickerPickerListener2(StickerFragment2 f) {
		this.fragment = f;
	}

	/**
	 * Opens the photo picker only while the fragment is attached; the result comes back with
	 * request code 100.
	 */
	@Override
	public void onAddPhoto() {
		if (fragment.e() != null) {
			Intent pickPhoto = new Intent(fragment.e(), PickPhotoActivity.class);
			pickPhoto.putExtra("key_pick_photo", true);
			fragment.A0(pickPhoto, 100);
		}

	}

	@Override
	public void onClose() {
		ViewUtils.hide(fragment.getViewFragment().findViewById(R.id.chooseStickerLayout));
	}

	@Override
	public void onStickerSelected(String path) {
		Intrinsics.checkNotNullParameter(path, "stickerPath");

		EditVideoViewModel model = fragment.getEditVideoViewModel();
		StickerBitmapCallback st = new StickerBitmapCallback(model, path);
		Intrinsics.checkNotNullParameter(path, "id");
		Intrinsics.checkNotNullParameter(st, "callBack");

		Context cnt = VideoMakerApplication.getAppContext();
		int res = cnt.getResources().getIdentifier(path, "drawable", cnt.getPackageName());
		Context cnt1 = VideoMakerApplication.getAppContext();
		d.e.a.p.a act = d.e.a.b.d(cnt1).d();

		d.e.a.p.a scaled = act.w(d.e.a.l.w.c.l.b, new d.e.a.l.w.c.j());
		scaled.L = true;

		// Loads the drawable as a bitmap with a 512 by 512 size limit; the result goes to
		// TransparentCropListener and then to the view model.
		d.e.a.g v = ((d.e.a.g) scaled).E(res).b(((d.e.a.p.g) new d.e.a.p.g().l(512, 512)).g(d.e.a.l.u.k.d_5));

		v.z(new TransparentCropListener(st));
		v.H();
	}

}
