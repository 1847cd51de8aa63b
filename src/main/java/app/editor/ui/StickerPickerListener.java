/*
 * Reacts to the sticker chooser. A chosen sticker name is resolved to a drawable resource and
 * loaded with Glide as a bitmap. A TransparentCropListener passes that bitmap to a
 * SlideShowStickerCallback bound to the slideshow view model. Hiding the panel hides the chooser
 * layout. A photo request opens PickPhotoActivity for a result with request code 100.
 */
package app.editor.ui;

import android.content.Context;
import android.content.Intent;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;
import com.lorvevex.photovideomaker.ui.customview.ChooseStickerLayout;
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;

import java.util.Objects;

import app.base.ViewUtils;
import app.media.TransparentCropListener;
import app.slideshow.SlideShowStickerCallback;
import app.slideshow.SlideShowViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class StickerPickerListener implements ChooseStickerLayout.OnStickerActionListener {
    public final StickerFragment fragment;

    @Override // com.lorvevex.photovideomaker.ui.customview.ChooseStickerLayout.OnStickerActionListener
    public void onStickerSelected(String str) {
        Intrinsics.checkNotNullParameter(str, "stickerPath");
        SlideShowViewModel viewModel = this.fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(str, "path");
        SlideShowStickerCallback stickerCallback = new SlideShowStickerCallback(viewModel, str);
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(stickerCallback, "callBack");
        VideoMakerApplication application = VideoMakerApplication.instance;
        Context context = VideoMakerApplication.getAppContext();
        // The sticker path is used as a drawable resource name in the app's own package;
        // getIdentifier returns 0 when no drawable has that name.
        int identifier = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
        // The bitmap is fit-centered within at most 512x512 pixels, and the disk cache is skipped
        // for this load.
        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(VideoMakerApplication.getAppContext()).asBitmap().fitCenter().load(identifier).apply(((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().override(512, 512)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE));
        // The listener is attached before submit starts the background load. The bitmap reaches
        // the view model only through this listener, because the target returned by submit is not
        // kept.
        request.listener(new TransparentCropListener(stickerCallback));
        request.submit();
    }

    public StickerPickerListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }

    @Override // com.lorvevex.photovideomaker.ui.customview.ChooseStickerLayout.OnStickerActionListener
    public void onStickerPanelHidden() {
        ChooseStickerLayout layout = (ChooseStickerLayout) this.fragment.getViewFragment().findViewById(R.id.chooseStickerLayout);
        Intrinsics.checkNotNullExpressionValue(layout, "viewFragment.chooseStickerLayout");
        ViewUtils.hide(layout);
    }

    @Override // com.lorvevex.photovideomaker.ui.customview.ChooseStickerLayout.OnStickerActionListener
    public void onPickPhotoRequested() {
        // The photo picker opens only while the fragment is attached, because building the Intent
        // needs the activity as context.
        if (this.fragment.getActivity() != null) {
            Context context = this.fragment.getActivity();
            Intent intent = new Intent(context, PickPhotoActivity.class);
            intent.putExtra("key_pick_photo", true);
            // The result comes back to the fragment's onActivityResult under request code 100,
            // which the result handling must match.
            this.fragment.startActivityForResult(intent, 100);
        }
    }
}
