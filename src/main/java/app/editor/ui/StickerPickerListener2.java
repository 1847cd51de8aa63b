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
		com.bumptech.glide.request.BaseRequestOptions act = com.bumptech.glide.Glide.with(cnt1).d();

		com.bumptech.glide.request.BaseRequestOptions scaled = act.w(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.FIT_CENTER, new com.bumptech.glide.load.resource.bitmap.FitCenter());
		scaled.L = true;

		// Loads the drawable as a bitmap with a 512 by 512 size limit; the result goes to
		// TransparentCropListener and then to the view model.
		com.bumptech.glide.RequestBuilder v = ((com.bumptech.glide.RequestBuilder) scaled).E(res).b(((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().l(512, 512)).g(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE));

		v.z(new TransparentCropListener(st));
		v.H();
	}

}
