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

    /**
     * Loads the sticker drawable through Glide at 512x512 and hands the result to the slideshow
     * view model.
     */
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
        // The sticker path is resolved as a drawable resource name; an unknown name gives
        // identifier 0.
        int identifier = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
        d.e.a.p.a options = d.e.a.b.d(VideoMakerApplication.getAppContext()).d();
        Objects.requireNonNull(options);
        d.e.a.p.a transformedOptions = options.w(d.e.a.l.w.c.l.b, new d.e.a.l.w.c.j());
        // L is set on the transformed options before the request is built from them.
        transformedOptions.L = true;
        d.e.a.g request = ((d.e.a.g) transformedOptions).E(identifier).b(((d.e.a.p.g) new d.e.a.p.g().l(512, 512)).g(d.e.a.l.u.k.d_5));
        // The listener gets the loaded image first and passes its result to the sticker callback.
        request.z(new TransparentCropListener(stickerCallback));
        // Starts the load without a target view, so only the listener receives the result.
        request.H();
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
        // Launches the photo picker only while attached; result code 100 identifies this request
        // when the result comes back.
        if (this.fragment.e() != null) {
            Context context = this.fragment.e();
            Intent intent = new Intent(context, PickPhotoActivity.class);
            intent.putExtra("key_pick_photo", true);
            this.fragment.A0(intent, 100);
        }
    }
}
