/*
 * Turns what the user drew on the FreeView into a sticker. invokeSuspend draws the FreeView into
 * an ARGB bitmap the size of the image container and scans every pixel for the bounding box of the
 * non-zero content. It passes the cut-out region to CropCallback, which launches
 * DrawStickerCoroutine on the main dispatcher to add the sticker. ClearAndRefreshCoroutine is then
 * launched on the main dispatcher to clear the paths, hide the progress bar shown by
 * CropStartObserver and reset the tools. The inner classes reach the activity through parent.
 */
package app.editimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.drawlib.FreeView;

import app.base.ViewUtils;
import app.editor.model.CroppedRegion;
import app.ui.pager.IoCoroutine;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity$drawListener$1$1", f = "EditImageActivity.kt", l = {}, m = "invokeSuspend")
public final class DrawBitmapCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final CropStartObserver parent;

    public DrawBitmapCoroutine(CropStartObserver parent, Continuation completion) {
        super(1, completion);
        this.parent = parent;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        // Creates a copy tied to the completion and runs its body synchronously, returning Unit.
        DrawBitmapCoroutine coroutine = new DrawBitmapCoroutine(this.parent, completion);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // Draw drawView from FreeView to bitmapOrigin
        final ConstraintLayout constraintLayout = (ConstraintLayout) this.parent.activity.findCachedView(R.id.constraint_image);
        int width = constraintLayout.getWidth();
        ConstraintLayout constraintLayout1 = (ConstraintLayout) this.parent.activity.findCachedView(R.id.constraint_image);
        // The bitmap matches the container size, so the region offsets found below are in
        // container pixels.
        Bitmap bitmapOrigin = Bitmap.createBitmap(width, constraintLayout1.getHeight(), Bitmap.Config.ARGB_8888);
        FreeView drawView = (FreeView) this.parent.activity.findCachedView(R.id.freeView);
        Canvas canvas = new Canvas(bitmapOrigin);
        drawView.draw(canvas);

        CropCallback callback = new CropCallback();

        // Bounds start inverted, with min at the far edge and max at 0, so the first drawn pixel
        // pulls both in. With nothing drawn they stay inverted: on a 1080x720 canvas minWidth
        // stays 1080 and maxWidth 0, giving a negative width.
        int minWidth = bitmapOrigin.getWidth() - 0;
        int maxWidth = 0 - 0;
        int minHeight = bitmapOrigin.getHeight() - 0;
        int maxHeight = 0 - 0;
        int xLen = 0;

        // Full scan with one getPixel call per pixel, about 777,600 calls for 1080x720, which is
        // why it runs on the IO dispatcher rather than the main thread.
        for(int xMax = bitmapOrigin.getWidth(); xLen < xMax; ++xLen) {
            int yLen = 0;

            for(int yMax = bitmapOrigin.getHeight(); yLen < yMax; ++yLen) {
                // A pixel counts as drawn when its ARGB value is non-zero, so only fully
                // transparent black is skipped.
                if (bitmapOrigin.getPixel(xLen, yLen) != 0) {
                    if (minHeight > yLen) {
                        minHeight = yLen;
                    }

                    if (maxHeight < yLen) {
                        maxHeight = yLen;
                    }

                    if (minWidth > xLen) {
                        minWidth = xLen;
                    }

                    if (maxWidth < xLen) {
                        maxWidth = xLen;
                    }
                }
            }
        }

        // Size is max minus min, e.g. strokes spanning columns 100 to 300 give width 200 starting
        // at x 100.
        int width2 = maxWidth - minWidth;
        int height2 = maxHeight - minHeight;
        // An empty canvas, or a drawing only one row or column thick, fails this test; the
        // callback then gets a null bitmap and adds no sticker.
        if (width2 > 0 && height2 > 0) {
            Bitmap cropped = Bitmap.createBitmap(bitmapOrigin, minWidth, minHeight, width2, height2);
            callback.invoke(new CroppedRegion(cropped, minWidth, minHeight, width2, height2));
        } else {
            callback.invoke(new CroppedRegion(null, minWidth, minHeight, width2, height2));
        }

        // Clear the drawn and clear tools
        Function1 async = new ClearAndRefreshCoroutine(null);
        // Clearing touches views, so it is launched on the main dispatcher.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        ViewUtils.launch(scope, null, null, new IoCoroutine(async, null), 3, null);
        return Unit.INSTANCE;
    }

    @DebugMetadata(
            c = "com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity$drawListener$1$1$2",
            f = "EditImageActivity.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class ClearAndRefreshCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
        ClearAndRefreshCoroutine(Continuation completion) {
            super(1, completion);
        }

        @Override
        public final Object invoke(Continuation<? super Unit> completion) {
            // Creates a copy tied to the completion and runs its body synchronously.
            ClearAndRefreshCoroutine coroutine = new ClearAndRefreshCoroutine(completion);
            coroutine.invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);

            FreeView drawView = (FreeView) DrawBitmapCoroutine.this.parent.activity.findCachedView(R.id.freeView);
            drawView.removeAllPaths();
            DrawBitmapCoroutine.this.parent.activity.hideProgressBar();
            DrawBitmapCoroutine.this.parent.activity.resetToolsView();
            return Unit.INSTANCE;
        }
    }

    // Receives the cropped region and schedules DrawStickerCoroutine on the main dispatcher, but
    // only when the region carries a bitmap. getOuter lets that coroutine reach the activity
    // through the enclosing instance.
    final class CropCallback extends Lambda<Unit> implements Function1<CroppedRegion, Unit> {
        CropCallback() {
            super(1);
        }

        DrawBitmapCoroutine getOuter() {
            return DrawBitmapCoroutine.this;
        }

        @Override
        public Unit invoke(CroppedRegion region) {
            // Draw sticker to stickerContainer
            Bitmap bitmap = region.bitmap;
            if (bitmap != null) {
                Function1 onRun = new DrawStickerCoroutine(this, region, bitmap, null);
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                ViewUtils.launch(scope, null, null, new IoCoroutine(onRun, null), 3, null);
            }
            return Unit.INSTANCE;
        }
    }
}
