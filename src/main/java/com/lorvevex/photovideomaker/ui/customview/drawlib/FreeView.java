/*
 * A touch drawing surface. While drawMode is on, each gesture from finger-down to finger-up builds
 * one DrawingBrush stroke, chosen by brushType or swapped for an eraser stroke, and that stroke is
 * appended to paths on finger-up. onDraw replays paths in order and then the stroke in progress.
 * The setters only store values; color, sizes, type and eraser mode are copied into a stroke when
 * it starts, so changes take effect from the next finger-down. removeAllPaths resets paths to
 * savedPaths on the main dispatcher.
 */
package com.lorvevex.photovideomaker.ui.customview.drawlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvevex.photovideomaker.R;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import app.draw.DrawingBrush;
import app.draw.brush.BlurPen;
import app.draw.brush.CircleSprayBrush;
import app.draw.brush.DashPen;
import app.draw.brush.DashedBrush;
import app.draw.brush.GlowPen;
import app.draw.brush.InnerBlurBrush;
import app.draw.brush.LinePen;
import app.draw.brush.MultiStrokeBrush;
import app.draw.brush.NormalBlurBrush;
import app.draw.brush.OuterBlurBrush;
import app.draw.brush.PentagonBrush;
import app.draw.brush.SmoothPen;
import app.draw.brush.StampBrush;
import app.draw.brush.SymmetricLineBrush;
import app.draw.brush.TriangleBrush;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class FreeView extends View {
    /**
     * These are the baseline strokes that removeAllPaths restores. The list starts empty, so a
     * reset leaves a blank view unless something assigns this field.
     */
    public List<DrawingBrush> savedPaths;
    public final ArrayList<DrawingBrush> undonePaths;
    public boolean eraserMode;
    public boolean drawMode;
    /**
     * The stroke being drawn. It is set on finger-down, drawn on top of paths while the finger
     * moves, and returned to null on finger-up.
     */
    public DrawingBrush currentPath;
    /**
     * Finished strokes in the order they were drawn, so later strokes paint over earlier ones.
     */
    public final List<DrawingBrush> paths;
    public Paint strokePaint;
    public int defaultColor;
    public Paint bitmapPaint;
    public int eraserSize;
    public int brushSize;
    /**
     * Selects the stroke class on finger-down. Values 0 to 14 are handled, and any other value
     * creates no stroke.
     */
    public int brushType;
    public int colorBrush;
    public Context context;

    public FreeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // A null attribute set makes this constructor throw, so the view cannot be created in code
        // with attrs null.
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        this.paths = new ArrayList<>();
        this.savedPaths = new ArrayList<>();
        this.undonePaths = new ArrayList<>();
        this.context = context;
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setFilterBitmap(true);
        Context ctx = this.context;
        if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        } else {
            // The default color and the starting brush color come from the same color resource.
            // Strokes use it until setColorBrush is called.
            this.defaultColor = ContextCompat.getColor(ctx, R.color.mandy);
            ctx = this.context;
            if (ctx == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            } else {
                this.colorBrush = ContextCompat.getColor(ctx, R.color.mandy);
                // Brush size and eraser size both start at 30.
                this.brushSize = 30;
                this.eraserSize = 30;
                this.strokePaint = new Paint();
                this.strokePaint.setStrokeWidth((float)this.brushSize);
                Paint paint = this.strokePaint;
                if (paint != null) {
                    paint.setAntiAlias(true);
                }

                paint = this.strokePaint;
                if (paint != null) {
                    paint.setDither(true);
                }

                paint = this.strokePaint;
                if (paint != null) {
                    paint.setStyle(Paint.Style.STROKE);
                }

                paint = this.strokePaint;
                if (paint != null) {
                    paint.setStrokeJoin(Paint.Join.ROUND);
                }

                paint = this.strokePaint;
                if (paint != null) {
                    paint.setStrokeCap(Paint.Cap.ROUND);
                }

                paint = this.strokePaint;
                if (paint != null) {
                    paint.setColor(this.defaultColor);
                }

                new Path();
                // Layer type 1 is LAYER_TYPE_SOFTWARE, so this view renders in software instead of
                // using a hardware layer.
                this.setLayerType(1, (Paint)null);
            }
        }
    }

    /**
     * Clears paths and undonePaths, copies savedPaths back into paths, and redraws, so the view
     * returns to its saved strokes. The work is posted to the main dispatcher and happens after
     * this method returns.
     */
    public final void removeAllPaths() {
        Context mContext = this.getContext();
        RemoveAllPathsTask onRun = new RemoveAllPathsTask(null, this);
        Intrinsics.checkNotNullParameter(mContext, "$this$runOnMain");
        Intrinsics.checkNotNullParameter(onRun, "onRun");
        ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new IoCoroutine(onRun, null), 3, null);
    }

    /**
     * Copies the current settings into the new stroke before passing it the triggering event. In
     * eraser mode the stroke gets color 0, which is fully transparent, and eraserSize; otherwise
     * it gets colorBrush and brushSize. Example: eraserMode true with eraserSize 50 gives color 0
     * and size 50. If no stroke was created, nothing happens.
     */
    private final void setupDraw(MotionEvent event) {
        if (this.currentPath != null) {
            DrawingBrush brush = this.currentPath;
            if (brush != null) {
                brush.setColor(this.eraserMode ? 0 : this.colorBrush);
            }

            brush = this.currentPath;
            if (brush != null) {
                brush.setSize(this.eraserMode ? this.eraserSize : this.brushSize);
            }

            brush = this.currentPath;
            if (brush != null) {
                brush.handleTouch(event);
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes are drawn in list order, so the newest finished stroke lands on top. A null
        // canvas skips all drawing.
        Iterator<DrawingBrush> iterator = this.paths.iterator();

        while (iterator.hasNext()) {
            DrawingBrush brush = (DrawingBrush) iterator.next();
            if (canvas != null) {
                brush.draw(canvas);
            }
        }

        // The unfinished stroke is drawn last, above every finished one, so the line under the
        // finger stays visible while it moves.
        if (this.currentPath != null && canvas != null) {
            DrawingBrush current = this.currentPath;
            if (current != null) {
                current.draw(canvas);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when drawMode is off lets the touch go to the parent or to views
        // underneath.
        if (this.drawMode) {
            Integer action;
            if (event != null) {
                action = event.getAction();
            } else {
                action = null;
            }

            // Action 0 is ACTION_DOWN, where a new stroke replaces currentPath. In eraser mode
            // every handled type builds a DashedBrush with the eraser flag instead of its own
            // class.
            if (action != null && action == 0) {
                DrawingBrush brush;
                boolean eraser;
                // With an unhandled brushType, currentPath keeps its value, which is null after a
                // completed gesture. That gesture therefore draws and stores nothing.
                switch(this.brushType) {
                    case 0:
                        // Type 0 always passes eraserMode to DashedBrush, so the same class serves
                        // as both the dashed stroke and the eraser stroke.
                        this.currentPath = (DrawingBrush) (new DashedBrush(this.eraserMode));
                        this.setupDraw(event);
                        break;
                    case 1:
                        eraser = this.eraserMode;
                        Object created;
                        if (eraser) {
                            created = new DashedBrush(eraser);
                        } else {
                            created = new SmoothPen();
                        }

                        this.currentPath = (DrawingBrush) created;
                        this.setupDraw(event);
                        break;
                    case 2:
                        eraser = this.eraserMode;
                        this.currentPath = (DrawingBrush)(eraser ? new DashedBrush(eraser) : new NormalBlurBrush());
                        this.setupDraw(event);
                        break;
                    case 3:
                        eraser = this.eraserMode;
                        this.currentPath = (DrawingBrush)(eraser ? new DashedBrush(eraser) : new InnerBlurBrush());
                        this.setupDraw(event);
                        break;
                    case 4:
                        eraser = this.eraserMode;
                        this.currentPath = (DrawingBrush)(eraser ? new DashedBrush(eraser) : new OuterBlurBrush());
                        this.setupDraw(event);
                        break;
                    case 5:
                        eraser = this.eraserMode;
                        this.currentPath = (DrawingBrush)(eraser ? new DashedBrush(eraser) : new BlurPen());
                        this.setupDraw(event);
                        break;
                    case 6:
                        eraser = this.eraserMode;
                        this.currentPath = (DrawingBrush)(eraser ? new DashedBrush(eraser) : new LinePen());
                        this.setupDraw(event);
                        break;
                    case 7:
                        eraser = this.eraserMode;
                        this.currentPath = (DrawingBrush)(eraser ? new DashedBrush(eraser) : new GlowPen());
                        this.setupDraw(event);
                        break;
                    case 8:
                        eraser = this.eraserMode;
                        this.currentPath = (DrawingBrush)(eraser ? new DashedBrush(eraser) : new DashPen());
                        this.setupDraw(event);
                        break;
                    case 9:
                        eraser = this.eraserMode;
                        this.currentPath = (DrawingBrush)(eraser ? new DashedBrush(eraser) : new MultiStrokeBrush());
                        this.setupDraw(event);
                        break;
                    case 10:
                        eraser = this.eraserMode;
                        // Type 10 sets colorBrush and brushSize itself instead of calling
                        // setupDraw. It uses those values whether or not eraser mode is on.
                        this.currentPath = (DrawingBrush)(eraser ? new DashedBrush(eraser) : new SymmetricLineBrush());
                        brush = this.currentPath;
                        if (brush != null) {
                            brush.setColor(this.colorBrush);
                        }

                        brush = this.currentPath;
                        if (brush != null) {
                            brush.setSize(this.brushSize);
                        }

                        brush = this.currentPath;
                        if (brush != null) {
                            brush.handleTouch(event);
                        }
                        break;
                    case 11:
                        eraser = this.eraserMode;
                        // Pentagon and stamp strokes receive the view's width and height as they
                        // are when the finger goes down.
                        this.currentPath = (DrawingBrush)(eraser ? new DashedBrush(eraser) : new PentagonBrush(this.getWidth(), this.getHeight()));
                        this.setupDraw(event);
                        break;
                    case 12:
                        eraser = this.eraserMode;
                        this.currentPath = (DrawingBrush)(eraser ? new DashedBrush(eraser) : new StampBrush(this.getWidth(), this.getHeight()));
                        // Type 12 performs setupDraw's steps inline, with the same eraser choices
                        // for color and size.
                        brush = this.currentPath;
                        if (brush != null) {
                            int color = 0;
                            if (!this.eraserMode) {
                                color = this.colorBrush;
                            }

                            brush.setColor(color);
                        }

                        brush = this.currentPath;
                        if (brush != null) {
                            int size;
                            if (this.eraserMode) {
                                size = this.eraserSize;
                            } else {
                                size = this.brushSize;
                            }

                            brush.setSize(size);
                        }

                        brush = this.currentPath;
                        if (brush != null) {
                            brush.handleTouch(event);
                        }
                        break;
                    case 13:
                        eraser = this.eraserMode;
                        this.currentPath = (DrawingBrush)(eraser ? new DashedBrush(eraser) : new TriangleBrush());
                        this.setupDraw(event);
                        break;
                    case 14:
                        eraser = this.eraserMode;
                        this.currentPath = (DrawingBrush)(eraser ? new DashedBrush(eraser) : new CircleSprayBrush());
                        // Type 14 uses colorBrush and brushSize whether or not eraser mode is on,
                        // and also passes brushSize to setWidth.
                        brush = this.currentPath;
                        if (brush != null) {
                            brush.setColor(this.colorBrush);
                        }

                        brush = this.currentPath;
                        if (brush != null) {
                            brush.setSize(this.brushSize);
                        }

                        brush = this.currentPath;
                        if (brush != null) {
                            brush.setWidth(this.brushSize);
                        }

                        brush = this.currentPath;
                        if (brush != null) {
                            brush.handleTouch(event);
                        }
                        break;
                }
            } else if (action != null && action == 1) {
                if (this.currentPath != null) {
                    List<DrawingBrush> pathList = this.paths;
                    DrawingBrush current = this.currentPath;
                    Intrinsics.checkNotNull(current);
                    pathList.add(current);
                    current = this.currentPath;
                    Intrinsics.checkNotNull(current);
                    current.handleTouch(event);
                    this.currentPath = null;
                }
            } else if (action != null && action == 2) {
                DrawingBrush moving = this.currentPath;
                if (moving != null) {
                    DrawingBrush active = moving;
                    Intrinsics.checkNotNull(active);
                    active.handleTouch(event);
                }
            }

            // Every event in draw mode triggers a redraw and is consumed by returning true.
            // Consuming the down event is what keeps the following move and up events coming to
            // this view.
            this.invalidate();
            return true;
        } else {
            return false;
        }
    }

    public final void setDrawMode(boolean mode) {
        this.drawMode = mode;
    }

    /**
     * Read only at finger-down, so switching in the middle of a stroke affects the next stroke
     * only. The same holds for the color, size and type setters below.
     */
    public final void setEraser(boolean eraser) {
        this.eraserMode = eraser;
    }

    public final void setColorBrush(int color) {
        this.colorBrush = color;
    }

    public final void setSizeBrush(int size) {
        this.brushSize = size;
    }

    public final void setSizeEraser(int size) {
        this.eraserSize = size;
    }

    public final void setTypeBrush(int type) {
        this.brushType = type;
    }

    /**
     * Performs the reset for removeAllPaths. invoke repeats invokeSuspend's steps directly on
     * owner instead of creating a new task.
     */
    @DebugMetadata(
        c = "com.lorvevex.photovideomaker.ui.customview.drawlib.FreeView$removeAllPath$1",
        f = "FreeView.kt",
        l = {},
        m = "invokeSuspend"
    )
    private static final class RemoveAllPathsTask extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
        final FreeView owner;

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // Clearing before addAll matters; otherwise savedPaths would be appended after the
            // strokes already in the list.
            this.owner.paths.clear();
            this.owner.undonePaths.clear();
            this.owner.paths.addAll(this.owner.savedPaths);
            this.owner.invalidate();
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Continuation<? super Unit> completion) {
            Unit unit = Unit.INSTANCE;
            Intrinsics.checkNotNullParameter(completion, "completion");
            FreeView view = this.owner;
            completion.getContext();
            ResultKt.throwOnFailure(unit);
            view.paths.clear();
            view.undonePaths.clear();
            view.paths.addAll(view.savedPaths);
            view.invalidate();
            return unit;
        }

        RemoveAllPathsTask(Continuation completion, FreeView owner) {
            super(1, completion);
            this.owner = owner;
        }
    }
}
