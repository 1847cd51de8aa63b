package com.lorvevex.photovideomaker.ui.process_video;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.daasuu.mp4compose.composer.Mp4Composer;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.share.ShareVideoActivity;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.core.main.ffmpeg.FfmpegCommand;
import app.data.ItemSample;
import app.data.StickerForRenderData;
import app.editor.model.EffectData;
import app.editor.model.FilterItem2;
import app.editor.model.MediaClip;
import app.editor.model.Song;
import app.editor.model.SplitData;
import app.editor.model.TransitionItem;
import app.media.StorageManager;
import app.media.model.MediaType;
import app.process_video.render.ApplyRunnable;
import app.process_video.render.CallbackInvoker;
import app.process_video.render.CollectSlideListTask;
import app.process_video.render.EncodeVideoCallable;
import app.process_video.render.EncoderListener;
import app.process_video.render.ExportAction;
import app.process_video.render.MergeVideosOwner;
import app.process_video.render.MergeVideosTask;
import app.process_video.render.RenameFileTask;
import app.process_video.render.RenderListener;
import app.process_video.render.RenderTask;
import app.process_video.render.ShowToastRunnable;
import app.slideshow.render.ClipListData;
import app.slideshow.render.frame.ImageTransitionData;
import app.ui.dialog.ConfirmDialog;
import app.video.export.ExportConfig;
import app.video.export.VideoEncoder;
import app.video.settings.BackgroundSettings;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.DialogDismissClickListener2;

/**
 * The export screen: shows "Loading NN%" while the project in "key_bundle" becomes an MP4 in the
 * output folder, then opens the share screen. "action" 1001 renders a template slideshow in one
 * go (RenderTask); 1003 renders the video editor's clips one by one (photo runs with GL through
 * EncodeVideoCallable, videos re-encoded through ExportAction), joins them with ffmpeg and lays
 * the songs under the result.
 */
public final class ProcessVideoActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public int action;
    public boolean confirmShowing;
    public int videoQuality;
    public String ratio = "1:1";
    public int outputWidth;
    public int outputHeight;
    public FilterItem2 filterModel;
    public ArrayList<StickerForRenderData> stickerList = new ArrayList<>();
    public ArrayList<TransitionItem> transitionList = new ArrayList<>();
    public ArrayList<Song> songList = new ArrayList<>();
    /** The Split tool's ranges of a template slideshow. */
    public ArrayList<SplitData> splitList = new ArrayList<>();
    /** The clips of the edited video in runs: each run is a video on its own or photos in a row. */
    public ArrayList<ArrayList<MediaClip>> slideList = new ArrayList<>();
    public BackgroundSettings backgroundBlur;
    public boolean flipVertical;
    public boolean flipHorizontal;
    /** The run being rendered, and the rendered clips of the runs before it. */
    public int slideIndex;
    public final ArrayList<String> mTempVideoSlidePathList = new ArrayList<>();
    /** Source length of the video being re-encoded, and the lengths of those already done (ms). */
    public int progressStep;
    public int pendingCount;
    public Mp4Composer exporter;
    public VideoEncoder videoRenderer;
    public ExportConfig audioMixer;
    public FfmpegCommand ffmpegTask;
    public final PublishSubject<Double> progressSubject = PublishSubject.create();
    public Bundle bundle;

    /** A run is rendered: keep its clip and go on with the next run. */
    public final Function1<String, Unit> onPathReady = path -> {
        if (!isFinishing()) {
            mTempVideoSlidePathList.add(path);
            slideIndex++;
            exportNextClip();
        }
        return Unit.INSTANCE;
    };

    /** Share of the photo run rendered so far, up to 0.9. */
    public final Function1<Float, Unit> onFloatProgress = fraction -> {
        postProgress(this, (getPrecedingDuration() + fraction * getCurrentDuration()) * 100f / getTotalDuration());
        return Unit.INSTANCE;
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_process_video;
    }

    @Override
    public void initViews() {
        action = getIntent().getIntExtra("action", 1003);
        bundle = getIntent().getBundleExtra("key_bundle");
        stickerList = bundle.getParcelableArrayList("stickerDataList");
        songList = bundle.getParcelableArrayList("listSong");
        videoQuality = bundle.getInt("videoQuality");
        transitionList = bundle.getParcelableArrayList("gsTransition");
        filterModel = bundle.getParcelable("filterDataModel");
        if (action == 1003) {
            ClipListData clipListData = bundle.getParcelable("mediaDataExport");
            slideList = clipListData.clipLists;
            ratio = bundle.getString("ratioString");
            flipVertical = bundle.getBoolean("isFlipVertical");
            flipHorizontal = bundle.getBoolean("isFlipHorizontal");
            backgroundBlur = bundle.getParcelable("itemBackgroundBlur");
            if (backgroundBlur.imagePath != null) {
                backgroundBlur.bitmap = BitmapFactory.decodeFile(backgroundBlur.imagePath);
            }
            // The short side gets the quality; both sides are even, as the H.264 encoders need.
            String[] sides = ratio.split(":");
            float width = Float.parseFloat(sides[0]);
            float height = Float.parseFloat(sides[1]);
            float scale = videoQuality / Math.min(width, height);
            outputWidth = Math.round(width * scale / 2f) * 2;
            outputHeight = Math.round(height * scale / 2f) * 2;
        }
    }

    @Override
    public void setupListeners() {
        disposables.add(progressSubject.subscribe(progress ->
                postProgress(this, (float) ((getPrecedingDuration() + progress * getCurrentDuration()) * 90 / getTotalDuration()))));
    }

    /** Storage access is granted: the export starts. */
    @Override
    public void onAdditionalSetup() {
        if (action == 1001) {
            exportSlideshow();
        } else {
            exportNextClip();
        }
    }

    private void exportSlideshow() {
        ArrayList<ImageTransitionData> imageDataList = bundle.getParcelableArrayList("imageDataList");
        ArrayList<String> imageList = new ArrayList<>();
        for (ImageTransitionData slide : imageDataList) {
            imageList.add(slide.fromImagePath);
        }
        ItemSample sample = bundle.getParcelable("sampleVideoData");
        ArrayList<EffectData> effectList = bundle.getParcelableArrayList("effectList");
        splitList = bundle.getParcelableArrayList("splitList");
        float musicVolume = bundle.getFloat("musicVolume", 1f);
        Observable.fromCallable(new RenderTask<String>(imageList, songList, stickerList, effectList, sample,
                        transitionList, musicVolume, videoQuality, imageDataList, filterModel, this))
                .subscribeOn(Schedulers.io())
                .subscribe(new EncoderListener(this));
    }

    /** Renders the run at slideIndex, or joins the clips once every run is rendered. */
    public final void exportNextClip() {
        if (slideIndex >= slideList.size()) {
            new Thread(new MergeVideosTask(new MergeVideosOwner(this))).start();
            return;
        }
        MediaClip first = slideList.get(slideIndex).get(0);
        if (first.source == MediaType.VIDEO) {
            new ExportAction(this).invoke(first, first.mediaData.filePath);
        } else {
            Observable.fromCallable(new EncodeVideoCallable<String>(this, new CollectSlideListTask(this)))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new RenderListener(this));
        }
    }

    private static long runDuration(ArrayList<MediaClip> clips) {
        if (clips.get(0).source == MediaType.VIDEO) {
            return clips.get(0).getScaledDuration();
        }
        // Photos show for their length with one second of transition between two of them.
        long duration = (clips.size() - 1) * 1000L;
        for (MediaClip clip : clips) {
            duration += clip.length;
        }
        return duration;
    }

    /** Length of the runs before the current one (ms). */
    public final long getPrecedingDuration() {
        long duration = 0;
        for (int i = 0; i < slideIndex && i < slideList.size(); i++) {
            duration += runDuration(slideList.get(i));
        }
        return duration;
    }

    public final long getCurrentDuration() {
        return slideIndex < slideList.size() ? runDuration(slideList.get(slideIndex)) : 0;
    }

    private long getTotalDuration() {
        long duration = 0;
        for (ArrayList<MediaClip> clips : slideList) {
            duration += runDuration(clips);
        }
        return Math.max(duration, 1);
    }

    /**
     * Whether the sticker shows during the clip from start to end (ms on the whole video), and
     * when it starts and ends counted from the clip's start.
     */
    public final Triple<Boolean, Long, Long> getClipRange(long start, long end, StickerForRenderData sticker) {
        boolean inClip = sticker.startOffset < end && sticker.endOffset > start;
        long stickerStart = Math.max(sticker.startOffset, start) - start;
        long stickerEnd = Math.min(sticker.endOffset, end) - start;
        return new Triple<>(inClip, stickerStart, stickerEnd);
    }

    /** Shows the progress (0 to 100) on the UI thread. */
    public static void postProgress(ProcessVideoActivity activity, float progress) {
        activity.runOnUiThread(new ApplyRunnable(activity, progress));
    }

    /** The joined video: the songs go under it, then it moves to the output folder. */
    public final void saveOutput(String path) {
        final String outputPath = StorageManager.instance.createVideoOutputPath(videoQuality);
        if (songList.isEmpty()) {
            new RenameFileTask(this, path, outputPath).invoke();
            return;
        }
        String musicPath = StorageManager.instance.createTempVideoPath();
        Function1<String, Unit> moveToOutput = withMusic -> {
            new RenameFileTask(this, withMusic, outputPath).invoke();
            return Unit.INSTANCE;
        };
        ffmpegTask = new FfmpegCommand(ExportConfig.musicCommand(path, songList, 1f, musicPath));
        ffmpegTask.execute(new CallbackInvoker(moveToOutput, musicPath));
    }

    /** The video is in the output folder: on to the share screen. */
    public final void onVideoReady(String path) {
        new ApplyRunnable(this, 100f).run();
        ShareVideoActivity.start(this, path);
        finish();
    }

    /** The export failed: says so and closes the screen. */
    public final void onExportFailed() {
        runOnUiThread(() -> {
            new ShowToastRunnable(this, getString(R.string.save_video_failed)).run();
            finish();
        });
    }

    /** Asks before stopping the export; yes stops it and closes the screen. */
    @Override
    public void onBackPressed() {
        if (confirmShowing) {
            return;
        }
        confirmShowing = true;
        ConfirmDialog dialog = new ConfirmDialog(this, null, getString(R.string.cancel_saving_video));
        dialog.setCancelable(false);
        Function0<Unit> stop = () -> {
            if (exporter != null) {
                exporter.cancel();
            }
            if (videoRenderer != null) {
                videoRenderer.stopped = true;
            }
            if (audioMixer != null) {
                audioMixer.cancelled = true;
            }
            finish();
            return Unit.INSTANCE;
        };
        dialog.getYesButton().setOnClickListener(new DialogDismissClickListener2(0, dialog, this, null, null, stop, null));
        dialog.getNoButton().setOnClickListener(new DialogDismissClickListener2(1, dialog, this, null, null, stop, null));
        dialog.show();
    }
}
