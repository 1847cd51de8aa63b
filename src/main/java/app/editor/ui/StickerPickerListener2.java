/*
 * Handles actions from a ChooseStickerLayout for StickerFragment2. Adding a photo opens
 * PickPhotoActivity for a result, and closing hides the layout. Selecting a sticker loads the
 * drawable named by the given path as a bitmap through Glide, then hands it to a
 * StickerBitmapCallback bound to the editing view model, by way of a TransparentCropListener.
 */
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

	@Override
	public void onAddPhoto() {
		// Without an activity there is nothing to start the picker from, so the tap is ignored.
		if (fragment.getActivity() != null) {
			Intent pickPhoto = new Intent(fragment.getActivity(), PickPhotoActivity.class);
			pickPhoto.putExtra("key_pick_photo", true);
			// Request code 100 is how the fragment's onActivityResult recognises the picked photo.
			fragment.startActivityForResult(pickPhoto, 100);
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
		// The path is used as a drawable resource name, not a file path. getIdentifier returns 0
		// when no drawable has that name.
		int res = cnt.getResources().getIdentifier(path, "drawable", cnt.getPackageName());
		Context cnt1 = VideoMakerApplication.getAppContext();
		// Using the application context ties the load to the application's lifecycle rather than
		// to the fragment's.
		com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> scaled = com.bumptech.glide.Glide.with(cnt1).asBitmap().fitCenter();

		// With fitCenter, the override scales the image to fit within 512 by 512 while keeping its
		// shape; for example, 1024 by 512 becomes 512 by 256. NONE skips the disk cache for this
		// load.
		com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> v = scaled.load(res).apply(new com.bumptech.glide.request.RequestOptions().override(512, 512).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE));

		v.listener(new TransparentCropListener(st));
		// submit loads in the background and returns a future that is not kept. The bitmap reaches
		// the callback only through the listener.
		v.submit();
	}

}
