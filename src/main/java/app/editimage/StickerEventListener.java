/*
 * Handles the select, delete and edit callbacks of one sticker view by passing its id to the edit
 * view model. Selection posts the id to selectedIndexLiveData. Deletion removes the first (info,
 * bitmap) pair whose id matches from imageItems and republishes that pair. Editing either posts an
 * image-sticker request to indexLiveData or opens the add-text layout with a new text sticker
 * built from this one.
 */
package app.editimage;

import android.graphics.Bitmap;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import java.util.Iterator;

import app.base.BaseActivity;
import app.editor.model.StickerInfo;
import app.editor.model.TextStickerData;
import app.slideshow.EditImageViewModel;
import app.ui.sticker.StickerView;
import app.ui.sticker.TextStickerView;

public final class StickerEventListener implements StickerView.OperationListener {
    public final EditImageActivity activity;
    /**
     * The sticker this listener is attached to; delete and edit act on it, while onSelected uses
     * the view passed in.
     */
    public final StickerView sticker;

    public StickerEventListener(EditImageActivity activity, StickerView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onSelected(StickerView stickerViewEdit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stickerViewEdit, "stickerViewEdit");
        EditImageViewModel viewModel = EditImageActivity.getViewModel(this.activity);
        int id = stickerViewEdit.getId();
        // postValue can be called from any thread; observers receive the id later, on the main
        // thread.
        viewModel.selectedIndexLiveData.postValue(id);
        String msg = "onEdit sticker id= " + id;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "message");
    }

    @Override
    public void onDelete() {
        EditImageActivity activity = this.activity;
        EditImageViewModel editImageViewModel = EditImageActivity.getViewModel(activity);
        int id = this.sticker.getId();
        kotlin.Pair<StickerInfo, Bitmap> pair = null;
        Iterator<kotlin.Pair<StickerInfo, Bitmap>> it = editImageViewModel.imageItems.iterator();
        // A linear search that stops at the first pair whose StickerInfo id matches; if nothing
        // matches, the view model is left unchanged.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            kotlin.Pair<StickerInfo, Bitmap> t = it.next();
            if ((((StickerInfo) t.getFirst()).id == id ? 1 : 0) != 0) {
                pair = t;
                break;
            }
        }
        kotlin.Pair<StickerInfo, Bitmap> pair2 = pair;
        if (pair2 != null) {
            editImageViewModel.imageItems.remove(pair2);
            // The removed pair itself is what observers of imageItemLiveData receive.
            editImageViewModel.imageItemLiveData.postValue(pair2);
        }
    }

    @Override
    public void onEdit() {
        if (this.sticker.isImageSticker()) {
            EditImageActivity activity = this.activity;
            // True outside STICKER mode; in that case the sticker matrices are synced first, and
            // the flag travels with the id in the posted pair.
            boolean addIfNotExist = activity.getCurrentMode() != EditImageActivity.EditMode.STICKER;
            if (addIfNotExist) {
                EditImageActivity.syncStickerMatrices(activity);
            }
            EditImageActivity.getViewModel(this.activity).indexLiveData.postValue(new kotlin.Pair<>(this.sticker.getId(), addIfNotExist));
            return;
        }
        BaseActivity activity2 = this.activity;
        int defaultIndex = EditImageActivity.DEFAULT_INDEX;
        activity2.showAddTextViews();
        TextStickerView textSticker = new TextStickerView(this.activity, null);
        textSticker.setId(this.sticker.getId());
        TextStickerData textStickerData = this.sticker.getTextStickerData();
        // A non-image sticker must carry text data; a null here throws NullPointerException before
        // the text editor opens.
        kotlin.jvm.internal.Intrinsics.checkNotNull(textStickerData);
        textSticker.setTextStickerData(textStickerData);
        // The new text sticker gets the original sticker's id, text data and bitmap before it is
        // handed to the add-text layout.
        textSticker.setMBitmap(this.sticker.getBitmap());
        ((AddTextLayout) this.activity.findCachedView(R.id.addTextLayout)).setEditTextSticker(textSticker);
        ((AddTextLayout) this.activity.findCachedView(R.id.addTextLayout)).addGlobalLayoutCallback();
    }
}
