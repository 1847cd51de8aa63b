/*
 * Sets up process-wide state for the app. Kodein.lazy builds the binding graph only when the first
 * dependency is looked up. onCreate publishes the instance, the application context and an
 * HttpProxyCacheServer in companion properties, so code without a Context can reach them.
 * videoCache opens the on-disk ExoPlayer cache the first time it is read. The companion's lateinit
 * properties can only be read after onCreate has run; reading one earlier throws
 * UninitializedPropertyAccessException.
 */
package com.lorvevex.photovideomaker.application

import android.app.Application
import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import app.typeref.ColorFactory
import app.typeref.ColorRef
import app.typeref.EffectFactory
import app.typeref.EffectRefA
import app.typeref.EffectRefB
import app.typeref.FrameModelRef
import app.typeref.FrameModelResolver
import app.typeref.ObjectRef
import app.typeref.ShapeFactory
import app.typeref.ShapeRef
import app.typeref.SplitRef
import app.typeref.SplitResolver
import app.typeref.TransitionDefFactory
import app.typeref.TransitionDefRef
import app.typeref.TransitionModelRef
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
import java.io.File

/**
 * The app: holds the application context for code that has none, the video caches, and the
 * dependency bindings that screens get through Kodein.
 */
class VideoMakerApplication : Application(), KodeinAware {

    /**
     * Kodein.lazy defers building the container until the first retrieval. A Singleton binding
     * creates its instance once for its scope and reuses it after that. The Provider binding
     * builds a new instance on every lookup.
     */
    override val kodein = Kodein.lazy {
        // AudioManager -> AudioManagerImpl (the editors' music)
        Bind(TT(EffectRefA())) with Singleton(scope, TT(ObjectRef()), TT(EffectRefB()), null, true, EffectFactory.INSTANCE)
        // PlayerHolder (a music preview player)
        Bind(TT(ColorRef())) with Singleton(scope, TT(ObjectRef()), TT(ColorRef()), null, true, ColorFactory.INSTANCE)
        // MediaListLoader -> LocalMediaLoader (the device's photos and videos)
        Bind(TT(TransitionModelRef())) with Provider(TT(ObjectRef()), TT(TransitionDefRef()), TransitionDefFactory.INSTANCE)
        // The pickers' view model factory, and the two other view model factories
        Bind(TT(FrameModelRef())) with Singleton(scope, TT(ObjectRef()), TT(FrameModelRef()), null, true, FrameModelResolver.INSTANCE)
        // These two resolvers are singletons, so every lookup of SplitRef or ShapeRef in the same
        // scope gets the same object.
        Bind(TT(SplitRef())) with Singleton(scope, TT(ObjectRef()), TT(SplitRef()), null, true, SplitResolver.INSTANCE)
        Bind(TT(ShapeRef())) with Singleton(scope, TT(ObjectRef()), TT(ShapeRef()), null, true, ShapeFactory.INSTANCE)
    }

    /** ExoPlayer's cache of streamed demo videos. */
    val videoCache: SimpleCache by lazy {
        // Once the folder cacheDir/video grows past 100 × 1024 × 1024 = 104,857,600 bytes, the
        // evictor drops the least recently used spans. ExoDatabaseProvider keeps the cache's index
        // in a database. SimpleCache allows only one instance per folder, and the lazy delegate
        // keeps it to one per process.
        SimpleCache(File(cacheDir, "video"), LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024), ExoDatabaseProvider(this))
    }

    override fun onCreate() {
        super.onCreate()
        // instance and appContext stay unset until these lines run, so anything that reads them
        // must run after Application.onCreate.
        instance = this
        appContext = applicationContext
        // The server is built eagerly, once per process, so proxyCacheServer is already set when
        // any screen first reads it.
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
            /**
             * The setter is private, so only onCreate assigns it; context and applicationContext
             * below both read it and throw the same way before then.
             */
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
