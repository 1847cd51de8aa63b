package app.medialist;

import app.base.ItemListAdapter;
import app.base.ViewUtils;

import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;

/* compiled from: PickPhotoActivity.kt */
@x1.o.j.a.e(c = "com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity$loadMediaData$1$1$1", f = "PickPhotoActivity.kt", l = {}, m = "invokeSuspend")
public final class LoadMediaContinuation extends x1.o.j.a.h implements x1.q.b.l<x1.o.d_2<? super x1.l>, Object> {
    public final LoadMediaScope outer;

    public LoadMediaContinuation(LoadMediaScope loadMediaScope, x1.o.d_2 continuation) {
        super(1, continuation);
        this.outer = loadMediaScope;
    }

    @Override
    public final Object g(Object obj) {
        x1.l unit = x1.l.a;
        x1.o.d_2 completion = (x1.o.d_2) obj;
        x1.q.c.j.e(completion, "completion");
        LoadMediaScope loadMediaScope = this.outer;
        completion.getContext();
        // Rethrows if the previous step failed, before touching the adapter.
        ViewUtils.throwOnFailure(unit);
        PickPhotoActivity activity = loadMediaScope.this$1.this$0;
        ItemListAdapter adapter = activity.mMediaFolderAdapter;
        // The adapter is set up late; reaching this before setup throws instead of skipping.
        if (adapter == null) {
            x1.q.c.j.k("mMediaFolderAdapter");
            throw null;
        }
        adapter.setItems(activity.mediaFolders);
        return unit;
    }

    @Override
    public final Object i(Object obj) {
        // Same work as g when resumed with a result; both paths must stay in step.
        ViewUtils.throwOnFailure(obj);
        PickPhotoActivity activity = this.outer.this$1.this$0;
        ItemListAdapter adapter = activity.mMediaFolderAdapter;
        if (adapter != null) {
            adapter.setItems(activity.mediaFolders);
            return x1.l.a;
        }
        x1.q.c.j.k("mMediaFolderAdapter");
        throw null;
    }
}
