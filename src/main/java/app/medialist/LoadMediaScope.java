/*
 * Runs once per load with the loader's full photo list and returns Unit to satisfy Function1. The
 * activity is reached through this$1.this$0, and its mediaFolders list is refilled in place.
 */
package app.medialist;

import app.base.ViewUtils;
import app.data.MediaData;
import app.data.MediaGroup;
import app.editor.model.AlbumItem;
import app.media.ItemGrouper;
import app.ui.pager.IoCoroutine;

import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The loader's answer to PickPhotoActivity (on the IO thread): the photos are grouped into
 * albums, the current album goes to the page, and LoadMediaContinuation refreshes the album list
 * on the main thread.
 */
public final class LoadMediaScope extends Lambda<Unit> implements Function1<ArrayList<MediaData>, Unit> {
    public final PickPhotoActivity.LoadMediaCoroutine this$1;

    public LoadMediaScope(PickPhotoActivity.LoadMediaCoroutine loadMediaCoroutine) {
        super(1);
        this.this$1 = loadMediaCoroutine;
    }

    @Override
    public Unit invoke(ArrayList<MediaData> list) {
        PickPhotoActivity activity = this$1.this$0;
        ArrayList<AlbumItem> albums = ItemGrouper.groupByFolder(activity, list);
        // Cleared and refilled rather than replaced, so anything holding the same list object sees
        // the new albums.
        activity.mediaFolders.clear();
        activity.mediaFolders.addAll(albums);
        ArrayList<MediaData> shown = new ArrayList<>();
        for (AlbumItem album : albums) {
            // If several albums share the id, the last one wins; if none matches, an empty list is
            // posted and the page shows no files.
            if (album.folderId.equals(activity.currentFolderId)) {
                shown = album.items;
            }
        }
        // MediaListFragment pages receive this on the main thread and keep it only when its kind
        // equals their own media type.
        EventBus.getDefault().post(new MediaGroup(shown, activity.mediaType));
        ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null,
                new IoCoroutine(new LoadMediaContinuation(this, null), null), 3, null);
        return Unit.INSTANCE;
    }
}
