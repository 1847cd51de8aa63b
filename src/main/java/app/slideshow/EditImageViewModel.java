package app.slideshow;

import android.graphics.Bitmap;
import android.view.View;

import app.editor.model.BrushItem;
import app.editor.model.CropRatio;
import app.editor.model.DrawSettings;
import app.editor.model.FilterData;
import app.editor.model.FilterItem;
import app.editor.model.StickerInfo;
import app.ui.sticker.TextStickerView;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the image editor's state; each LiveData pairs with a plain field or list that callers keep
 * in step with it.
 */
public final class EditImageViewModel extends r1.q.a0 {
    public boolean isFlipped;
    public boolean isLocked;
    public boolean isMirrored;
    public boolean isBackgroundSet;
    public Bitmap previewBitmap;
    public String overlayText = "";

    public FilterData defaultFilter = new FilterData("DEFAULT", null, true, 1.0f);
    /**
     * Derived from defaultFilter through the copy helper, so changing currentFilter leaves the
     * default untouched.
     */
    public FilterData currentFilter = FilterData.copyWithDefaults(defaultFilter, null, null, false, 0f, 15);

    public CropRatio defaultCropRatio = new CropRatio(100, 100, "Square", com.lorvevex.photovideomaker.R.drawable.ic_ratio_square_instagram, false, 16);
    /**
     * Starts as the same instance as defaultCropRatio; a reset assigns the default object back
     * instead of copying it.
     */
    public CropRatio cropRatio = defaultCropRatio;
    public FilterItem.FilterType[] filterTypes = FilterItem.FilterType.values();
    public s1.a.a.c.a backgroundSettings = new s1.a.a.c.a(null, 0, null, null, null, null, 63);
    /**
     * A second, separate instance, so a backup can be held apart from the live background
     * settings.
     */
    public s1.a.a.c.a backgroundSettingsBackup = new s1.a.a.c.a(null, 0, null, null, null, null, 63);
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public DrawSettings drawSettings = new DrawSettings(0, 0, 0, null, 0.0f, 31);

    public r1.q.r<EditImageViewModel.FitMode> fitModeLiveData = new r1.q.r<>();
    public final r1.q.r<Boolean> lockedLiveData = new r1.q.r<>();
    public r1.q.r<Boolean> flippedLiveData = new r1.q.r<>();
    public r1.q.r<FilterData> filterLiveData = new r1.q.r<>();
    public r1.q.r<CropRatio> cropRatioLiveData = new r1.q.r<>();
    public r1.q.r<Boolean> mirroredLiveData = new r1.q.r<>();
    public r1.q.r<Boolean> backgroundSetLiveData = new r1.q.r<>();
    public r1.q.r<Boolean> toggleLiveData = new r1.q.r<>();
    public r1.q.r<CropRatio> defaultCropLiveData = new r1.q.r<>();
    public final r1.q.r<s1.a.a.c.a> backgroundLiveData = new r1.q.r<>();
    public final r1.q.r<Float> scaleLiveData = new r1.q.r<>();
    public final r1.q.r<Boolean> busyLiveData = new r1.q.r<>();
    public final r1.q.r<Boolean> savingLiveData = new r1.q.r<>();
    public final r1.q.r<FilterItem> filterItemLiveData = new r1.q.r<>();
    public final r1.q.r<Pair<w1.a.a.a.a.f.c0, Integer>> imageFilterLiveData = new r1.q.r<>();
    public ArrayList<Pair<StickerInfo, Bitmap>> frameItems = new ArrayList<>();
    public ArrayList<Pair<StickerInfo, Bitmap>> imageItems = new ArrayList<>();
    public final r1.q.r<Pair<StickerInfo, Bitmap>> newImageItemLiveData = new r1.q.r<>();
    public final r1.q.r<TextStickerView> stickerViewLiveData;
    public final r1.q.r<Pair<Integer, Boolean>> indexLiveData;
    public final r1.q.r<Integer> selectedIndexLiveData;
    public final r1.q.r<Pair<StickerInfo, Bitmap>> imageItemLiveData;
    public final r1.q.r<Integer[]> sizesLiveData;
    public final r1.q.r<Boolean> readyLiveData;
    public final r1.q.r<BrushItem> brushLiveData;
    public final r1.q.r<Integer> sizeLiveData;
    public final r1.q.r<Integer> offsetLiveData;
    public final r1.q.r<Integer> rotationLiveData;
    public final r1.q.r<Boolean> loadingLiveData;

    public EditImageViewModel() {
        // This LiveData is built and dropped at once; nothing keeps it.
        new r1.q.r();
        this.stickerViewLiveData = new r1.q.r<>();
        this.indexLiveData = new r1.q.r<>();
        this.selectedIndexLiveData = new r1.q.r<>();
        this.imageItemLiveData = new r1.q.r<>();
        this.sizesLiveData = new r1.q.r<>();
        this.readyLiveData = new r1.q.r<>();
        this.brushLiveData = new r1.q.r<>();
        this.sizeLiveData = new r1.q.r<>();
        this.offsetLiveData = new r1.q.r<>();
        this.rotationLiveData = new r1.q.r<>();
        this.loadingLiveData = new r1.q.r<>();
        // FULL is the starting fit mode, so observers get a value as soon as they subscribe.
        this.fitModeLiveData.j(EditImageViewModel.FitMode.FULL);
    }

    /**
     * Every added bitmap gets a new view id, so a later lookup by id finds this item and no other.
     * The item is stored before it is posted, so an observer that reads imageItems already sees
     * it.
     */
    public static final void addBitmapItem(EditImageViewModel editImageViewModel, String str, Bitmap bitmap) {
        int generateViewId = View.generateViewId();
        StickerInfo stickerInfo = new StickerInfo(generateViewId, str, 0L, 0L, null, false, null, 100, 100, 0, 624);
        Pair<StickerInfo, Bitmap> data = new Pair<>(stickerInfo, bitmap);
        editImageViewModel.imageItems.add(data);
        editImageViewModel.newImageItemLiveData.j(data);
    }

    public final void setBackgroundType(s1.a.a.d.a newType) {
        Intrinsics.checkNotNullParameter(newType, "newType");
        backgroundSettings.b(newType);
        int ordinal = newType.ordinal();
        // The first background type carries no image.
        if (ordinal == 0) {
            backgroundSettings.p = null;
        }
    }

    /** Copies every image item, with its own matrix, into the frame list. */
    public final void rebuildFrames() {
        // The list is rebuilt from scratch each time, so items removed from imageItems also leave
        // frameItems.
        this.frameItems.clear();
        for (Pair<StickerInfo, Bitmap> pair : this.imageItems) {
            StickerInfo source = pair.getFirst();
            // A cloned matrix keeps later edits to a frame from changing the source sticker's
            // saved matrix.
            float[] fArr = source.saveMatrix.clone();
            StickerInfo stickerInfo = StickerInfo.copyWithDefaults(source, 0, null, 0L, 0L, fArr, false, null, 0, 0, 0, 1007);
            Pair<StickerInfo, Bitmap> data = new Pair<>(stickerInfo, pair.getSecond());

            this.frameItems.add(data);
        }
    }

    public static enum FitMode {

        FULL,

        FIT,

        LEFT,

        RIGHT;
    }
}
