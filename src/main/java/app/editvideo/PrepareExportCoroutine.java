/*
 * Gathers everything the processing screen needs and starts it, running on the IO scope launched
 * by ExportQualityChooser. Each sticker in the view model is drawn from its view into a bitmap the
 * size of the sticker container, saved through StorageManager, and recorded as a path with start
 * and end times. Clip lists, slide image data, songs, quality, aspect ratio label, transitions,
 * filter, two flags and background settings all go into one bundle under "key_bundle".
 * ExportLaunch is then launched on the main dispatcher to hide the progress bar and start
 * ProcessVideoActivity.
 */
package app.editvideo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import app.data.StickerForRenderData;
import app.editor.model.StickerInfo;
import app.slideshow.render.ClipListData;
import app.media.StorageManager;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;
import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import app.video.settings.BackgroundSettings;
import app.video.types.BackgroundType;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity$prepareForExport$1", f = "EditVideoActivity.kt", l = {}, m = "invokeSuspend")
public final class PrepareExportCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {

    // The value picked in the export dialog; ExportQualityChooser only starts this with values of
    // 1 or more. It is passed on as "videoQuality".
    public final int videoQuality;
    public final EditVideoActivity activity;

    public PrepareExportCoroutine(EditVideoActivity activity, int videoQuality, Continuation continuation) {
        super(1, continuation);
        this.activity = activity;
        this.videoQuality = videoQuality;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList<StickerForRenderData> stickerDataList = new ArrayList<>();
        // Each entry is a Pair whose first element is a StickerInfo; its id finds the view and its
        // times go into the render data, while the second element is not read here.
        for (Pair stickerObject : EditVideoActivity.getViewModel(this.activity).stickerList) {
            FrameLayout frameLayout = (FrameLayout) this.activity.findCachedView(R.id.stickerContainer);

            FrameLayout frameLayout2 = (FrameLayout) this.activity.findCachedView(R.id.stickerContainer);
            // Every sticker bitmap is full container size, for example 1080×1080 ARGB_8888, which
            // is 1080*1080*4 = 4,665,600 bytes each; the container must have a width and height
            // above zero for createBitmap to succeed.
            Bitmap createBitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout2.getHeight(), Bitmap.Config.ARGB_8888);
            // render the sticker view into a bitmap the size of the sticker container
            this.activity.findViewById(((StickerInfo) stickerObject.getFirst()).id).draw(new Canvas(createBitmap));
            StorageManager storageManager = StorageManager.instance;

            // Only the saved file path goes into the bundle, not the bitmap.
            String path = storageManager.saveStickerBitmap(createBitmap);
            Pair sticker = stickerObject;
            // The start and end times are narrowed to int by the casts, so a value outside the int
            // range would not arrive unchanged.
            stickerDataList.add(new StickerForRenderData(path, (int) ((StickerInfo) sticker.getFirst()).startTime, (int) ((StickerInfo) sticker.getFirst()).endTime));
        }
        Intent intent = new Intent(this.activity, ProcessVideoActivity.class);
        Bundle bundle = new Bundle();
        // Each key names one entry in the bundle; renaming a key here changes what the receiving
        // screen finds under it.
        bundle.putParcelableArrayList("stickerDataList", stickerDataList);
        // Wraps the timeline's clip lists and slide image data in one parcelable so they travel
        // under a single key.
        ClipListData clipListData = new ClipListData(EditVideoActivity.getViewModel(this.activity).editVideoDataContainer.clipLists, EditVideoActivity.getViewModel(this.activity).editVideoDataContainer.slideImageData);
        bundle.putParcelable("mediaDataExport", clipListData);
        bundle.putParcelableArrayList("listSong", this.activity.getAudioController().getSongs());
        bundle.putInt("videoQuality", this.videoQuality);
        bundle.putString("ratioString", EditVideoActivity.getViewModel(this.activity).editVideoDataContainer.aspectRatioLabel);
        bundle.putParcelableArrayList("gsTransition", EditVideoActivity.getViewModel(this.activity).transitionList);
        bundle.putParcelable("filterDataModel", EditVideoActivity.getViewModel(this.activity).currentTransition);
        bundle.putBoolean("isFlipVertical", EditVideoActivity.getViewModel(this.activity).isMuted);
        bundle.putBoolean("isFlipHorizontal", EditVideoActivity.getViewModel(this.activity).isLooping);

        // The returned settings object is changed in place below, with its path set and its bitmap
        // cleared, before it is put in the bundle.
        BackgroundSettings backgroundBlur = EditVideoActivity.getViewModel(this.activity).copyTextFormat();
        // Only the IMAGE type with a non-null bitmap gets a saved file; other types keep whatever
        // imagePath they already had.
        if (backgroundBlur.type == BackgroundType.IMAGE) {
            Bitmap bitmap = backgroundBlur.bitmap;
            if (bitmap != null) {
                String imageBlurPath = StorageManager.instance.saveStickerBitmap(bitmap);
                backgroundBlur.imagePath = imageBlurPath;
            }
        }
        // the bitmap itself is not passed on, only its saved path
        backgroundBlur.bitmap = null;
        // Put into the bundle only after the bitmap field has been cleared.
        bundle.putParcelable("itemBackgroundBlur", backgroundBlur);
        // The whole bundle travels as one extra, with a separate int "action" extra beside it.
        intent.putExtra("key_bundle", bundle);
        intent.putExtra("action", 1003);
        ExportLaunch onRun = new ExportLaunch(intent, null);
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        // Hiding the progress bar and starting an activity touch the UI, so that last step runs in
        // its own launch on the main dispatcher.
        ViewUtils.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, null, new IoCoroutine(onRun, null), 3, null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        // Builds a fresh instance tied to the given completion and runs its body directly,
        // returning Unit.
        PrepareExportCoroutine coroutine = new PrepareExportCoroutine(this.activity, this.videoQuality, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Final main-thread step of the export: hides the progress bar, sets zero enter and exit
    // animations and starts the prepared intent.
    @DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity$prepareForExport$1$2", f = "EditVideoActivity.kt", l = {}, m = "invokeSuspend")
    final class ExportLaunch extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
        final Intent intent;

        ExportLaunch(Intent intent, Continuation continuation) {
            super(1, continuation);
            this.intent = intent;
        }

        @Override
        public final Object invoke(Continuation<? super Unit> completion) {
            Unit unit = Unit.INSTANCE;
            PrepareExportCoroutine outer = PrepareExportCoroutine.this;
            Intent intent = this.intent;
            completion.getContext();
            ResultKt.throwOnFailure(unit);
            outer.activity.hideProgressBar();
            outer.activity.overridePendingTransition(0, 0);
            outer.activity.startActivity(intent);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            EditVideoActivity editVideoActivity = PrepareExportCoroutine.this.activity;
            editVideoActivity.hideProgressBar();
            editVideoActivity.overridePendingTransition(0, 0);
            editVideoActivity.startActivity(this.intent);
            return Unit.INSTANCE;
        }
    }
}
