/*
 * Implements an editable text sticker: an EditText whose text is rendered into a bitmap and drawn
 * through a transform matrix, not through the widget's own text drawing. Each text change is
 * stored in textStickerData and calls updateBitmap, which builds a styled bitmap, or a hint bitmap
 * when the text is empty. onDraw draws that bitmap with the matrix and, while inEdit, draws a
 * dashed outline and corner handles and records their hit regions. onTouchEvent tests touches
 * against those regions, so hit testing reflects the last frame drawn. Dragging the body
 * translates the matrix, the bottom-right handle scales and rotates it, and the other corners fire
 * the delete and edit callbacks.
 */
package app.ui.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import app.editor.model.TextStickerData;
import app.media.BitmapUtils;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public final class TextStickerView extends AppCompatEditText {
    /**
     * Equal to the screen density, this sets the dash pattern, the border stroke width and the
     * handle size so they keep the same physical size on every screen.
     */
    public final float strokeScale;
    /**
     * The default text size is 100 dp in pixels, for example 200 px at density 2. It is used by
     * the hint paint and the initial sticker data.
     */
    public final float textSize;
    public TextStickerData textStickerData;
    /**
     * Maps the sticker bitmap into view coordinates. It gets the initial 0.25 scale and centering,
     * is translated by drags and is scaled and rotated by the scale handle. onDraw uses it both to
     * draw the bitmap and to find the corners.
     */
    public final Matrix matrix;
    public final Paint textPaint;
    /**
     * A scratch array for Matrix.getValues that every getter refreshes before reading.
     * getTextMatrix also returns it, so callers share this array.
     */
    public final float[] textMatrix;
    /**
     * Holds the current sticker image: the hint bitmap while the text is empty, otherwise the
     * styled text. onDraw draws nothing while it is null.
     */
    public Bitmap mBitmap;
    public final Bitmap scaleIcon;
    public final Bitmap removeIcon;
    public final Bitmap editIcon;
    public final float density;
    public final Paint borderPaint;
    public final Path path;
    /**
     * This is half the side of a handle square: 24 * density / 2. At density 2 the handles are 48
     * px squares centered on the corners.
     */
    public float handleSize;
    public boolean isScaling;
    /**
     * The scale and rotate pivot is set on ACTION_DOWN on the scale handle. Both values are 0 at
     * construction, so the initial 0.25 scale is about the view origin.
     */
    public float pivotX;
    public float pivotY;
    public boolean isDragging;
    public final ArrayList<String> lines;
    public String hintText;
    public boolean inEdit;
    /**
     * onDraw rebuilds these hit areas from the latest corner positions and onTouchEvent reads
     * them. Until a draw has set them they are empty and match no touch.
     */
    public final Region scaleRegion;
    public final Region removeRegion;
    public final Region editRegion;
    public final Region moveRegion;
    /**
     * Moves are accepted only inside this area: the view inset by 40 dp on every side, set in
     * onDraw.
     */
    public final Region boundsRegion;
    /**
     * Fired by a down event on the remove handle while showControls is set; when null, that tap
     * does nothing.
     */
    public Function0<Unit> deleteCallback;
    public Function1<? super TextStickerView, Unit> editCallback;
    /**
     * These hold the distance and angle from the pivot at the previous move event, and each move
     * scales and rotates by the change since then.
     */
    public float startDistance;
    public float startAngle;
    /**
     * Raw screen position of the previous event, used to compute drag deltas.
     */
    public float lastRawX;
    public float lastRawY;
    /**
     * Gates both the drawing of the remove and edit handles and the firing of their callbacks.
     */
    public boolean showControls;

    /**
     * The stored callback accepts any supertype of TextStickerView, and this cast only narrows its
     * declared type. In the touch handler it is invoked with this view.
     */
    @SuppressWarnings("unchecked")
    public final Function1<TextStickerView, Unit> getEditCallback() {
        return (Function1<TextStickerView, Unit>) this.editCallback;
    }

    public final void setEditCallback(Function1<? super TextStickerView, Unit> value) {
        this.editCallback = value;
    }

    public TextStickerView(final Context context, AttributeSet attributeSet) {
        super(context, null);
        this.density = context.getResources().getDisplayMetrics().density;
        this.textSize = 100 * this.density;
        this.strokeScale = this.density;
        this.matrix = new Matrix();
        this.textMatrix = new float[9];
        BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;
        this.scaleIcon = bitmapUtils.loadResourceBitmap(context, R.drawable.ic_scale);
        this.removeIcon = bitmapUtils.loadResourceBitmap(context, R.drawable.ic_remove);
        this.editIcon = bitmapUtils.loadResourceBitmap(context, R.drawable.ic_edit);
        this.handleSize = 24.0f * this.strokeScale / 2.0f;
        this.lines = new ArrayList<>();
        String string = context.getString(R.string.type_your_text);
        this.hintText = string;
        // Starts in edit mode, so the outline and scale handle are drawn and touches are handled
        // from the start.
        this.inEdit = true;
        this.scaleRegion = new Region();
        this.removeRegion = new Region();
        this.editRegion = new Region();
        this.moveRegion = new Region();
        this.boundsRegion = new Region();
        this.path = new Path();
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#cccccc"));
        textPaint.setTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.roboto_regular), 0));
        this.textPaint = textPaint;
        Paint borderPaint = new Paint();
        // As an ARGB int, -1 is opaque white.
        borderPaint.setColor(-1);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Dashes and gaps are each 5 * density px long.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{strokeScale * (float)5, strokeScale * (float)5}, 0.0f));
        borderPaint.setStrokeWidth(strokeScale);
        this.borderPaint = borderPaint;
        // The id comes from View.generateViewId, and the alignment is stored as the enum ordinal.
        this.textStickerData = new TextStickerData(View.generateViewId(), "", textSize, -1, R.font.gochihand_regular, null, null, 10.0f, 1.0f, 1.0f, 100.0f, 1.0f, 10.0f, 10.0f, null, 1.0f, 0, false, false, Layout.Alignment.ALIGN_CENTER.ordinal(), new ArrayList<>());
        // -1 is MATCH_PARENT on both sides, so the view spans its parent and the boundsRegion
        // inset is measured from the parent's size.
        this.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        float scalePivotX = this.pivotX;
        float scalePivotY = this.pivotY;
        // Shows the sticker at quarter size. The pivot is still (0, 0) here, so only the translate
        // below sets the position.
        this.matrix.postScale(0.25f, 0.25f, scalePivotX, scalePivotY);
        Paint hintPaint = this.textPaint;
        this.measureTextHeight(hintPaint);
        // Divided by 4 to match the 0.25 scale, so the centering uses the on-screen width: a
        // measured 800 px becomes 200 px.
        float hintWidth = this.measureTextWidth(this.hintText, hintPaint) / 4;
        Resources resources = context.getResources();
        // Center the hint horizontally on screen
        float x = (resources.getDisplayMetrics().widthPixels - hintWidth) / 2.0f;
        Resources resources2 = VideoMakerApplication.getAppContext().getResources();
        // Puts the top edge 112 dp down, for example 224 px at density 2.
        this.matrix.postTranslate(x, (56 * 2) * resources2.getDisplayMetrics().density);
        // Removes the EditText background so only the drawn sticker is visible.
        setBackground(null);
        // Renders a first bitmap so onDraw has something to draw before any typing.
        this.updateBitmap();
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every keystroke stores the raw text, rebuilds the line list and re-renders the
                // bitmap.
                String text = String.valueOf(charSequence);
                TextStickerData textStickerData = TextStickerView.this.getTextStickerData();
                textStickerData.text = text;
                TextStickerData textStickerData2 = TextStickerView.this.getTextStickerData();
                // Split the text into lines at each line break
                ArrayList<String> lines = new ArrayList<>();
                StringBuilder line = new StringBuilder();
                int i = 0;
                for(int length = text.length() - 1; i <= length; ++i) {
                    char it = text.charAt(i);
                    if(it == '\n') {
                        lines.add(line.toString());
                        line.setLength(0);
                    } else {
                        line.append(String.valueOf(it));
                    }
                }
                String lastLine = line.toString();
                // The final segment is kept only if it is not blank. So "ab\n" and "ab\n  " both
                // give one line "ab", while blank middle lines stay: "a\n\nb" gives three lines,
                // the middle one empty. Empty text gives an empty list.
                if(!StringsKt.isBlank(lastLine)) {
                    lines.add(line.toString());
                }

                textStickerData2.lines = lines;
                TextStickerView.this.updateBitmap();
            }
        });
    }

    public final TextStickerData getTextStickerData() {
        return this.textStickerData;
    }

    public final void setTextStickerData(TextStickerData value) {
        this.textStickerData = value;
    }

    public final Bitmap getMBitmap() {
        return this.mBitmap;
    }

    public final void setMBitmap(Bitmap value) {
        this.mBitmap = value;
    }

    public final Path getPath() {
        return this.path;
    }

    /**
     * Refreshes the shared array from the matrix before returning it. Indexes 0 to 5 hold scale X,
     * skew X, translate X, skew Y, scale Y and translate Y.
     */
    public final float[] getTextMatrix() {
        this.matrix.getValues(this.textMatrix);
        return this.textMatrix;
    }

    public final Function0<Unit> getDeleteCallback() {
        return this.deleteCallback;
    }

    public final void setDeleteCallback(Function0<Unit> value) {
        this.deleteCallback = value;
    }

    /**
     * Turning this off hides the outline and handles and makes onTouchEvent ignore touches;
     * invalidate redraws right away.
     */
    public final void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        this.invalidate();
    }

    /**
     * super.onDraw is never called, so the EditText's own text and cursor are not drawn and the
     * user sees only the bitmap. The hit regions are refreshed here, so touch handling depends on
     * a prior draw.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if(this.mBitmap != null) {
            // Recomputed every frame from the current size. At density 2 the inset is 80 px, so on
            // a view 1080 px wide the left edge is 80 and the right edge is 1000.
            this.boundsRegion.set(
                    MathKt.roundToInt((VideoMakerApplication.getAppContext().getResources().getDisplayMetrics().density) * 40.0f),
                    MathKt.roundToInt((VideoMakerApplication.getAppContext().getResources().getDisplayMetrics().density) * 40.0f),
                    MathKt.roundToInt(getWidth() - (VideoMakerApplication.getAppContext().getResources().getDisplayMetrics().density) * 40.0f),
                    MathKt.roundToInt(getHeight() - (VideoMakerApplication.getAppContext().getResources().getDisplayMetrics().density) * 40.0f));
            // Corners of the transformed bitmap
            float topLeftX = this.getMatrixTranslateX();
            float topLeftY = this.getMatrixTranslateY();
            // Each corner is the bitmap corner (x, y) mapped to (scaleX*x + skewX*y + transX,
            // skewY*x + scaleY*y + transY). With scale 0.25, no rotation, translate (100, 224) and
            // an 800x200 bitmap, top-right is (300, 224) and bottom-right is (300, 274).
            float topRightX = this.getMatrixScaleX() * this.mBitmap.getWidth() + this.getMatrixTranslateX();
            float topRightY = this.getMatrixTranslateY() + this.getMatrixSkewY() * this.mBitmap.getWidth();
            float bottomLeftX = this.getMatrixTranslateX() + this.getMatrixSkewX() * this.mBitmap.getHeight();
            float bottomLeftY = this.getMatrixScaleY() * this.mBitmap.getHeight() + this.getMatrixTranslateY();
            float bottomRightX = this.getMatrixScaleX() * this.mBitmap.getWidth() + this.getMatrixTranslateX() + this.getMatrixSkewX() * this.mBitmap.getHeight();
            float bottomRightY = this.getMatrixScaleY() * this.mBitmap.getHeight() + this.getMatrixTranslateY() + this.getMatrixSkewY() * this.mBitmap.getWidth();
            canvas.save();
            canvas.drawBitmap(this.mBitmap, this.matrix, null);
            if(this.inEdit) {
                // The outline is a quadrilateral through the four mapped corners, so it follows
                // rotation, and the same path becomes the drag hit area.
                this.path.reset();
                this.path.moveTo(topLeftX, topLeftY);
                this.path.lineTo(topRightX, topRightY);
                this.path.lineTo(bottomRightX, bottomRightY);
                this.path.lineTo(bottomLeftX, bottomLeftY);
                this.path.lineTo(topLeftX, topLeftY);
                this.path.close();
                this.setRegionFromPath(this.moveRegion, this.path);
                canvas.drawPath(this.path, this.borderPaint);
                // Each handle square is 2 * handleSize wide and centered on its corner. The scale
                // handle always sits on the bottom-right corner.
                float handleBoxSize = (this.handleSize * 2);
                Path scaleHandlePath = new Path();
                scaleHandlePath.addRect(0.0f, 0.0f, handleBoxSize, handleBoxSize, Path.Direction.CCW);
                scaleHandlePath.offset(bottomRightX - this.handleSize, bottomRightY - this.handleSize);
                this.setRegionFromPath(this.scaleRegion, scaleHandlePath);
                RectF scaleBounds = new RectF(bottomRightX - this.handleSize, bottomRightY - this.handleSize, this.handleSize + bottomRightX, this.handleSize + bottomRightY);
                canvas.drawBitmap(this.scaleIcon, null, scaleBounds, null);
                // Remove sits on the top-left corner and edit on the top-right. Their regions are
                // refreshed only while showControls is true, which is why the touch code checks
                // showControls again before firing either callback.
                if(this.showControls) {
                    handleBoxSize = (this.handleSize * 2);
                    Path removePath = new Path();
                    removePath.addRect(0.0f, 0.0f, handleBoxSize, handleBoxSize, Path.Direction.CCW);
                    removePath.offset(topLeftX - this.handleSize, topLeftY - this.handleSize);
                    this.setRegionFromPath(this.removeRegion, removePath);
                    RectF removeBounds = new RectF(topLeftX - this.handleSize, topLeftY - this.handleSize, this.handleSize + topLeftX, this.handleSize + topLeftY);
                    canvas.drawBitmap(this.removeIcon, null, removeBounds, null);
                    handleBoxSize = (this.handleSize * 2);
                    Path editPath = new Path();
                    editPath.addRect(0.0f, 0.0f, handleBoxSize, handleBoxSize, Path.Direction.CCW);
                    editPath.offset(topRightX - this.handleSize, topRightY - this.handleSize);
                    this.setRegionFromPath(this.editRegion, editPath);
                    RectF editBounds = new RectF(topRightX - this.handleSize, topRightY - this.handleSize, this.handleSize + topRightX, this.handleSize + topRightY);
                    canvas.drawBitmap(this.editIcon, null, editBounds, null);
                }
            }

            canvas.restore();
        }
    }

    /**
     * Region.setPath needs a clip region, so the path's bounds are truncated to ints and used as
     * the clip. For example, bounds (10.7, 20.3, 58.7, 68.3) clip to (10, 20, 58, 68).
     */
    public final void setRegionFromPath(Region region, Path path) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        region.setPath(path, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are handled only while inEdit. The order of the region checks settles overlaps:
        // the scale handle wins over remove, edit and move.
        if(event == null) {
            return false;
        } else {
            // Action 2 is ACTION_MOVE. A move outside the 40 dp inset is refused, so a gesture
            // stops following the finger near the edges. Before the first draw boundsRegion is
            // empty, so every move is refused.
            if(event.getAction() == 2 && !this.boundsRegion.contains(MathKt.roundToInt(event.getX()), MathKt.roundToInt(event.getY()))) {
                return false;
            } else if(!this.inEdit) {
                return false;
            } else {
                // Taking focus sends keyboard input to this sticker's text.
                this.requestFocus();
                switch(event.getAction()) {
                    // ACTION_DOWN records the raw position for drag deltas before any hit test.
                    case 0:
                        this.lastRawX = event.getRawX();
                        this.lastRawY = event.getRawY();
                        if(this.scaleRegion.contains((int)event.getX(), (int)event.getY())) {
                            this.isScaling = true;
                            float[] values = new float[9];
                            this.matrix.getValues(values);
                            float translateX = this.getMatrixTranslateX();
                            float translateY = this.getMatrixTranslateY();
                            float touchX = event.getX();
                            float touchY = event.getY();
                            // Scale and rotate around the midpoint between the top-left corner and the touch
                            this.pivotX = (translateX + touchX) / 2.0F;
                            this.pivotY = (translateY + touchY) / 2.0F;
                            // With top-left (100, 200) and a touch at (300, 260), the pivot is
                            // (200, 230), startDistance is about 104.4 and startAngle about 16.7
                            // degrees. The pivot stays fixed for the rest of the gesture.
                            this.startDistance = (float)Math.hypot((double)(touchX - this.pivotX), (double)(touchY - this.pivotY));
                            this.startAngle = (float)Math.toDegrees((double)((float)Math.atan2((double)(touchY - this.pivotY), (double)(touchX - this.pivotX))));
                            return true;
                        } else {
                            if(this.removeRegion.contains((int)event.getX(), (int)event.getY())) {
                                if(this.showControls && this.deleteCallback != null) {
                                    this.deleteCallback.invoke();
                                }
                                // Returns false even after firing the callback, so this view does
                                // not claim the rest of the gesture.
                                return false;
                            }

                            if(this.editRegion.contains((int)event.getX(), (int)event.getY())) {
                                if(this.showControls && this.editCallback != null) {
                                    this.editCallback.invoke(this);
                                }
                                return false;
                            } else if(this.moveRegion.contains((int)event.getX(), (int)event.getY())) {
                                this.isDragging = true;
                                return true;
                            } else {
                                return false;
                            }
                        }
                    // ACTION_UP ends any scale or drag in progress.
                    case 1:
                        this.isScaling = false;
                        this.isDragging = false;
                        return true;
                    case 2:
                        if (isScaling) {
                            float touchX = event.getX();
                            float touchY = event.getY();
                            float newDistance = (float) Math.hypot((double)(touchX - this.pivotX), (double)(touchY - this.pivotY));
                            // Scaling is incremental: each event scales by the ratio to the
                            // previous distance, so the product over all events equals the total
                            // ratio. Going from 104.4 to 156.6 gives 1.5.
                            float scale = newDistance / this.startDistance;
                            this.matrix.postScale(scale, scale, this.pivotX, this.pivotY);
                            this.startDistance = newDistance;
                            float newAngle = (float)Math.toDegrees((double)((float)Math.atan2((double)(touchY - this.pivotY), (double)(touchX - this.pivotX))));
                            // Rotation is also incremental. A jump across the atan2 wrap, for
                            // example from 179 to -179 degrees, gives -358, which leaves the same
                            // orientation as +2.
                            float rotation = newAngle - this.startAngle;
                            this.matrix.postRotate(rotation, this.pivotX, this.pivotY);
                            this.startAngle = newAngle;
                            // Keeps the shared value array in step with the new transform.
                            this.matrix.getValues(this.textMatrix);
                            this.invalidate();
                        } else if(this.isDragging) {
                            // The delta uses raw screen coordinates, so each event moves the
                            // sticker by the distance since the previous one.
                            float currentRawX = event.getRawX();
                            float currentRawY = event.getRawY();
                            float dx = currentRawX - this.lastRawX;
                            float dy = currentRawY - this.lastRawY;
                            this.matrix.postTranslate(dx, dy);
                            this.lastRawX = currentRawX;
                            this.lastRawY = currentRawY;
                            this.invalidate();
                        }

                        return true;
                    default:
                        return false;
                }
            }
        }
    }

    /**
     * Opacity values are fractions: updateBitmap multiplies them by 255, so 0.5 gives alpha 127.
     * Each setter rebuilds the whole bitmap.
     */
    public final void setOpacityText(float value) {
        this.textStickerData.textOpacity = value;
        this.updateBitmap();
    }

    /**
     * A stroke opacity of 0 drops the stroke paint entirely in updateBitmap.
     */
    public final void setOpacityStroke(float value) {
        this.textStickerData.strokeOpacity = value;
        this.updateBitmap();
    }

    public final void setOpacityShadow(float value) {
        this.textStickerData.shadowOpacity = value;
        this.updateBitmap();
    }

    /**
     * Label opacity has an effect only when labelColor is set.
     */
    public final void setOpacityLabel(float value) {
        this.textStickerData.labelOpacity = value;
        this.updateBitmap();
    }

    /**
     * Rebuilds mBitmap from textStickerData and then redraws. The fill and optional stroke layouts
     * come from the same data, so the outline glyphs line up over the fill. The bitmap is the
     * layout size plus extractSize of extra height.
     */
    public final void updateBitmap() {
        Bitmap newBitmap;
        // This clears the view's own lines list, which is separate from textStickerData.lines.
        this.lines.clear();

        if(this.textStickerData.text.length() == 0) {
            // Empty text shows the hint, drawn with textPaint rather than the sticker's own style.
            newBitmap = this.getBitmapHint();
        } else {
            BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;
            TextStickerData textStickerData = this.textStickerData;
            Paint labelPaint = null;

            if(textStickerData == null) {
                newBitmap = null;
            } else {
                TextPaint textPaint = new TextPaint();
                textPaint.setAntiAlias(true);
                textPaint.setTextSize(textStickerData.textSize);
                textPaint.setColor(textStickerData.textColor);
                // setAlpha replaces the color's own alpha, so a textOpacity of 1 gives 255.
                textPaint.setAlpha((int)(textStickerData.textOpacity * 255.0f));

                Integer shadowColor = textStickerData.shadowColor;
                if(shadowColor != null) {
                    int shadowColorInt = shadowColor;
                    // Build "#AARRGGBB" from the shadow opacity and the shadow color
                    String shadowOpacityHex = String.format("%02X", Arrays.copyOf(new Object[]{0xff & (int)(textStickerData.shadowOpacity * 255.0f)}, 1));
                    String argbString = String.format("#" + shadowOpacityHex + "%06X", Arrays.copyOf(new Object[]{shadowColorInt & 0xffffff}, 1));
                    int shadowColorOpa = Color.parseColor(argbString);
                    textPaint.setShadowLayer(5.0F, textStickerData.shadowDx, textStickerData.shadowDy, shadowColorOpa);
                }

                textPaint.setStrikeThruText(textStickerData.isStrike);
                textPaint.setUnderlineText(textStickerData.isUnderline);
                textPaint.setTypeface(Typeface.create(ResourcesCompat.getFont(VideoMakerApplication.getAppContext(), textStickerData.fontId), textStickerData.textStyle));
                TextPaint strokePaint;
                // With no stroke color or a zero stroke opacity there is no stroke paint, and only
                // the fill is drawn.
                if(textStickerData.strokeColor != null && textStickerData.strokeOpacity > 0.0F) {
                    strokePaint = new TextPaint();
                    strokePaint.setAntiAlias(true);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setStrokeWidth(textStickerData.strokeSize);
                    strokePaint.setTextSize(textStickerData.textSize);
                    Integer strokeColor = textStickerData.strokeColor;
                    strokePaint.setColor(strokeColor.intValue());
                    strokePaint.setAlpha((int)(textStickerData.strokeOpacity * 255.0f));
                    strokePaint.setTypeface(Typeface.create(ResourcesCompat.getFont(VideoMakerApplication.getAppContext(), textStickerData.fontId), textStickerData.textStyle));
                } else {
                    strokePaint = null;
                }

                StaticLayout textLayout;
                StaticLayout strokeLayout;
                // Both branches build the fill and stroke layouts from the same data and paints;
                // the API level only picks the helper.
                if(Build.VERSION.SDK_INT >= 23) {
                    textLayout = bitmapUtils.buildStaticLayout(textStickerData, textPaint);
                    if(strokePaint != null) {
                        strokeLayout = bitmapUtils.buildStaticLayout(textStickerData, strokePaint);
                    } else {
                        strokeLayout = null;
                    }
                } else {
                    textLayout = bitmapUtils.createStaticLayout(textStickerData, textPaint);
                    if(strokePaint != null) {
                        strokeLayout = bitmapUtils.createStaticLayout(textStickerData, strokePaint);
                    } else {
                        strokeLayout = null;
                    }
                }

                // The width matches the layout and the height adds extractSize, so a 600x240
                // layout with extractSize 40 gives a 600x280 bitmap.
                newBitmap = Bitmap.createBitmap(textLayout.getWidth(), MathKt.roundToInt((float)textLayout.getHeight() + textStickerData.extractSize), Bitmap.Config.ARGB_8888);
                if(textStickerData.labelColor != null) {
                    labelPaint = new Paint();
                    labelPaint.setAntiAlias(true);
                    Integer labelColor = textStickerData.labelColor;
                    labelPaint.setColor(labelColor.intValue());
                    labelPaint.setAlpha((int)(textStickerData.labelOpacity * 255.0F));
                    labelPaint.setStyle(Paint.Style.FILL);
                }

                Canvas canvasWithLabel = new Canvas(newBitmap);
                canvasWithLabel.save();
                if(labelPaint != null) {
                    // The label fills the whole bitmap behind the text, including the extractSize
                    // padding.
                    canvasWithLabel.drawRect(new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), labelPaint);
                }

                // The x offset is 0 because the widths match, and y is half the extra height,
                // which is 20 in the example above.
                canvasWithLabel.translate((float)(newBitmap.getWidth()-textLayout.getWidth())/2.0F, (float)(newBitmap.getHeight()-textLayout.getHeight())/2.0F);
                textLayout.draw(canvasWithLabel);
                // The stroke is drawn after the fill, so the outline lies on top of it.
                if(strokeLayout != null) {
                    strokeLayout.draw(canvasWithLabel);
                }
                canvasWithLabel.restore();
            }
        }

        // After the bitmap is replaced, invalidate makes onDraw recompute the corners and hit
        // regions for the new size.
        this.mBitmap = newBitmap;
        this.invalidate();
    }

    /**
     * Builds the hint at full text size: the width is the hint's measured width plus 80 px, and
     * the height is the sample height plus 10. The text starts at x 0 with its baseline three
     * quarters of the sample height down, so a height of 160 puts it at 120.
     */
    private final Bitmap getBitmapHint() {
        Paint textPaint = this.textPaint;
        float textHeight = this.measureTextHeight(textPaint);
        Bitmap bitmap = Bitmap.createBitmap(MathKt.roundToInt(this.measureTextWidth(this.hintText, this.textPaint)), MathKt.roundToInt(textHeight) + 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(this.hintText, 0.0F, this.measureTextHeight(this.textPaint) - this.measureTextHeight(this.textPaint) / 4, this.textPaint);
        return bitmap;
    }

    /**
     * The result depends only on the paint, not on any real text, so it stays the same whatever
     * the hint says.
     */
    public final float measureTextHeight(Paint paint) {
        Rect textBounds = new Rect();
        // Measures a sample covering all keyboard characters to get the full line height
        String text = "qwertyuiop[]asdfghjkl;'\\zxcvbnm,./QWERTYUIOP{}ASDFGHJKL:\"|ZXCVBNM<>?1234567890-=!@#$%^&*()_+`~";
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return (float)textBounds.height();
    }

    /**
     * Returns the text's ink-bounds width plus a fixed 80 px. The padding is in pixels, not dp.
     */
    public final float measureTextWidth(String text, Paint paint) {
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return (float)textBounds.width() + 80.0F;
    }

    /**
     * Each of these getters refreshes the shared array from the matrix and reads one slot. Once
     * rotated, slots 0 and 4 hold the scale times the cosine of the angle rather than the plain
     * scale.
     */
    private final float getMatrixScaleX() {
        this.matrix.getValues(this.textMatrix);
        return this.textMatrix[0];
    }

    private final float getMatrixScaleY() {
        this.matrix.getValues(this.textMatrix);
        return this.textMatrix[4];
    }

    private final float getMatrixSkewX() {
        this.matrix.getValues(this.textMatrix);
        return this.textMatrix[1];
    }

    private final float getMatrixSkewY() {
        this.matrix.getValues(this.textMatrix);
        return this.textMatrix[3];
    }

    private final float getMatrixTranslateX() {
        this.matrix.getValues(this.textMatrix);
        return this.textMatrix[2];
    }

    private final float getMatrixTranslateY() {
        this.matrix.getValues(this.textMatrix);
        return this.textMatrix[5];
    }

    /**
     * A null bitmap is ignored. The next updateBitmap, triggered by any text or opacity change,
     * replaces whatever is set here.
     */
    public final void setBitmap(Bitmap bitmap) {
        if(bitmap != null) {
            this.mBitmap = bitmap;
            this.requestLayout();
        }
    }
}
