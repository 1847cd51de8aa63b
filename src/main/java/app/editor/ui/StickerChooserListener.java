/*
 * Connects the sticker chooser on the opacity screen to the rest of the editor. Adding a photo
 * opens PickPhotoActivity for a result with request code 100. Choosing a sticker decodes the named
 * drawable with Glide, at most 512 by 512, and passes the bitmap through BitmapRequestListener to
 * a LoadBitmapCallback bound to the fragment's view model. Closing posts true to applyEvent.
 */
package app.editor.ui;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;
import com.lorvevex.photovideomaker.ui.customview.ChooseStickerLayout;
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;

import app.media.BitmapRequestListener;
import app.slideshow.LoadBitmapCallback;
import app.slideshow.EditImageViewModel;

public final class StickerChooserListener implements ChooseStickerLayout.OnChooseStickerListener {

    @Override
    public void onAddPhotoRequested() {
        // Without an attached activity there is no context to build the intent from, so the
        // request is dropped.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), PickPhotoActivity.class);
            intent.putExtra("key_pick_photo", true);
            // The fragment's result handler receives the outcome under request code 100.
            fragment.startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onStickerSelected(String path) {
        EditImageViewModel viewModel = fragment.getEditImageViewModel();
        LoadBitmapCallback callback = new LoadBitmapCallback(viewModel, path);
        // The sticker path is the name of a drawable resource
        Context context = VideoMakerApplication.getAppContext();
        // getIdentifier returns 0 when no drawable of that name exists, and that 0 is then passed
        // to load unchanged.
        int identifier = context.getResources().getIdentifier(path, "drawable", context.getPackageName());
        BaseRequestOptions bitmapRequest = Glide.with(VideoMakerApplication.getAppContext()).asBitmap();
        BaseRequestOptions scaledRequest = bitmapRequest.fitCenter();
        RequestBuilder builder = ((RequestBuilder) scaledRequest).load(identifier)
                .apply(new RequestOptions().override(512, 512).diskCacheStrategy(DiskCacheStrategy.NONE));
        builder.listener(new BitmapRequestListener(callback));
        // submit starts the load asynchronously. The bitmap reaches the view model only through
        // the listener, never as a return value here.
        builder.submit();
    }

    @Override
    public void onCloseRequested() {
        fragment.getEditImageViewModel().applyEvent.setValue(Boolean.TRUE);
    }

    public StickerChooserListener(OpacityFragment fragment) {
        this.fragment = fragment;
    }

    public final OpacityFragment fragment;
}
