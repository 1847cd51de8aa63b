/*
 * Turns parallel lists of picture paths, delays and transition times into slides, answers timeline
 * queries by summing slide durations from the start, and builds frames from the two laid-out
 * pictures it holds. frameAt decodes and lays out pictures only when the slide under the position
 * differs from currentIndex or forceReload is set, and otherwise reuses them or takes a pair a
 * caller handed over in fromFrame and toFrame. frameImageOf installs pictures prepared elsewhere
 * instead. applyFilter and setSplitType change shared state that the next frame picks up. Many
 * public methods simply forward to one of these under other names.
 */
package app.slideshow.render.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import java.io.InputStream;
import java.util.ArrayList;

import app.data.FilterData;
import app.data.FrameData;
import app.editor.model.FilterItem2;
import app.media.BitmapUtils;
import app.media.FilterType;
import app.ui.adapter.SplitType;

/**
 * The timeline of a template slideshow. Slide i shows picture i for delayTimeList[i] ms and then
 * turns into picture i + 1 with its transition over transitionTimeList[i] ms (the last slide turns
 * into itself). It keeps the two pictures of the slide in hand, laid out by the split type, and the
 * lookup table of the filter, and builds the frames the GL view and the export draw.
 */
public final class SlideDataContainer {
    /** Side of the square frame the pictures are laid out on. */
    public static final int FRAME_SIZE = 720;

    /**
     * The list given to the constructor, not a copy, so changes to it appear at the next
     * rebuildTimeline.
     */
    public final ArrayList<String> imageList;
    public ArrayList<Integer> delayTimeList = new ArrayList<>();
    public ArrayList<Integer> transitionTimeList = new ArrayList<>();
    public final ArrayList<ImageTransitionData> slideList = new ArrayList<>();
    // The same list under the names the preview code reads it by.
    public final ArrayList<ImageTransitionData> imageSlideList = slideList;
    public final ArrayList<ImageTransitionData> mImageSlideDataList = slideList;
    public final ArrayList<ImageTransitionData> imageSlideDataList = slideList;
    public final ArrayList<ImageTransitionData> imageDataList = slideList;
    /** The slide whose pictures are in mCurrentBitmap and mNextBitmap, and its length. */
    public int currentIndex = -1;
    public long duration;
    /** The slide at the position last asked for, and the slideId of the slide last loaded. */
    public int currentSlideIndex = -1;
    public long currentSlideId = -1;
    /** Set when the pictures must be laid out again although the slide is the same. */
    public boolean forceReload;
    public SplitType splitType = SplitType.DEFAULT;
    public FilterItem2 filterItem = new FilterItem2(new FilterData(FilterType.DEFAULT, "DEFAULT"), 0f);
    public Bitmap mCurrentBitmap;
    public Bitmap mNextBitmap;
    /**
     * Decoded at construction, so building a container needs the application context and the
     * DEFAULT table asset, or loadLut throws.
     */
    public Bitmap mFilterBitmap = loadLut(FilterType.DEFAULT);
    /**
     * Pictures of slide currentIndex that a caller loaded itself (the rewind to the first slide);
     * the next frame takes them over.
     */
    public Bitmap fromFrame;
    public Bitmap toFrame;
    /** The filter's strength, kept equal to filterItem.intensity by applyFilter. */
    public final FilterParams mTransitionParams = new FilterParams();

    public static final class FilterParams {
        public float value;
    }

    public SlideDataContainer(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    /** Builds the slides from the pictures and the two time lists. */
    public final void rebuildTimeline() {
        slideList.clear();
        // Only as many slides as the shortest list allows: 4 pictures, 3 delays and 4 transition
        // times give 3 slides.
        int count = Math.min(imageList.size(), Math.min(delayTimeList.size(), transitionTimeList.size()));
        for (int i = 0; i < count; i++) {
            String next = imageList.get(i + 1 < count ? i + 1 : i);
            // A slide lasts its delay plus its transition, e.g. 2000 + 500 = 2500 ms.
            ImageTransitionData slide = new ImageTransitionData(delayTimeList.get(i) + transitionTimeList.get(i), imageList.get(i), next);
            slide.slideId = i;
            slideList.add(slide);
        }
        // On a non-empty timeline no slide index is -1, so the next frameAt loads the pictures of
        // whichever slide it lands on.
        currentIndex = -1;
    }

    public final void prepareTimeline() {
        rebuildTimeline();
    }

    public final int getTotalDuration() {
        // Sums every slide: durations 2500 and 3000 give 5500 ms.
        return slideStart(slideList.size());
    }

    public final int totalDuration() {
        return getTotalDuration();
    }

    public final int getDuration() {
        return getTotalDuration();
    }

    /** Start time of slide index on the timeline. */
    public final int slideStart(int index) {
        int start = 0;
        // An index past the end stops at the slide count, and an index of 0 or less gives 0.
        for (int i = 0; i < index && i < slideList.size(); i++) {
            start += (int) slideList.get(i).duration;
        }
        return start;
    }

    public final int getItemIndex(int index) {
        return slideStart(index);
    }

    /** The slide shown at the time; times past the end give the last slide. */
    public final int slideIndexAt(int time) {
        int start = 0;
        for (int i = 0; i < slideList.size(); i++) {
            start += (int) slideList.get(i).duration;
            // The strict comparison puts a slide's end time into the next slide: with durations
            // 2500 and 3000, time 2500 gives slide 1. An empty timeline falls through to -1.
            if (time < start) {
                return i;
            }
        }
        return slideList.size() - 1;
    }

    public final int getSlideIndex(int time) {
        return slideIndexAt(time);
    }

    public final int indexOfPosition(int time) {
        return slideIndexAt(time);
    }

    /** How far the slide's transition has gone at the time: 0 while the picture shows, then up to 1. */
    public final float getProgress(int time) {
        int index = slideIndexAt(time);
        // Catches the -1 of an empty timeline.
        if (index < 0 || index >= delayTimeList.size()) {
            return 0f;
        }
        // Worked example: slide 1 starts at 2500 with a delay of 2000 and a transition of 1000, so
        // time 5000 gives local 500 and progress 0.5.
        int local = time - slideStart(index) - delayTimeList.get(index);
        int transitionTime = transitionTimeList.get(index);
        // Still in the delay part, or a zero-length transition, which also avoids dividing by
        // zero.
        if (local <= 0 || transitionTime <= 0) {
            return 0f;
        }
        // The clamp holds progress at 1 for times past the end of the timeline, which slideIndexAt
        // maps to the last slide.
        return Math.min(1f, local / (float) transitionTime);
    }

    public final float transitionProgressAt(int time) {
        return getProgress(time);
    }

    public final float getSlideProgress(int time) {
        return getProgress(time);
    }

    public final void applyFilter(FilterItem2 filterItem) {
        // The table is decoded only when the lookup type changes. A change of intensity alone
        // keeps the current bitmap.
        if (filterItem.filterData.lookupType != this.filterItem.filterData.lookupType) {
            mFilterBitmap = loadLut(filterItem.filterData.lookupType);
        }
        this.filterItem = filterItem;
        mTransitionParams.value = filterItem.intensity;
    }

    public final void setFilter(FilterItem2 filterItem) {
        applyFilter(filterItem);
    }

    /** Takes the filter item again after its intensity changed. */
    public final void updateItem(FilterItem2 filterItem) {
        applyFilter(filterItem);
    }

    public final FilterItem2 getCurrentFilter() {
        return filterItem;
    }

    public final void setSplitType(SplitType splitType) {
        if (this.splitType != splitType) {
            this.splitType = splitType;
            // Choosing the type already set does nothing. A new type makes the next frameAt lay
            // out the current slide again.
            forceReload = true;
        }
    }

    public final void applySplitType(SplitType splitType) {
        setSplitType(splitType);
    }

    /** The lookup table image of a filter, from assets/lut. */
    public static Bitmap loadLut(FilterType type) {
        try {
            // Reads lut/<enum name>.jpg. Any failure, including a missing asset, becomes an
            // IllegalStateException.
            InputStream inputStream = VideoMakerApplication.getAppContext().getAssets().open("lut/" + type.name() + ".jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (Exception e) {
            throw new IllegalStateException("No lookup table for " + type, e);
        }
    }

    /** The picture fitted into the square frame on black; a new bitmap on each call. */
    public final Bitmap loadBitmap(String path) {
        return loadTransitionBitmap(path, SplitType.DEFAULT);
    }

    public final Bitmap loadFrame(String path) {
        return loadBitmap(path);
    }

    /** The picture laid out on the square frame as the split type says. */
    public final Bitmap loadTransitionBitmap(String path, SplitType split) {
        Bitmap image = BitmapUtils.INSTANCE.loadBitmapFile(path);
        Bitmap frame = Bitmap.createBitmap(FRAME_SIZE, FRAME_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        int size = FRAME_SIZE;
        switch (split) {
            case FUZZY: {
                // A blurred copy fills the frame and the whole picture sits on it.
                Bitmap small = Bitmap.createScaledBitmap(image, 64, 64, true);
                Bitmap blurred = BitmapUtils.INSTANCE.boxBlur(small, 4);
                canvas.drawBitmap(blurred, null, new Rect(0, 0, size, size), null);
                drawFit(canvas, image, new Rect(0, 0, size, size));
                break;
            }
            case MIXED: {
                // One large cell on top and two small ones under it.
                int top = size * 2 / 3;
                drawCover(canvas, image, new Rect(0, 0, size, top));
                drawCover(canvas, image, new Rect(0, top, size / 2, size));
                drawCover(canvas, image, new Rect(size / 2, top, size, size));
                break;
            }
            case TWO:
                // Columns come before rows: TWO gives two 360 x 720 cells side by side, and SIX
                // gives 240 x 360 cells.
                drawGrid(canvas, image, 2, 1);
                break;
            case THREE:
                drawGrid(canvas, image, 3, 1);
                break;
            case FOUR:
                drawGrid(canvas, image, 2, 2);
                break;
            case SIX:
                drawGrid(canvas, image, 3, 2);
                break;
            case NINE:
                drawGrid(canvas, image, 3, 3);
                break;
            default:
                drawFit(canvas, image, new Rect(0, 0, size, size));
                break;
        }
        // The decoded source is recycled once drawn, so each call decodes the file again and only
        // the returned frame stays usable.
        image.recycle();
        return frame;
    }

    private static void drawGrid(Canvas canvas, Bitmap image, int columns, int rows) {
        int size = FRAME_SIZE;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                // Multiplying before dividing keeps cells edge to edge with no gap at 720: three
                // columns start at 0, 240 and 480.
                drawCover(canvas, image, new Rect(column * size / columns, row * size / rows,
                        (column + 1) * size / columns, (row + 1) * size / rows));
            }
        }
    }

    /** The whole picture, as large as fits, centred in dst. */
    private static void drawFit(Canvas canvas, Bitmap image, Rect dst) {
        // Fit uses the smaller scale: 1080 x 1920 in 720 x 720 gives 0.375, a 405 x 720 picture at
        // left 157.
        float scale = Math.min(dst.width() / (float) image.getWidth(), dst.height() / (float) image.getHeight());
        int width = Math.round(image.getWidth() * scale);
        int height = Math.round(image.getHeight() * scale);
        int left = dst.left + (dst.width() - width) / 2;
        int top = dst.top + (dst.height() - height) / 2;
        canvas.drawBitmap(image, null, new Rect(left, top, left + width, top + height), null);
    }

    /** The middle of the picture filling dst, cut to dst's shape. */
    private static void drawCover(Canvas canvas, Bitmap image, Rect dst) {
        // Cover uses the larger scale and crops the source instead: 1080 x 1920 in a 360 x 720
        // cell gives 0.375 and a 960 x 1920 source rectangle starting at left 60.
        float scale = Math.max(dst.width() / (float) image.getWidth(), dst.height() / (float) image.getHeight());
        int width = Math.round(dst.width() / scale);
        int height = Math.round(dst.height() / scale);
        int left = (image.getWidth() - width) / 2;
        int top = (image.getHeight() - height) / 2;
        canvas.drawBitmap(image, new Rect(left, top, left + width, top + height), dst, null);
    }

    /** Lays out both pictures of the slide and makes it the current one. */
    public final void loadSlide(ImageTransitionData slide) {
        mCurrentBitmap = loadTransitionBitmap(slide.fromImagePath, splitType);
        mNextBitmap = loadTransitionBitmap(slide.toImagePath, splitType);
        duration = slide.duration;
        // indexOf gives -1 for a slide not in slideList, so the next frameAt loads again.
        currentIndex = slideList.indexOf(slide);
        currentSlideId = slide.slideId;
    }

    /** The frame at the position; the slide's pictures are laid out again when the slide changed. */
    public final FrameImage frameAt(int position) {
        int index = slideIndexAt(position);
        currentSlideIndex = index;
        // Moving within the same slide keeps the laid-out pictures. A new slide, or a pending
        // forceReload, decodes both again.
        boolean reload = forceReload || index != currentIndex;
        if (reload) {
            forceReload = false;
            loadSlide(slideList.get(index));
        } else if (fromFrame != null) {
            mCurrentBitmap = fromFrame;
            mNextBitmap = toFrame;
            // Reported as a reload because the frame now carries different pictures.
            reload = true;
        }
        // Cleared on every path, so a handed-over pair is used at most once and is dropped after a
        // slide change.
        fromFrame = null;
        toFrame = null;
        return new FrameImage(frame(position), reload);
    }

    public final FrameImage getFrame(int position) {
        return frameAt(position);
    }

    public final FrameInfo getSlideAt(int position) {
        return frameAt(position).imageSlideFrame;
    }

    /** The frame of pictures loaded ahead of time for the frame's time. */
    public final FrameImage frameImageOf(FrameData frameData) {
        // The pictures and split type come from frameData as they are, without layout, and
        // forceReload is cleared, so a following frameAt on the same slide keeps them.
        currentIndex = slideIndexAt(frameData.time);
        currentSlideIndex = currentIndex;
        currentSlideId = slideList.get(currentIndex).slideId;
        mCurrentBitmap = frameData.fromBitmap;
        mNextBitmap = frameData.toBitmap;
        fromFrame = null;
        toFrame = null;
        duration = slideList.get(currentIndex).duration;
        splitType = frameData.splitType;
        forceReload = false;
        // Always reported as a reload, since the pictures were replaced.
        return new FrameImage(frame(frameData.time), true);
    }

    public final FrameImage applyFrame(FrameData frameData) {
        return frameImageOf(frameData);
    }

    private FrameInfo frame(int position) {
        // The frame's slideId is currentIndex. For slides built by rebuildTimeline this equals
        // slide.slideId, which is set to i.
        FrameInfo frameInfo = new FrameInfo(mCurrentBitmap, mNextBitmap, mFilterBitmap, filterItem.intensity, getProgress(position), currentIndex);
        frameInfo.frameTime = position;
        frameInfo.time = position;
        return frameInfo;
    }
}
