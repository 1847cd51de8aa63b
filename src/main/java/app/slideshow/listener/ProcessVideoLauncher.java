/*
 * Runs on a background thread to gather everything the export screen needs and open
 * ProcessVideoActivity. run first posts a task that draws each sticker view into a bitmap on the
 * UI thread, and waits for it to finish. Each bitmap is then saved through StorageManager. Image
 * data, music volume, effects, splits, songs, transitions and the current filter are packed from
 * the view model and audio controller into one bundle. Last, on the UI thread, the progress dialog
 * is dismissed and the activity is started.
 */
package app.slideshow.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.data.StickerForRenderData;
import app.media.StorageManager;
import app.editor.model.EffectData;
import app.editor.model.SplitData;
import app.editor.model.StickerInfo;
import app.slideshow.render.frame.ImageTransitionData;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessVideoLauncher implements Runnable {

    public final ImageSlideShowActivity activity;
    /**
     * QualityChoiceHandler only passes values of 1 or more.
     */
    public final int videoQuality;

    public ProcessVideoLauncher(ImageSlideShowActivity activity, int videoQuality) {
        this.activity = activity;
        this.videoQuality = videoQuality;
    }

    @Override
    public final void run() {
        ArrayList stickerlist = new ArrayList();
        // Views are measured and drawn on the UI thread; only the bitmaps are saved here.
        final ArrayList<Pair<Pair, Bitmap>> drawn = new ArrayList<>();
        // Each bitmap is the size of the whole sticker container, and each view is found by the id
        // stored in its StickerInfo.
        FutureTask<Void> drawTask = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
                for (Pair pair : ImageSlideShowActivity.getViewModel(activity).stickers) {
                    Bitmap bitmap = Bitmap.createBitmap(((FrameLayout) activity._$_findCachedViewById(R.id.stickerContainer)).getWidth(), ((FrameLayout) activity._$_findCachedViewById(R.id.stickerContainer)).getHeight(), Bitmap.Config.ARGB_8888);
                    View view = activity.findViewById(((StickerInfo) pair.getFirst()).id);
                    view.draw(new Canvas(bitmap));
                    drawn.add(new Pair<>(pair, bitmap));
                }
            }
        }, null);
        // get() blocks this thread until the UI thread has finished drawing. An interrupt restores
        // the thread's flag before rethrowing, and a drawing failure is rethrown with its original
        // cause.
        activity.runOnUiThread(drawTask);
        try {
            drawTask.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        }
        for (Pair<Pair, Bitmap> sticker : drawn) {
            Pair pair = sticker.getFirst();
            Bitmap bitmap = sticker.getSecond();
            StorageManager storageManager = StorageManager.instance;
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            // The saved bitmap's result is paired with the sticker's start and end times, cast to
            // int.
            StickerForRenderData stickerForRenderData = new StickerForRenderData(storageManager.saveStickerBitmap(bitmap), (int) ((StickerInfo) pair.getFirst()).startTime, (int) ((StickerInfo) pair.getFirst()).endTime);
            stickerlist.add(stickerForRenderData);
        }

        ArrayList<ImageTransitionData> listImageData = ImageSlideShowActivity.getViewModel(activity).getSlideDataContainer().imageDataList;

        float musicVolume = activity.getAudioController().getVolume();

        ArrayList<EffectData> listEffect = ImageSlideShowActivity.getViewModel(activity).effectListData.getValue();

        // A LiveData that has no value yet returns null, so an empty list is sent instead and the
        // effect entry is never null.
        if (listEffect == null) {
            listEffect = new ArrayList<>();
        }

        ArrayList<SplitData> listSplit = ImageSlideShowActivity.getViewModel(activity).splitListData.getValue();

        // Same null fallback for splits.
        if (listSplit == null) {
            listSplit = new ArrayList<>();
        }

        Intent intent2 = new Intent(activity, ProcessVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("stickerDataList", stickerlist);
        bundle.putParcelableArrayList("imageDataList", listImageData);
        bundle.putParcelable("sampleVideoData", activity.project);
        bundle.putParcelableArrayList("listSong", activity.getAudioController().getSongs());
        bundle.putParcelableArrayList("effectList", listEffect);
        bundle.putParcelableArrayList("splitList", listSplit);
        bundle.putFloat("musicVolume", musicVolume);
        bundle.putInt("videoQuality", this.videoQuality);
        bundle.putParcelableArrayList("gsTransition", ImageSlideShowActivity.getViewModel(activity).transitionList);
        bundle.putParcelable("filterDataModel", ImageSlideShowActivity.getViewModel(activity).currentItem);
        intent2.putExtra("key_bundle", bundle);
        intent2.putExtra("action", 1001);

        // Dismisses the dialog shown by QualityChoiceHandler and starts the next screen on the UI
        // thread, passing 0, 0 to overridePendingTransition first.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.dismissProgressDialog();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(intent2);
            }
        });
    }
}
