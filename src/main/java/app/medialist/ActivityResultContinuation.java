/*
 * Runs after a photo capture returns to the photo picker. It reaches the activity through
 * outer.this$1.this$0 and selects the folder entry whose folderId is "GREEN_RECENT", if there is
 * one. It then builds a MediaData record for the file at capturedImagePath, posts that record
 * through the picker view model, adds it as a picked clip and refreshes the picked-media display.
 * The activity's mMediaFolderAdapter and mPickMediaViewModel must already be set, because a null
 * in either throws an uninitialized-property exception. invoke creates a fresh instance bound to
 * the given completion and runs its body at once with Unit.
 */
package app.medialist;

import app.base.ItemListAdapter;
import kotlin.ResultKt;
import app.data.MediaData;
import app.editor.model.AlbumItem;
import app.editor.model.MediaClip;
import app.media.model.MediaType;

import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;

import java.io.File;
import java.util.Iterator;

/* compiled from: PickPhotoActivity.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity$onActivityResult$1$2$1", f = "PickPhotoActivity.kt", l = {}, m = "invokeSuspend")
public final class ActivityResultContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    // Enclosing scope; its this$1.this$0 chain leads to the PickPhotoActivity whose fields this
    // body reads and updates.
    public final ActivityResultScope outer;

    public ActivityResultContinuation(ActivityResultScope activityResultScope, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.outer = activityResultScope;
    }

    // The body never suspends, so its return value is discarded and Unit is returned directly.
    @Override
    public final Object invoke(kotlin.coroutines.Continuation<? super kotlin.Unit> obj) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // A new instance per call gives each run its own completion, so this instance's state is
        // never reused.
        ActivityResultContinuation continuation = new ActivityResultContinuation(this.outer, completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        // Rethrows if the resumed value carries a failure, before any folder or picked-media state
        // is touched.
        ResultKt.throwOnFailure(obj);
        ItemListAdapter adapter = this.outer.this$1.this$0.mMediaFolderAdapter;
        if (adapter != null) {
            Iterator it = adapter.items.iterator();
            // Linear search for the first album whose folderId equals "GREEN_RECENT". If nothing
            // matches, including an empty adapter, obj2 ends as null.
            while (true) {
                if (!it.hasNext()) {
                    obj2 = null;
                    break;
                }
                obj2 = it.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(((AlbumItem) obj2).folderId, "GREEN_RECENT")) {
                    break;
                }
            }
            AlbumItem albumItem = (AlbumItem) obj2;
            // Folder selection is skipped when no such album exists, but the captured file is
            // still added below.
            if (albumItem != null) {
                PickPhotoActivity.selectFolder(this.outer.this$1.this$0, albumItem);
            }
            PickPhotoActivity pickPhotoActivity = this.outer.this$1.this$0;
            String path = pickPhotoActivity.capturedImagePath;
            // Every field of the record is derived from the path alone. File.lastModified returns
            // 0 for a missing file, so the record is still built in that case.
            File file = new File(path);
            long lastModified = file.lastModified();
            String name = file.getName();
            File parentFile = file.getParentFile();
            String absolutePath;
            // A path with no parent directory, such as a bare file name, gets an empty string for
            // the folder path instead of null. The folder name below follows the same rule.
            if (parentFile == null || (absolutePath = parentFile.getAbsolutePath()) == null) {
                absolutePath = "";
            }
            File parentFile2 = file.getParentFile();
            String str;
            if (parentFile2 == null || (str = parentFile2.getName()) == null) {
                str = "";
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "fileName");
            MediaType mediaType = pickPhotoActivity.mediaType;
            // 960 marks the trailing constructor arguments that take their defaults.
            MediaData mediaData = new MediaData(lastModified, path, name, mediaType, absolutePath, str, 0L, 0.0f, 0L, 0L, 960);
            PickMediaViewModel viewModel = pickPhotoActivity.mPickMediaViewModel;
            if (viewModel != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaData, "mediaData");
                // postValue hands the record to observers asynchronously, while the clip is added
                // to the picked list synchronously right after.
                viewModel.mediaDataLiveData.postValue(mediaData);
                PickMediaViewModel viewModel2 = pickPhotoActivity.mPickMediaViewModel;
                if (viewModel2 != null) {
                    // The clip wraps the same MediaData with 0 as its second argument.
                    // refreshPickedMedia then updates the activity's picked list.
                    viewModel2.addMedia(new MediaClip(mediaData, 0));
                    this.outer.this$1.this$0.refreshPickedMedia();
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mPickMediaViewModel");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mPickMediaViewModel");
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mMediaFolderAdapter");
            throw null;
        }
        return kotlin.Unit.INSTANCE;
    }
}
