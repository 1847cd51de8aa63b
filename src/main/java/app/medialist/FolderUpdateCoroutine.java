/*
 * Refreshes the shared folder adapter of PickPhotoVideoActivity so that it lists the folders
 * matching the tab shown in its ViewPager2. The work runs as a one-shot suspend lambda with no
 * suspension point, so it does its whole job in one pass and finishes with Unit. Both invoke and
 * invokeSuspend read the current tab. Each then hands the activity's video or photo folder list to
 * the adapter and sets the adapter's media type to match, items first and type second. The adapter
 * and both folder lists belong to the activity, so whatever they hold when the block runs is what
 * gets shown.
 */
package app.medialist;

import androidx.viewpager2.widget.ViewPager2;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoVideoActivity;

import kotlin.ResultKt;
import app.media.model.MediaType;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.lorvevex.photovideomaker.ui.pick_media.PickPhotoVideoActivity$updateListFolder$1", f = "PickPhotoVideoActivity.kt", l = {}, m = "invokeSuspend")
public final class FolderUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    // The activity whose view pager, folder adapter and folder lists are read and updated each
    // time the block runs.
    public final PickPhotoVideoActivity activity;

    // The arity of 1 given to the superclass matches the single Continuation argument that invoke
    // takes.
    public FolderUpdateCoroutine(PickPhotoVideoActivity $receiver, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.activity = $receiver;
    }

    // Shows the video folders on the first tab, the photo folders otherwise.
    @Override
    public final Object invoke(kotlin.coroutines.Continuation<? super kotlin.Unit> value) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) value;
        // A null completion throws here, before any view is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        PickPhotoVideoActivity activity = this.activity;
        completion.getContext();
        // Unit is never a failed result, so this check passes and the folder swap always follows.
        ResultKt.throwOnFailure(unit);
        ViewPager2 viewPager = (ViewPager2) activity.findCachedView(R.id.viewPager);
        // A missing view pager throws NullPointerException here instead of being skipped.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        int positionTab = viewPager.getCurrentItem();
        if (positionTab == 0) {
            PickPhotoVideoActivity.access$getMediaFolderAdapter$p(activity).setItems(activity.listFolderVideo);
            PickPhotoVideoActivity.access$getMediaFolderAdapter$p(activity).setMediaType(MediaType.VIDEO);
        } else {
            PickPhotoVideoActivity.access$getMediaFolderAdapter$p(activity).setItems(activity.listFolderPhoto);
            PickPhotoVideoActivity.access$getMediaFolderAdapter$p(activity).setMediaType(MediaType.PHOTO);
        }
        return unit;
    }

    // Does the same folder swap as invoke when the coroutine machinery resumes this block; obj
    // carries the previous result, and a failed one is rethrown before any view is read.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ViewPager2 viewPager = (ViewPager2) this.activity.findCachedView(R.id.viewPager);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        int positionTab = viewPager.getCurrentItem();
        if (positionTab == 0) {
            PickPhotoVideoActivity.access$getMediaFolderAdapter$p(this.activity).setItems(this.activity.listFolderVideo);
            PickPhotoVideoActivity.access$getMediaFolderAdapter$p(this.activity).setMediaType(MediaType.VIDEO);
        } else {
            PickPhotoVideoActivity.access$getMediaFolderAdapter$p(this.activity).setItems(this.activity.listFolderPhoto);
            PickPhotoVideoActivity.access$getMediaFolderAdapter$p(this.activity).setMediaType(MediaType.PHOTO);
        }
        return kotlin.Unit.INSTANCE;
    }
}
