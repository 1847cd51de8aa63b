/*
 * Draws one sticker bitmap through a Matrix and lets the user drag, scale-rotate, mirror, delete
 * or edit it. onDraw derives the four transformed corners from the matrix, draws the bitmap,
 * stores its outline in bodyRegion and, while inEdit is set, draws a dashed border and four icons
 * whose hit squares it stores in the icon regions. onTouchEvent hit-tests those regions on
 * ACTION_DOWN, which sets isScaling or isTranslating for the following ACTION_MOVE events until
 * ACTION_UP or ACTION_CANCEL clears them. Regions are filled only in onDraw, so touches are tested
 * against the last drawn state.
 */
package app.ui.sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import app.editor.model.TextStickerData;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class StickerView extends AppCompatImageView {
    /**
     * The only transform of the sticker: maps bitmap pixels to view coordinates, is read by
     * onDraw, changed by touch gestures and the placement methods, and exported or restored
     * through getStickerMatrix and setStickerBitmapWithMatrix.
     */
    public final Matrix stickerMatrix = new Matrix();
    /**
     * Receives selection, delete and edit events; every call site checks it for null first, so it
     * may stay unset.
     */
    public OperationListener operationListener;
    /**
     * Screen coordinates of the last accepted drag position; each translating ACTION_MOVE moves
     * the matrix by the difference and then stores the new position.
     */
    public float lastRawX;
    public float lastRawY;
    /**
     * Set by ACTION_DOWN on the scale icon or the body and cleared only by ACTION_UP or
     * ACTION_CANCEL; these flags choose what ACTION_MOVE does, with scaling checked first.
     */
    public boolean isScaling;
    public boolean isTranslating;
    public final Paint borderPaint = new Paint();
    public final Paint fillPaint = new Paint();
    /**
     * Scratch buffer overwritten by every getMatrix* helper; getStickerMatrix returns this same
     * array, so its contents change on the next matrix read.
     */
    public final float[] matrixValues = new float[9];
    /**
     * Pivot for scale-rotate gestures, fixed at ACTION_DOWN as the midpoint between the sticker's
     * top-left corner and the touch point.
     */
    public float mMidPointX;
    public float mMidPointY;
    /**
     * Distance and angle from the pivot to the previous pointer position; each move compares
     * against them and then replaces them.
     */
    public float mDiagonalLength;
    public float mLastDegrees;
    public Bitmap bitmap;
    public Function0<Unit> deleteCallback;

    public TextStickerData textStickerData;
    public final Paint dashedBorderPaint = new Paint();
    /**
     * Given in dp here and multiplied by the display density in the constructor.
     */
    public float borderWidth = 1.0F;
    public float density = 1.0F;
    /**
     * Half the side of each icon: icons are drawn in a square of 2 * iconSize centred on a corner,
     * so 12dp gives 24dp squares.
     */
    public float iconSize = 12.0F;
    public final Paint opacityPaint = new Paint();
    public final Region scaleRegion = new Region();
    public final Region deleteRegion = new Region();
    public final Region flipRegion = new Region();
    public final Region editRegion = new Region();
    /**
     * Outline of the transformed bitmap from the last draw; a down inside it starts a drag.
     */
    public final Region bodyRegion = new Region();
    // View bounds inset by 10dp; move events outside of it are ignored
    public final Region touchRegion = new Region();
    /**
     * Shows the handles and enables scale, flip and edit touches; the delete region is tested in
     * both modes.
     */
    public boolean inEdit;
    /**
     * Paint for the bitmap itself; setAlphaBitmap changes its alpha and setPaint replaces it.
     */
    public Paint paint = new Paint();
    /**
     * Each icon bitmap is built by IconLoader on first access, which happens during the first draw
     * in edit mode, and is then reused.
     */
    public final Lazy scaleIcon;
    public final Lazy deleteIcon;
    public final Lazy flipIcon;
    public final Lazy opacityIcon;
    public final Lazy editIcon;

    public interface OperationListener {
        // Sticker body touched, or delete icon touched while not in edit mode
        void onSelected(StickerView sticker);

        void onDelete();

        // Top-left icon touched (opacity for image stickers, edit for text stickers)
        void onEdit();
    }

    private final Bitmap getScaleBitmap() {
        return (Bitmap) this.scaleIcon.getValue();
    }

    private final Bitmap getDeleteBitmap() {
        return (Bitmap) this.deleteIcon.getValue();
    }

    private final Bitmap getFlipBitmap() {
        return (Bitmap) this.flipIcon.getValue();
    }

    private final Bitmap getOpacityTextBitmap() {
        return (Bitmap) this.opacityIcon.getValue();
    }

    private final Bitmap getEditTextBitmap() {
        return (Bitmap) this.editIcon.getValue();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn and no regions change until a bitmap has been set.
        if (this.bitmap != null) {
            // touchRegion is rebuilt on every draw so it follows size changes; with density 2 the
            // margin is 20px, so a 1080x1920 view gives (20, 20, 1060, 1900).
            Region region = this.touchRegion;
            float margin = (float) 10;
            Resources resources =
                    VideoMakerApplication.getAppContext().getResources();
            int left = MathKt.roundToInt(resources.getDisplayMetrics().density * margin);
            resources =
                    VideoMakerApplication.getAppContext().getResources();
            int top = MathKt.roundToInt(resources.getDisplayMetrics().density * margin);
            float width = (float) this.getWidth();
            resources =
                    VideoMakerApplication.getAppContext().getResources();
            int right = MathKt.roundToInt(width - resources.getDisplayMetrics().density * margin);
            float height = (float) this.getHeight();
            resources =
                    VideoMakerApplication.getAppContext().getResources();
            region.set(left, top, right, MathKt.roundToInt(height - resources.getDisplayMetrics().density * margin));
            // Corners of the transformed bitmap
            float translateX = this.getMatrixTranslateX();
            float translateY = this.getMatrixTranslateY();
            // Corners use the affine matrix entries, x' = scaleX*x + skewX*y + transX and y' =
            // skewY*x + scaleY*y + transY, so top-left (0, 0) is just the translation. With scale
            // 0.5, translation (100, 200) and a 400x300 bitmap, top-right is (300, 200),
            // bottom-left (100, 350) and bottom-right (300, 350).
            float topRightX = this.getMatrixScaleX() * (float) this.bitmap.getWidth() + this.getMatrixTranslateX();
            float topRightY = this.getMatrixSkewY() * (float) this.bitmap.getWidth() + this.getMatrixTranslateY();
            float bottomLeftX = this.getMatrixSkewX() * (float) this.bitmap.getHeight() + this.getMatrixTranslateX();
            float bottomLeftY = this.getMatrixScaleY() * (float) this.bitmap.getHeight() + this.getMatrixTranslateY();
            float bottomRightX = this.getMatrixScaleX() * (float) this.bitmap.getWidth() + this.getMatrixTranslateX();
            bottomRightX = this.getMatrixSkewX() * (float) this.bitmap.getHeight() + bottomRightX;
            float bottomRightY = this.getMatrixScaleY() * (float) this.bitmap.getHeight() + this.getMatrixTranslateY();
            bottomRightY = this.getMatrixSkewY() * (float) this.bitmap.getWidth() + bottomRightY;
            canvas.save();
            canvas.drawBitmap(this.bitmap, this.stickerMatrix, this.paint);
            // This quadrilateral follows rotation and skew, so bodyRegion matches the sticker as
            // drawn rather than its axis-aligned box.
            Path scaledPath = new Path();
            Path deletePath = scaledPath;
            deletePath.moveTo(translateX, translateY);
            deletePath.lineTo(topRightX, topRightY);
            deletePath.lineTo(bottomRightX, bottomRightY);
            deletePath.lineTo(bottomLeftX, bottomLeftY);
            deletePath.lineTo(translateX, translateY);
            deletePath.close();
            this.setRegionFromPath(this.bodyRegion, scaledPath);
            // Icon regions are set only here, so after leaving edit mode they keep the last drawn
            // positions; touch handling ignores the scale, flip and edit regions outside edit mode.
            if (this.inEdit) {
                canvas.drawPath(scaledPath, this.dashedBorderPaint);
                canvas.restore();
                deletePath = new Path();
                Path scalePath = deletePath;
                // Each hit square is built at the origin with side 2 * iconSize and then offset by
                // corner minus iconSize, so it is centred on the corner: bottom-right scales,
                // top-right deletes, bottom-left flips and top-left edits.
                deletePath.addRect(0.0F, 0.0F, this.iconSize * (float) 2, this.iconSize * (float) 2, Path.Direction.CCW);
                scalePath.offset(bottomRightX - this.iconSize, bottomRightY - this.iconSize);
                this.setRegionFromPath(this.scaleRegion, scalePath);
                RectF scaleRectF = new RectF(bottomRightX - this.iconSize, bottomRightY - this.iconSize, bottomRightX + this.iconSize, bottomRightY + this.iconSize);
                // A null source rectangle draws the whole icon scaled into the destination square.
                canvas.drawBitmap(this.getScaleBitmap(), null, scaleRectF, null);
                deletePath = new Path();
                Path delPath = deletePath;
                deletePath.addRect(0.0F, 0.0F, this.iconSize * (float) 2, this.iconSize * (float) 2, Path.Direction.CCW);
                delPath.offset(topRightX - this.iconSize, topRightY - this.iconSize);
                this.setRegionFromPath(this.deleteRegion, delPath);
                RectF deleteRectF = new RectF(topRightX - this.iconSize, topRightY - this.iconSize, topRightX + this.iconSize, topRightY + this.iconSize);
                canvas.drawBitmap(this.getDeleteBitmap(), null, deleteRectF, null);
                deletePath = new Path();
                Path flipPath = deletePath;
                deletePath.addRect(0.0F, 0.0F, this.iconSize * (float) 2, this.iconSize * (float) 2, Path.Direction.CCW);
                flipPath.offset(bottomLeftX - this.iconSize, bottomLeftY - this.iconSize);
                this.setRegionFromPath(this.flipRegion, flipPath);
                RectF flipRectF = new RectF(bottomLeftX - this.iconSize, bottomLeftY - this.iconSize, bottomLeftX + this.iconSize, bottomLeftY + this.iconSize);
                canvas.drawBitmap(this.getFlipBitmap(), null, flipRectF, null);

                RectF editRectF;
                // Image stickers show the opacity icon and text stickers the edit icon, but both
                // fill editRegion, so either one leads to onEdit.
                if (this.textStickerData == null) {
                    deletePath = new Path();
                    Path textEditPath = deletePath;
                    deletePath.addRect(0.0F, 0.0F, this.iconSize * (float) 2, this.iconSize * (float) 2, Path.Direction.CCW);
                    textEditPath.offset(translateX - this.iconSize, translateY - this.iconSize);
                    this.setRegionFromPath(this.editRegion, textEditPath);
                    editRectF = new RectF(translateX - this.iconSize, translateY - this.iconSize, translateX + this.iconSize, translateY + this.iconSize);
                    canvas.drawBitmap(this.getOpacityTextBitmap(), null, editRectF, null);
                } else {
                    deletePath = new Path();
                    Path textEditPath = deletePath;
                    deletePath.addRect(0.0F, 0.0F, this.iconSize * (float) 2, this.iconSize * (float) 2, Path.Direction.CCW);
                    textEditPath.offset(translateX - this.iconSize, translateY - this.iconSize);
                    this.setRegionFromPath(this.editRegion, textEditPath);
                    editRectF = new RectF(translateX - this.iconSize, translateY - this.iconSize, translateX + this.iconSize, translateY + this.iconSize);
                    canvas.drawBitmap(this.getEditTextBitmap(), null, editRectF, null);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        } else {
            // Move events outside the inset touchRegion are dropped here; the gesture flags stay
            // set, and because lastRawX and lastRawY are not updated, the first accepted move
            // afterwards translates by the whole distance covered meanwhile.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!this.touchRegion.contains(MathKt.roundToInt(event.getX()), MathKt.roundToInt(event.getY()))) {
                    return false;
                }
            }
            if (!this.isEnabled()) {
                return false;
            } else {
                // Stays true unless the down misses every region; returning false on ACTION_DOWN
                // lets the touch go to views below, and this view then gets no further events of
                // that gesture.
                boolean handled = true;
                boolean notifyListener = false;
                // Regions are tried in a fixed order and the first hit wins where they overlap:
                // scale, delete, flip, edit, then body.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastRawX = event.getRawX();
                    this.lastRawY = event.getRawY();
                    if (this.inEdit && this.scaleRegion.contains((int)event.getX(), (int)event.getY())) {
                        this.isScaling = true;
                        float[] values = new float[9];
                        this.stickerMatrix.getValues(values);
                        // Example: translation (100, 100) and touch (300, 300) give pivot (200,
                        // 200), distance hypot(100, 100) ≈ 141.4 and angle 45 degrees.
                        float sx = this.getMatrixTranslateX();
                        float sy = this.getMatrixTranslateY();
                        float tx = event.getX();
                        float ty = event.getY();
                        int divisor = 2;
                        this.mMidPointX = (sx + tx) / (float)divisor;
                        this.mMidPointY = (sy + ty) / (float)divisor;
                        this.mDiagonalLength = (float)Math.hypot((double)(tx - this.mMidPointX), (double)(ty - this.mMidPointY));
                        this.mLastDegrees = (float)Math.toDegrees((float)Math.atan2((double)(ty - this.mMidPointY), (double)(tx - this.mMidPointX)));
                        // Returns at once, so a scale touch never calls onSelected.
                        return true;
                    } else if (this.deleteRegion.contains((int)event.getX(), (int)event.getY())) {
                        if (this.inEdit) {
                            OperationListener listener = this.operationListener;
                            if (listener != null) {
                                listener.onDelete();
                            }
                        } else {
                            notifyListener = true;
                        }
                    } else if (this.inEdit && this.flipRegion.contains((int)event.getX(), (int)event.getY())) {
                        PointF fp = new PointF();
                        float[] values = new float[9];
                        this.stickerMatrix.getValues(values);
                        // k1, k2 is the mapped top-left (0, 0) and k3, k4 the mapped bottom-right;
                        // their midpoint is the sticker centre. With scale 1, translation (100,
                        // 100) and a 200x100 bitmap the centre is (200, 150), and postScale(-1, 1)
                        // there maps x to 400 - x.
                        float k1 = values[0] * 0.0F + values[1] * 0.0F + values[2];
                        float k2 = values[3] * 0.0F + values[4] * 0.0F + values[5];
                        float k3 = values[0] * (float)this.bitmap.getWidth() + values[1] * (float)this.bitmap.getHeight() + values[2];
                        float k4 = values[3] * (float)this.bitmap.getWidth() + values[4] * (float)this.bitmap.getHeight() + values[5];
                        fp.set((k1 + k3) / 2.0F, (k2 + k4) / 2.0F);
                        // The mirror is along the screen's horizontal axis, so a rotated sticker
                        // is mirrored in view space rather than along its own width.
                        this.stickerMatrix.postScale(-1.0F, 1.0F, fp.x, fp.y);
                        this.invalidate();
                    } else if (this.inEdit && this.editRegion.contains((int)event.getX(), (int)event.getY())) {
                        OperationListener listener = this.operationListener;
                        if (listener != null) {
                            listener.onEdit();
                        }
                    } else if (this.bodyRegion.contains((int)event.getX(), (int)event.getY())) {
                        // Starts a drag from the raw position saved above and marks the sticker
                        // selected.
                        this.isTranslating = true;
                        notifyListener = true;
                    } else {
                        handled = false;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float x;
                    float y;
                    if (this.isScaling) {
                        x = event.getX();
                        y = event.getY();
                        float newDiagonalLength = (float)Math.hypot((double)(x - this.mMidPointX), (double)(y - this.mMidPointY));
                        // Scale is the ratio of new to previous distance from the fixed pivot;
                        // continuing the example, moving to (400, 400) gives distance 282.8 and
                        // scale 2, with the angle still 45 so no rotation.
                        float scale = newDiagonalLength / this.mDiagonalLength;
                        this.stickerMatrix.postScale(scale, scale, this.mMidPointX, this.mMidPointY);
                        this.mDiagonalLength = newDiagonalLength;
                        float degrees = (float)Math.toDegrees((float)Math.atan2((double)(y - this.mMidPointY), (double)(x - this.mMidPointX)));
                        // atan2 yields -180 to 180 degrees, so crossing that line gives a delta
                        // near 360 in magnitude, which still ends at the same orientation.
                        float deltaDegrees = degrees - this.mLastDegrees;
                        this.stickerMatrix.postRotate(deltaDegrees, this.mMidPointX, this.mMidPointY);
                        this.mLastDegrees = degrees;
                        this.stickerMatrix.getValues(this.matrixValues);
                        this.invalidate();
                    } else if (this.isTranslating) {
                        // Raw coordinates are used for the delta, matching the raw values saved at
                        // ACTION_DOWN.
                        x = event.getRawX();
                        y = event.getRawY();
                        float dx = x - this.lastRawX;
                        float dy = y - this.lastRawY;
                        this.stickerMatrix.postTranslate(dx, dy);
                        this.lastRawX = x;
                        this.lastRawY = y;
                        this.invalidate();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Both ACTION_UP and ACTION_CANCEL end the current gesture.
                    this.isScaling = false;
                    this.isTranslating = false;
                }

                // onSelected comes after the other handling, for body touches and for delete
                // touches outside edit mode.
                if (notifyListener) {
                    OperationListener listener = this.operationListener;
                    if (listener != null) {
                        listener.onSelected(this);
                    }
                }

                return handled;
            }
        }
    }

    /**
     * Places the sticker at a random offset; IntRange is inclusive, so offsets run from 0 to the
     * free space. When the bitmap fits both ways only a translation is added; otherwise the
     * fitting axis gets a random offset, the other 0, and postScale(0.5) about the origin then
     * halves both the bitmap and that offset. Example: viewport 1000x800 and bitmap 1200x600 give
     * tx 0 and ty in 0..200, drawn at half size at (0, ty / 2). The matrix is post-concatenated,
     * not reset.
     */
    public final void setStickerBitmapCentered(Bitmap bitmap, boolean editMode, int viewportWidth, int viewportHeight) {
        if (bitmap != null) {
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            int freeWidth = viewportWidth - bw;
            int freeHeight;
            float tx;
            float ty;
            if (freeWidth > 0 && (freeHeight = viewportHeight - bh) > 0) {
                Random.Default random = Random.Default;
                this.stickerMatrix.postTranslate(RangesKt.random(new IntRange(0, freeWidth), random),
                        RangesKt.random(new IntRange(0, freeHeight), random));
            } else {
                if (freeWidth > 0) {
                    tx = (float)RangesKt.random(new IntRange(0, freeWidth), Random.Default);
                } else {
                    tx = 0.0F;
                }

                int remainingHeight = viewportHeight - bh;
                if (remainingHeight > 0) {
                    ty = (float)RangesKt.random(new IntRange(0, remainingHeight), Random.Default);
                } else {
                    ty = 0.0F;
                }

                this.stickerMatrix.postTranslate(tx, ty);
                this.stickerMatrix.postScale(0.5F, 0.5F);
            }

            this.bitmap = bitmap;
            this.requestLayout();
            // Setting the edit flag also invalidates, so the new bitmap is drawn.
            this.setInEdit(editMode);
        }
    }

    public final void setInEdit(boolean value) {
        this.inEdit = value;
        this.invalidate();
    }


    private final float getMatrixTranslateX() {
        this.stickerMatrix.getValues(this.matrixValues);
        return this.matrixValues[2];
    }

    private final float getMatrixTranslateY() {
        this.stickerMatrix.getValues(this.matrixValues);
        return this.matrixValues[5];
    }

    private final float getMatrixScaleX() {
        this.stickerMatrix.getValues(this.matrixValues);
        return this.matrixValues[0];
    }

    private final float getMatrixScaleY() {
        this.stickerMatrix.getValues(this.matrixValues);
        return this.matrixValues[4];
    }

    private final float getMatrixSkewX() {
        this.stickerMatrix.getValues(this.matrixValues);
        return this.matrixValues[1];
    }

    private final float getMatrixSkewY() {
        this.stickerMatrix.getValues(this.matrixValues);
        return this.matrixValues[3];
    }

    /**
     * Before layout getWidth and getHeight are 0, so the Math.max bound leaves a one-value range
     * and the offset equals the bitmap size. Example: a view 1000 wide and a bitmap 300 wide give
     * x in 300..700.
     */
    public final void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            Random.Default random = Random.Default;
            // Picks an offset between the bitmap size and view size minus bitmap size. If the view
            // is narrower than twice the bitmap, the bitmap size itself is used.
            int centerX = RangesKt.random(new IntRange(bitmap.getWidth(), Math.max(bitmap.getWidth(), this.getWidth() - bitmap.getWidth())), random);
            int centerY = RangesKt.random(new IntRange(bitmap.getHeight(), Math.max(bitmap.getHeight(), this.getHeight() - bitmap.getHeight())), random);
            this.stickerMatrix.postTranslate((float) centerX, (float) centerY);
            this.bitmap = bitmap;
            this.requestLayout();
        }

    }

    /**
     * Replaces the matrix with the saved values instead of adding to them, so a state exported by
     * getStickerMatrix is restored exactly; saveMatrix needs at least 9 values.
     */
    public final void setStickerBitmapWithMatrix(Bitmap bitmap, float[] saveMatrix) {
        if (bitmap != null) {
            this.stickerMatrix.setValues(saveMatrix);
            this.bitmap = bitmap;
            this.requestLayout();
        }

    }

    /**
     * Values outside 0 to 255 are ignored and leave the current alpha unchanged.
     */
    public final void setAlphaBitmap(int alphaBitmap) {
        if (alphaBitmap >= 0 && alphaBitmap <= 255) {
            this.paint.setAlpha(alphaBitmap);
            this.requestLayout();
        }

    }

    /**
     * Each pass moves the top-left corner to 100px left of or above the bound, so one pass ends
     * the loop: maxX 1000 and translateX 1200 shift by -300 to 900. Only the upper bounds of the
     * top-left corner are checked.
     */
    public final void clampTranslateToBounds(int maxX, int maxY) {
        while (getMatrixTranslateX() >= maxX) {
            stickerMatrix.postTranslate(maxX -getMatrixTranslateX() - 100, 0);
        }
        while (getMatrixTranslateY() >= maxY) {
            stickerMatrix.postTranslate(0, maxY -getMatrixTranslateY() - 100);
        }
    }

    /**
     * Same rule against the view's own size: with width 1080, a translation of 1050 passes 980 and
     * is moved back to 980.
     */
    public final void limitTranslation() {
        if (getMatrixTranslateX() >= getWidth() - 100) {
            stickerMatrix.postTranslate(getWidth() - 100 - getMatrixTranslateX(), 0);
        }
        if (getMatrixTranslateY() >= getHeight() - 100) {
            stickerMatrix.postTranslate(0, getHeight() - 100 - getMatrixTranslateY());
        }
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context,(AttributeSet)null);
        // Index mapping follows IconLoader: 4 scale, 0 delete, 2 flip, 3 opacity, 1 edit; nothing
        // is loaded until first use.
        this.scaleIcon = LazyKt.lazy(new IconLoader(4, context));
        this.deleteIcon = LazyKt.lazy(new IconLoader(0, context));
        this.flipIcon = LazyKt.lazy(new IconLoader(2, context));
        this.opacityIcon = LazyKt.lazy(new IconLoader(3, context));
        this.editIcon = LazyKt.lazy(new IconLoader(1,context));
        new FrameLayout.LayoutParams(-1, -1);
        Resources res = context.getResources();
        // Converts the dp defaults to pixels; at density 3, iconSize 12 becomes 36 and icons are
        // 72px squares.
        this.density = res.getDisplayMetrics().density;
        this.borderWidth *= this.density;
        this.iconSize *= this.density;
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(-16777216);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(-16776961);
        this.dashedBorderPaint.setColor(Color.WHITE);
        this.dashedBorderPaint.setAntiAlias(true);
        this.dashedBorderPaint.setStyle(Paint.Style.STROKE);
        Paint borderStrokePaint = this.dashedBorderPaint;
        float density = this.density;
        // Dashes and gaps are 5dp each, scaled by density like the border width.
        float[] intervals = new float[]{5.0F * density, 5.0F * density};
        DashPathEffect effect = new DashPathEffect(intervals, 0.0F);
        borderStrokePaint.setPathEffect(effect);
        this.dashedBorderPaint.setStrokeWidth(this.borderWidth);
        this.opacityPaint.setColor(-16711936);
        this.opacityPaint.setAntiAlias(true);
        this.opacityPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Region.setPath needs a clip; the path's bounds truncated to int keep the whole shape except
     * fractional edges, e.g. a right edge at 100.7 clips at 100.
     */
    public final void setRegionFromPath(Region region, Path path) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        region.setPath(path, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
    }
    public final boolean isImageSticker() {
        return this.textStickerData == null;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final Function0<Unit> getDeleteCallback() {
        return this.deleteCallback;
    }

    public final float getMDiagonalLength() {
        return this.mDiagonalLength;
    }

    public final float getMLastDegrees() {
        return this.mLastDegrees;
    }

    public final float getMMidPointX() {
        return this.mMidPointX;
    }

    public final float getMMidPointY() {
        return this.mMidPointY;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    /**
     * Pairs with setStickerBitmapWithMatrix to save and restore a sticker; callers must copy the
     * values to keep them.
     */
    public final float[] getStickerMatrix() {
        this.stickerMatrix.getValues(this.matrixValues);
        return this.matrixValues;
    }

    public final TextStickerData getTextStickerData() {
        return this.textStickerData;
    }

    public final void setDeleteCallback(Function0<Unit> deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public final void setMDiagonalLength(float value) {
        this.mDiagonalLength = value;
    }

    public final void setMLastDegrees(float value) {
        this.mLastDegrees = value;
    }

    public final void setMMidPointX(float value) {
        this.mMidPointX = value;
    }

    public final void setMMidPointY(float value) {
        this.mMidPointY = value;
    }

    /**
     * Copies the values, so later changes to the argument do not move the sticker.
     */
    public final void setMatrix(Matrix matrix) {
        Matrix target = this.stickerMatrix;
        float[] values = new float[9];
        matrix.getValues(values);
        target.setValues(values);
        this.requestLayout();
    }

    public final void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public final void setPaint(Paint paint) {
        this.paint = paint;
    }

    /**
     * Non-null data makes isImageSticker false and switches the top-left icon to edit on the next
     * draw; this setter does not invalidate.
     */
    public final void setTextStickerData(TextStickerData textStickerData) {
        this.textStickerData = textStickerData;
    }
}
