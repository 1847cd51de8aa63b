/*
 * One-argument callback for the online music list whose type picks the job: 0 selects an item and
 * runs the selection on the IO dispatcher, and 1 downloads the item into the online music folder.
 * The download reports progress to the view model through ProgressListener. DownloadCallback
 * receives the view model, a DurationReader, the output path, the start time and the item. The
 * fragment is held as Object and cast to MusicOnlineFragment on each use.
 */
package app.music.callbacks;

import android.content.Context;
import android.util.Log;

import app.ui.pager.IoCoroutine;
import app.data.ItemMusicOnline;
import app.media.StorageManager;
import app.music.viewmodel.DownloadCallback;
import app.music.viewmodel.DurationReader;
import app.music.viewmodel.MusicViewModel;
import app.music.viewmodel.ProgressListener;
import app.base.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class OnlineMusicActionHandler extends Lambda implements Function1 {
    public final int type;
    public final Object fragment;

    public OnlineMusicActionHandler(int type, Object fragment) {
        super(1);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {

        switch (this.type) {
            case 0:
                ItemMusicOnline song = (ItemMusicOnline) it;
                Log.d("MusicOnlineFragment", "jdoe click " + song.name);
                MusicOnlineFragment onlineFragment = (MusicOnlineFragment) this.fragment;
                Context context = onlineFragment.getContext();
                // With no context the fragment is detached, and the click is dropped.
                if (context != null) {
                    SelectSongAction selectSongAction = new SelectSongAction(onlineFragment, song);
                    // Runs the selection on the IO dispatcher
                    IoCoroutine ioCoroutine = new IoCoroutine(continuation -> { selectSongAction.invoke(); return Unit.INSTANCE; }, null);
                    ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, ioCoroutine, 3, null);
                }

                return Unit.INSTANCE;
            case 1:
                ItemMusicOnline item = (ItemMusicOnline) it;
                Log.d("MusicOnlineFragment", "jdoe onTrim: ");
                MusicOnlineFragment.getViewModel((MusicOnlineFragment) fragment).pausePlayback();
                MusicViewModel vm = MusicOnlineFragment.getViewModel((MusicOnlineFragment) fragment);
                // requireContext throws if the fragment is detached, unlike the null check in the
                // selection path.
                Context requiredContext = ((MusicOnlineFragment) fragment).requireContext();
                DurationReader mp3Edit = new DurationReader(requiredContext);
                // Signals loading through loadingLive before the request is built and started.
                vm.loadingLive.postValue(Boolean.TRUE);
                long startTime = System.currentTimeMillis();
                String fileMp3Url = item.fileMp3Url;
                StorageManager storageManager = StorageManager.instance;
                String musicOnlinePath = StorageManager.MUSIC_ONLINE_PATH;
                String separator = File.separator;
                // The file name comes from the song name with slashes turned into underscores, so
                // Rock/Pop becomes Rock_Pop.m4a; outputPath joins the same folder and name that
                // the request writes to.
                String fileName = toFileName(item.name) + ".m4a";
                String outputPath = musicOnlinePath + separator + fileName;
                com.downloader.request.DownloadRequestBuilder requestBuilder = new com.downloader.request.DownloadRequestBuilder(fileMp3Url, musicOnlinePath, fileName);
                requestBuilder.setReadTimeout(15000);
                requestBuilder.setConnectTimeout(15000);
                com.downloader.request.DownloadRequest request = requestBuilder.build();
                request.setOnProgressListener(new ProgressListener(vm));
                request.start(new DownloadCallback(vm, mp3Edit, outputPath, startTime, item));
                return Unit.INSTANCE;
        }
        throw null;
    }

    /**
     * Makes a name usable as one path segment by replacing '/' and the platform separator with
     * '_'; a null name becomes the text null.
     */
    private static String toFileName(String name) {
        return String.valueOf(name).replace('/', '_').replace(File.separatorChar, '_');
    }
}
