/*
 * Selects an online song. It pauses playback, records the song as selected, resets other selected
 * entries, clears pendingLive and copies the song's start and end times as trim bounds. It then
 * probes the BaseUrl server with a short blocking HTTP request. On success the song's proxy-cache
 * URL goes to the view model; on failure doneLive is cleared and the adapter's loading state and
 * songs are reset. View model and adapter updates are posted to Dispatchers.Main, and the rest
 * runs on the calling thread.
 */
package app.music.callbacks

import android.os.StrictMode
import android.util.Log
import app.data.ItemMusicOnline
import app.network.BaseUrl
import com.lorvevex.photovideomaker.application.VideoMakerApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class SelectSongAction(
    private val fragment: MusicOnlineFragment,
    private val song: ItemMusicOnline
) {
    operator fun invoke() {
        val vm = fragment.viewModel
        // The player is used on the main thread that built it; this runs on the IO dispatcher.
        CoroutineScope(Dispatchers.Main).launch { vm.pausePlayback() }
        vm.selectedEntry = song
        // The comparison is by identity, so only this exact song object stays selected and every
        // other selected entry is reset.
        vm.musicEntries.filter { it.isSelected }.forEach { entry ->
            if (vm.selectedEntry !== entry) {
                entry.reset()
            }
        }
        vm.pendingLive.postValue(null)
        vm.trimStart = song.startTime.toFloat()
        vm.trimEnd = song.endTime.toFloat()

        try {
            // permitAll stops StrictMode from flagging the blocking connect below. The relaxed
            // policy stays on the calling thread afterwards.
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
            val isNetAvail = try {
                val urlc = URL(BaseUrl.get(VideoMakerApplication.appContext))
                    .openConnection() as HttpURLConnection
                urlc.setRequestProperty("User-Agent", "Test")
                urlc.setRequestProperty("Connection", "close")
                // Each timeout is 500 ms, so a server slower than half a second counts as
                // unreachable, as do any IOException and any non-200 response.
                urlc.connectTimeout = 500
                urlc.readTimeout = 500
                urlc.connect()
                urlc.responseCode == HttpURLConnection.HTTP_OK
            } catch (_: IOException) {
                false
            }

            if (!isNetAvail) {
                // The reset is skipped when the fragment is detached and has no context.
                if (fragment.context != null) {
                    CoroutineScope(Dispatchers.Main).launch {
                        vm.doneLive.value = null
                        val adapter = fragment.songAdapter
                        Log.d("MusicOnlineAdapter", "jdoe resetToOriginState: ")
                        adapter.setLoading(false)
                        adapter.songs.forEach { it.reset() }
                        adapter.notifyDataSetChanged()
                    }
                }
            } else {
                val cachedUrl = VideoMakerApplication.proxyCacheServer.getProxyUrl(
                    song.fileMp3Url
                )
                CoroutineScope(Dispatchers.Main).launch { vm.setSourceUrl(cachedUrl) }
            }
        } catch (ex: Exception) {
            Log.d("MusicOnlineFragment", "jdoe selectSong: $ex")
        }
    }
}
