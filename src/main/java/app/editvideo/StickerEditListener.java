/*
 * Relays a sticker's select, delete and edit gestures to the edit-video view model and to the
 * activity's add-text layout. Deleting and editing act on the sticker given to the constructor.
 * That sticker is matched by view id against the view model's stickerList of StickerInfo and
 * Bitmap pairs.
 */
package app.editvideo;

import android.graphics.Bitmap;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import app.slideshow.EditVideoViewModel;
import app.base.BaseActivity;
import app.editor.model.StickerInfo;
import app.editor.model.TextStickerData;
import app.ui.sticker.StickerView;
import app.ui.sticker.TextStickerView;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class StickerEditListener implements StickerView.OperationListener {
   public final EditVideoActivity activity;
   public final StickerView sticker;

   public StickerEditListener(EditVideoActivity activity, StickerView sticker) {
      this.activity = activity;
      this.sticker = sticker;
   }

   @Override
   public void onSelected(StickerView stickerViewEdit) {
      // Selection uses the id of the view passed in, not the sticker held by this listener.
      EditVideoActivity.getViewModel(this.activity).selectSticker(stickerViewEdit.getId());
   }

   @Override
   public void onDelete() {
      EditVideoViewModel viewModel = EditVideoActivity.getViewModel(this.activity);
      int id = this.sticker.getId();
      Iterator<Pair<StickerInfo, Bitmap>> iterator = viewModel.stickerList.iterator();
      Object found;
      // This is a linear search for the first pair whose StickerInfo.id equals the sticker's id,
      // and found ends as null when the list runs out. With duplicate ids only the first match is
      // removed; with no match nothing changes.
      do {
         if (!iterator.hasNext()) {
            found = null;
            break;
         }
         found = iterator.next();
      } while (((StickerInfo) ((Pair) found).getFirst()).id != id);
      Pair pair = (Pair) found;
      if (pair != null) {
         viewModel.stickerList.remove(pair);
         // The removed pair itself is posted, so observers receive the StickerInfo and Bitmap that
         // were dropped.
         viewModel.stickerUpdatedLiveData.postValue(pair);
      }
   }

   @Override
   public void onEdit() {
      if (this.sticker.isImageSticker()) {
         // Image stickers only post their id to aspectRatioLiveData, and the text editor is not
         // opened.
         EditVideoActivity.getViewModel(this.activity).aspectRatioLiveData.postValue(this.sticker.getId());
      } else {
         BaseActivity baseActivity = this.activity;
         baseActivity.showAddTextViews();
         // Text stickers are edited through a new TextStickerView that carries the original's id,
         // text data and bitmap.
         TextStickerView textSticker = new TextStickerView(this.activity, null);
         textSticker.setId(this.sticker.getId());
         TextStickerData textStickerData = this.sticker.getTextStickerData();
         // A text sticker without TextStickerData ends in a NullPointerException here.
         Intrinsics.checkNotNull(textStickerData);
         textSticker.setTextStickerData(textStickerData);
         textSticker.setMBitmap(this.sticker.getBitmap());
         ((AddTextLayout) this.activity.findCachedView(R.id.addTextLayout)).setEditTextSticker(textSticker);
         ((AddTextLayout) this.activity.findCachedView(R.id.addTextLayout)).addGlobalLayoutCallback();
      }
   }
}
