/*
 * Finishes saving an edited image by moving the temporary "saving" file to its final name in the
 * output folder. It then switches to the main dispatcher to hide the saving overlay, record the
 * saved path on the activity and start sharing. The outer action does the file work. The local
 * OnSavedAction does the view work and reads activity and fileName from the outer instance.
 */
package app.editimage;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import app.media.StorageManager;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(
   c = "com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity$handlerSaveFileSuccess$1",
   f = "EditImageActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveFileSuccessAction extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
   public final EditImageActivity activity;
   public final String fileName;

   // Builds a fresh copy bound to the given completion and runs its body at once on the calling
   // thread, returning Unit without suspending.
   @Override
   public final Object invoke(Continuation<? super Unit> completion) {
      SaveFileSuccessAction action = new SaveFileSuccessAction(this.activity, this.fileName, completion);
      Unit result = Unit.INSTANCE;
      action.invokeSuspend(result);
      return result;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      File folder = new File(StorageManager.OUTPUT_VIDEO_PATH);
      // the file is written under a temporary "saving" name first
      File tempFile = new File(folder, this.fileName + "saving");
      File savedFile = new File(folder, this.fileName);
      // Progress is set to 100 and the rename is attempted only when the temporary file exists.
      if (tempFile.exists()) {
         this.activity.updateProgressSave(100);
         tempFile.renameTo(savedFile);
      }

      @DebugMetadata(
         c = "com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity$handlerSaveFileSuccess$1$1",
         f = "EditImageActivity.kt",
         l = {},
         m = "invokeSuspend"
      )
      final class OnSavedAction extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
         @Override
         public final Object invoke(Continuation<? super Unit> completion) {
            OnSavedAction action = new OnSavedAction(completion);
            Unit result = Unit.INSTANCE;
            action.invokeSuspend(result);
            return result;
         }

         @Override
         public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // Progress is set to 100 again here, on the main dispatcher, before the overlay is
            // hidden.
            EditImageActivity editImageActivity = SaveFileSuccessAction.this.activity;
            editImageActivity.updateProgressSave(100);
            ConstraintLayout savingView = (ConstraintLayout) SaveFileSuccessAction.this.activity.findCachedView(R.id.savingView);
            ViewUtils.hide(savingView);
            // The stored name is the full path: the output folder joined to fileName with the
            // platform separator.
            SaveFileSuccessAction.this.activity.setImageName(StorageManager.OUTPUT_VIDEO_PATH + File.separator + SaveFileSuccessAction.this.fileName);
            SaveFileSuccessAction.this.activity.shareImageAction();
            return Unit.INSTANCE;
         }

         public OnSavedAction(Continuation completion) {
            super(1, completion);
         }
      }

      // The main-thread step is launched whether or not the temporary file was found, so the
      // activity gets the final path either way. Launching does not wait, and this body returns
      // Unit straight away.
      OnSavedAction onSaved = new OnSavedAction(null);
      // run the rest on the main thread
      ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new IoCoroutine(onSaved, null), 3, null);
      return Unit.INSTANCE;
   }

   public SaveFileSuccessAction(EditImageActivity activity, String fileName, Continuation completion) {
      super(1, completion);
      this.activity = activity;
      this.fileName = fileName;
   }
}
