/*
 * Holds the single-image editor's state: filter, crop ratio, blur, background, draw settings, flip
 * and mirror flags, and two lists of sticker items paired with their bitmaps. Views observe this
 * state through many LiveData channels. Image stickers enter imageItems through addBitmapItem.
 * Text stickers enter through addTextSticker, which runs CaptureCallable on an IO thread and hands
 * its result to ImageObserver. rebuildFrames snapshots imageItems into frameItems with cloned
 * matrices. Several saved fields (filter, ratio, blur, background) keep a second value beside the
 * current one, and saveBitmap writes the final picture as a PNG.
 */
package app.slideshow;

import android.graphics.Bitmap;
import android.view.View;

import app.editor.model.BrushItem;
import app.editor.model.CropRatio;
import app.editor.model.DrawSettings;
import app.editor.model.FilterData;
import app.editor.model.FilterItem;
import app.editor.model.StickerInfo;
import app.media.StorageManager;
import app.ui.sticker.TextStickerView;
import app.video.settings.BackgroundSettings;
import app.video.types.BackgroundType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class EditImageViewModel extends androidx.lifecycle.ViewModel {
    public boolean isFlipped;
    public boolean isLocked;
    public boolean isMirrored;
    public boolean isBackgroundSet;
    public Bitmap previewBitmap;
    public String overlayText = "";

    public FilterData defaultFilter = new FilterData("DEFAULT", null, true, 1.0f);
    /**
     * Starts as a copy of defaultFilter made by copyWithDefaults. savedFilter is initialised from
     * this field further down, and field initialisers run in order, so that order matters.
     */
    public FilterData currentFilter = FilterData.copyWithDefaults(defaultFilter, null, null, false, 0f, 15);

    public CropRatio defaultCropRatio = new CropRatio(100, 100, "Square", com.lorvevex.photovideomaker.R.drawable.ic_ratio_square_instagram, false, 16);
    /**
     * Starts as the very same CropRatio object as defaultCropRatio; reset points it back there.
     */
    public CropRatio ratio = defaultCropRatio;
    public FilterItem.FilterType[] filterTypes = FilterItem.FilterType.values();
    /**
     * backgroundSettings is the working copy. savedBackground is a separate instance built the
     * same way, so changing one never touches the other.
     */
    public BackgroundSettings backgroundSettings = new BackgroundSettings(null, 0, null, null, null, null, 63);
    public BackgroundSettings savedBackground = new BackgroundSettings(null, 0, null, null, null, null, 63);
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public DrawSettings drawSettings = new DrawSettings(0, 0, 0, null, 0.0f, 31);

    public androidx.lifecycle.MutableLiveData<EditImageViewModel.FitMode> canvasLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> flipVerticalLiveData = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Boolean> flipHorizontalLiveData = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<FilterData> filterLiveData = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<CropRatio> cropRatioLiveData = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Boolean> mirroredLiveData = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Boolean> backgroundSetLiveData = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Boolean> toggleLiveData = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<CropRatio> defaultCropLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<BackgroundSettings> backgroundLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Float> blurLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> busyLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> savingLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<FilterItem> adjustFilterLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Pair<jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter, Integer>> adjustLiveData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Each item pairs a StickerInfo, matched by its id, with the bitmap drawn for it. imageItems
     * is the live list, and frameItems is rebuilt from it on demand.
     */
    public ArrayList<Pair<StickerInfo, Bitmap>> frameItems = new ArrayList<>();
    public ArrayList<Pair<StickerInfo, Bitmap>> imageItems = new ArrayList<>();
    public final androidx.lifecycle.MutableLiveData<Pair<StickerInfo, Bitmap>> stickerLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<TextStickerView> stickerViewLiveData;
    public final androidx.lifecycle.MutableLiveData<Pair<Integer, Boolean>> indexLiveData;
    public final androidx.lifecycle.MutableLiveData<Integer> selectedIndexLiveData;
    public final androidx.lifecycle.MutableLiveData<Pair<StickerInfo, Bitmap>> imageItemLiveData;
    public final androidx.lifecycle.MutableLiveData<Integer[]> sizesLiveData;
    public final androidx.lifecycle.MutableLiveData<Boolean> readyLiveData;
    public final androidx.lifecycle.MutableLiveData<BrushItem> brushLiveData;
    public final androidx.lifecycle.MutableLiveData<Integer> sizeLiveData;
    public final androidx.lifecycle.MutableLiveData<Integer> offsetLiveData;
    public final androidx.lifecycle.MutableLiveData<Integer> rotationLiveData;
    public final androidx.lifecycle.MutableLiveData<Boolean> isLoading;

    /** The path of the picture being edited, from the picker. */
    public String currentPathImage = "";
    /**
     * Taken at field initialisation, so it is the same object as currentFilter until either field
     * is reassigned.
     */
    public FilterData savedFilter = currentFilter;
    public CropRatio savedRatio = ratio;
    /** 1 leaves the picture sharp; lower values blur it more. */
    public float blurValue = 1.0f;
    /**
     * Starts equal to blurValue, at 1, meaning no blur.
     */
    public float savedBlurValue = 1.0f;
    /** A tool panel closes keeping its changes (applyEvent) or asks to drop them (cancelEvent). */
    public final androidx.lifecycle.MutableLiveData<Boolean> applyEvent = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> cancelEvent = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> drawLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> cropLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<CropRatio> ratioLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> opacityVisibleLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<String> messageLiveData = new androidx.lifecycle.MutableLiveData<>();

    public EditImageViewModel() {
        new androidx.lifecycle.MutableLiveData();
        this.stickerViewLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.indexLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.selectedIndexLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.imageItemLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.sizesLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.readyLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.brushLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.sizeLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.offsetLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.rotationLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.isLoading = new androidx.lifecycle.MutableLiveData<>();
        // postValue hands FULL to the main thread later, so the value is not visible the moment
        // the constructor returns.
        this.canvasLiveData.postValue(EditImageViewModel.FitMode.FULL);
    }

    /**
     * Static so coroutine blocks and LoadBitmapCallback can pass the model in. Each call takes a
     * new generated view id, so adding the same path twice gives two separate items. The item is
     * appended first and posted afterwards.
     */
    public static final void addBitmapItem(EditImageViewModel editImageViewModel, String str, Bitmap bitmap) {
        int generateViewId = View.generateViewId();
        StickerInfo stickerInfo = new StickerInfo(generateViewId, str, 0L, 0L, null, false, null, 100, 100, 0, 624);
        Pair<StickerInfo, Bitmap> data = new Pair<>(stickerInfo, bitmap);
        editImageViewModel.imageItems.add(data);
        // postValue lets this run from the background coroutine in AddStickerImageLambda as well
        // as from the main thread.
        editImageViewModel.stickerLiveData.postValue(data);
    }

    public final void setBackgroundType(BackgroundType newType) {
        Intrinsics.checkNotNullParameter(newType, "newType");
        // Only the working settings change; savedBackground keeps its old type.
        backgroundSettings.type = newType;
        int ordinal = newType.ordinal();
        // The first background type carries no image.
        if (ordinal == 0) {
            backgroundSettings.bitmap = null;
        }
    }

    /** Copies every image item, with its own matrix, into the frame list. */
    public final void rebuildFrames() {
        // Clearing first means that after the call frameItems holds exactly one entry per image
        // item, and earlier frame entries are gone.
        this.frameItems.clear();
        for (Pair<StickerInfo, Bitmap> pair : this.imageItems) {
            StickerInfo source = pair.getFirst();
            // Cloning the matrix array lets later transforms of an image item leave its frame copy
            // unchanged, and the reverse.
            float[] fArr = source.saveMatrix.clone();
            StickerInfo stickerInfo = StickerInfo.copy(source, 0, null, 0L, 0L, fArr, false, null, 0, 0, 0, 1007);
            // The bitmap itself is shared between the two lists; only the sticker info and its
            // matrix are new.
            Pair<StickerInfo, Bitmap> data = new Pair<>(stickerInfo, pair.getSecond());

            this.frameItems.add(data);
        }
    }

    /**
     * Stores the text sticker with its rendered bitmap off the main thread; stickerLiveData then
     * shows it.
     */
    public final void addTextSticker(TextStickerView textStickerView) {
        // An exception thrown by the callable, such as a view with no bitmap, goes to
        // ImageObserver.onError instead of onNext, so nothing is posted for that sticker.
        Observable.fromCallable(new CaptureCallable<>(this, textStickerView, textStickerView.getTextStickerData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageObserver(this));
    }

    /**
     * Writes the edited picture as a PNG into the output folder and returns its path, or null
     * (with a message) when it cannot be written.
     */
    public final String saveBitmap(Bitmap bitmap) {
        // mkdirs reports nothing when it fails; a missing folder then makes the stream below fail,
        // and that case is handled there.
        File folder = new File(StorageManager.OUTPUT_VIDEO_PATH);
        folder.mkdirs();
        // The name uses the current time in milliseconds, giving a file such as image_<millis>.png
        // inside the output folder.
        File file = new File(folder, "image_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Any IOException from opening, writing or closing the stream posts its message and
            // makes the method return null.
            messageLiveData.postValue(e.getMessage());
            return null;
        }
        return file.getPath();
    }

    /** Puts the picture area back to the default ratio. */
    public final void reset() {
        ratio = defaultCropRatio;
        // The reset is posted through ratioLiveData only; cropRatioLiveData and
        // defaultCropLiveData are not touched.
        ratioLiveData.postValue(ratio);
    }

    /**
     * Fit mode posted through canvasLiveData; the constructor posts FULL as the starting mode.
     */
    public static enum FitMode {

        FULL,

        FIT,

        LEFT,

        RIGHT;
    }
}
