package com.lorvevex.photovideomaker.application

import android.app.Application
import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import java.io.File

/**
 * The app: holds the application context for code that has none, the video caches, and the
 * dependency bindings that screens get through Kodein.
 */
class VideoMakerApplication : Application(), KodeinAware {

    override val kodein = Kodein.lazy {
    }

    /** ExoPlayer's cache of streamed demo videos. */
    val videoCache: Cache by lazy {
        SimpleCache(File(cacheDir, "video"), LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024), ExoDatabaseProvider(this))
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        proxyCacheServer = HttpProxyCacheServer(this)
    }

    companion object {
        lateinit var instance: VideoMakerApplication

        @JvmField
        val NULL_INSTANCE: VideoMakerApplication? = null

        @JvmField
        val testDeviceIds: List<String> = emptyList()

        @JvmStatic
        lateinit var appContext: Context
            private set

        @JvmStatic
        val context: Context
            get() = appContext

        val applicationContext: Context
            get() = appContext

        @JvmStatic
        lateinit var proxyCacheServer: HttpProxyCacheServer
            private set
    }
}
