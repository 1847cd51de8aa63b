/*
 * Places a cropped drawing bitmap into the sticker layer of the edit screen. invokeSuspend records
 * a StickerInfo paired with the bitmap in the view model's imageItems and builds a StickerView
 * positioned at the region's left and top. It copies the id, text data and opacity from the info,
 * adds the view to stickerContainer, attaches a StickerEventListener and selects it. CropCallback
 * launches it on the main dispatcher because it creates and attaches views.
 */
package app.editimage;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.editor.model.CroppedRegion;
import app.editor.model.StickerInfo;
import app.editimage.DrawBitmapCoroutine.CropCallback;
import app.ui.sticker.StickerView;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity$drawListener$1$1$1$1", f = "EditImageActivity.kt", l = {}, m = "invokeSuspend")
public final class DrawStickerCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final Bitmap $bitmap;
    public final CroppedRegion $region;
    public final CropCallback owner;

    public DrawStickerCoroutine(CropCallback owner, CroppedRegion region, Bitmap bitmap, Continuation completion) {
        super(1, completion);
        this.owner = owner;
        this.$region = region;
        this.$bitmap = bitmap;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        // Creates a copy tied to the completion and runs its body synchronously, returning Unit.
        DrawStickerCoroutine coroutine = new DrawStickerCoroutine(this.owner, this.$region, this.$bitmap, completion);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // The generated id is stored in the info and set on the StickerView below, which is how
        // StickerAlphaObserver later finds this sticker; the info takes the region's width and
        // height as the sticker size.
        Pair pair = new Pair(new StickerInfo(View.generateViewId(), "path draw", 0L, 0L, null, false, null, this.$region.width, this.$region.height, 0, 624), this.$bitmap);
        EditImageActivity.getViewModel(this.owner.getOuter().parent.activity).imageItems.add(pair);

        // Draw sticker
        StickerView sticker = new StickerView(this.owner.getOuter().parent.activity, null);
        int left = this.$region.left;
        int top = this.$region.top;
        Bitmap image = (Bitmap) pair.getSecond();
        // CropCallback only creates this coroutine with a non-null bitmap, so for captures this
        // branch always runs.
        if (image != null) {
            // Translating by the crop offset puts the sticker where the strokes were, e.g. a
            // region at left 100, top 40 starts 100 px right of and 40 px below the container
            // origin.
            sticker.stickerMatrix.postTranslate(left, top);
            sticker.setStickerBitmapWithMatrix(image, sticker.getStickerMatrix());
            sticker.requestLayout();
        }

        sticker.setId(((StickerInfo) pair.getFirst()).id);
        sticker.setEnabled(true);
        sticker.setTextStickerData(((StickerInfo) pair.getFirst()).textInfo);
        sticker.setAlphaBitmap(((StickerInfo) pair.getFirst()).opacity);

        FrameLayout stickerContainer = (FrameLayout) this.owner.getOuter().parent.activity.findCachedView(R.id.stickerContainer);
        stickerContainer.addView(sticker);

        // The listener and the selection are set last, once the sticker is already inside the
        // container.
        sticker.setOperationListener(new StickerEventListener(this.owner.getOuter().parent.activity, sticker));
        this.owner.getOuter().parent.activity.selectSticker(sticker);
        return Unit.INSTANCE;
    }
}
