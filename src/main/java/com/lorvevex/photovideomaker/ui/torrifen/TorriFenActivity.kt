/*
 * Shows a horizontal, page-snapping list of sample items and plays the video of the centred item
 * in one ExoPlayer, which playAt rebuilds each time the page changes. setupListeners reads the
 * start index and the list from the intent, builds the adapter and snap helper, and runs the first
 * playAt after the first layout; scroll-idle snaps and onResume call playAt again. The adapter's
 * itemWidth field holds the current index and is read by the player listener and by onResume.
 * Lifecycle callbacks create and stop the player, onResume shows a blinking header icon when
 * offline, and the create button opens the photo picker only with storage permission and enough
 * free space.
 */
package com.lorvevex.photovideomaker.ui.torrifen

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.SampleThumbnailAdapter
import app.base.BaseActivity
import app.base.ShowPromptClickListener
import app.base.ViewUtils.hideView
import app.base.setSafeClickListener
import app.base.showView
import app.data.ItemSample
import app.core.common.snap.SnapScrollListener
import app.torrifen.snap.TorriFenPermissionErrorHandler
import app.torrifen.snap.TorriFenPlayClickListener
import app.torrifen.snap.TorriFenSeekListener
import app.torrifen.snap.TorriFenStorageChecker
import app.torrifen.snap.SnapToInitialRunnable
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.application.VideoMakerApplication
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity
import com.makeramen.roundedimageview.RoundedImageView
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.rxkotlin.addTo
import java.io.File
import kotlinx.android.synthetic.main.activity_sample_mv.*
import androidx.recyclerview.widget.PagerSnapHelper

class TorriFenActivity : BaseActivity() {
    /**
     * Taken from the application's video cache on first setup and kept for later calls.
     */
    private var cacheSourceFactory: SimpleCache? = null
    /**
     * Playback does not read through this factory; playAt only checks that it is non-null before
     * preparing a source.
     */
    private var mediaSource: CacheDataSourceFactory? = null
    private lateinit var simpleExoPlayer: SimpleExoPlayer
    private lateinit var sampleAdapter: SampleThumbnailAdapter
    /**
     * Index of the page being played; playAt sets it, and openPhotoPicker uses it to choose the
     * item passed to the picker.
     */
    var position = 0
    private lateinit var listData: ArrayList<ItemSample>
    lateinit var snapHelper: PagerSnapHelper
    /**
     * Finds the page view at sampleAdapter.itemWidth, the current index, and uses the thumbnail
     * and spinner as a loading cover.
     */
    private val playerListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // While buffering, the thumbnail and progress bar cover the player; if the layout
            // manager or page view is missing, the callback returns without changes.
            if (playbackState == Player.STATE_BUFFERING) {
                val listRcv = sampleRecyclerView.layoutManager ?: return
                val viewAt = listRcv.findViewByPosition(sampleAdapter.itemWidth) ?: return
                val thumbnail = viewAt.findViewById<RoundedImageView>(R.id.thumbnail)
                thumbnail?.showView()
                val progressBar = viewAt.findViewById<ProgressBar>(R.id.progressBar)
                progressBar?.showView()
            }
            // Once ready, the cover is removed so the first video frame shows.
            if (playbackState == Player.STATE_READY) {
                val listRcv = sampleRecyclerView.layoutManager ?: return
                val viewAt = listRcv.findViewByPosition(sampleAdapter.itemWidth) ?: return
                val thumbnail = viewAt.findViewById<RoundedImageView>(R.id.thumbnail)
                thumbnail?.hideView()
                val progressBar = viewAt.findViewById<ProgressBar>(R.id.progressBar)
                progressBar?.hideView()
            }
            if (playbackState == Player.STATE_READY) {
                if (simpleExoPlayer.playWhenReady) {
                }
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
        }
    }

    companion object {
        const val defaultIndex = 0

        @JvmStatic
        fun getPlayer(activity: TorriFenActivity): SimpleExoPlayer = activity.simpleExoPlayer
    }

    override fun setupListeners() {
        // Without the "Position" extra, playback starts at defaultIndex; without "DataSample", the
        // list is empty.
        position = intent.getIntExtra("Position", defaultIndex)
        listData = intent.getParcelableArrayListExtra("DataSample") ?: arrayListOf()
        if (cacheSourceFactory == null) {
            cacheSourceFactory = VideoMakerApplication.instance.videoCache
        }
        // The !! requires the application's video cache to be set by this point.
        // FLAG_IGNORE_CACHE_ON_ERROR makes cache read errors skip the cache instead of failing.
        mediaSource = CacheDataSourceFactory(cacheSourceFactory!!, DefaultHttpDataSourceFactory(
            Util.getUserAgent(this, getString(R.string.app_name)), null),
            CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        initPlayer()

        hideHeader()
        val title = getString(R.string.sample_mv)
        setScreenTitle(title)
        sampleRecyclerView.setHasFixedSize(true)
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        sampleAdapter = SampleThumbnailAdapter(metrics)
        sampleAdapter.setItems(listData)
        sampleAdapter.itemMargin = resources.getDimension(R.dimen.pager_margin).toInt()
        // Each page is the screen width minus a margin on both sides, e.g. 1080 px with a 40 px
        // margin gives 1000.
        sampleAdapter.baseWidth = (sampleAdapter.metrics.widthPixels
                - sampleAdapter.itemMargin * 2)
        sampleRecyclerView.adapter = sampleAdapter
        sampleRecyclerView.layoutManager =
            LinearLayoutManagerWithSmoothScroller(this, RecyclerView.HORIZONTAL, false)
        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(sampleRecyclerView)
        // After a snap settles, TorriFenSeekListener is told which page is centred.
        sampleRecyclerView.addOnScrollListener(SnapScrollListener(
            snapHelper,
            SnapScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            TorriFenSeekListener(this)))
        // An out-of-range start index is ignored here, so updateIndicator never indexes past the
        // list.
        if (position < sampleAdapter.items.size) {
            (sampleRecyclerView.layoutManager as LinearLayoutManagerWithSmoothScroller)
                .scrollToPosition(position)
            sampleAdapter.itemWidth = position
            updateIndicator(position)
            // Posted so it runs after the current UI work, once the scroll request is queued.
            sampleRecyclerView.post(SnapToInitialRunnable(this))
        }
        sampleRecyclerView.viewTreeObserver
            .addOnGlobalLayoutListener(object
                : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on the first callback so playback starts only once; otherwise every
                    // later layout pass would restart the video.
                    sampleRecyclerView.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                    // The first layout is the earliest point at which findViewByPosition can
                    // return the page view.
                    playAt(sampleAdapter.itemWidth)
                }
            })
    }

    private fun stopPlayback() {
        // Lets the screen turn off again; initPlayer sets the flag back.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        simpleExoPlayer.playWhenReady = false
        // Passing false stops without resetting the player, and seekTo(0) rewinds it so the next
        // start plays from the beginning.
        simpleExoPlayer.stop(false)
        simpleExoPlayer.seekTo(0)
    }

    fun playAt(position: Int) {
        this.position = position
        val itemCount = sampleAdapter.itemCount
        // Positions that are not laid out give a null view, so only visible pages get their
        // thumbnail back and their listener removed.
        for (i in 0..itemCount) {
            val listRcv = sampleRecyclerView.layoutManager
            val vh = listRcv?.findViewByPosition(i)
            val thumbnail = vh?.findViewById<RoundedImageView>(R.id.thumbnail)
            thumbnail?.showView()
            vh?.findViewById<PlayerView>(R.id.playerView)?.player?.removeListener(playerListener)
        }
        updateIndicator(position)
        val listRcv = sampleRecyclerView.layoutManager ?: return
        // If the target page is not laid out yet, nothing plays and no neighbours are pre-cached.
        val viewAt = listRcv.findViewByPosition(position) ?: return
        val itemSample = sampleAdapter.items[position] as ItemSample
        val url = itemSample.fileVideoUrl
        val progressBar = viewAt.findViewById<ProgressBar>(R.id.progressBar)
        progressBar.showView()
        val playerView = viewAt.findViewById<PlayerView>(R.id.playerView)
        playerView.showView()
        viewAt.setOnClickListener(TorriFenPlayClickListener(viewAt, this))
        val playerView1 = viewAt.findViewById<PlayerView>(R.id.playerView)
        if (mediaSource != null) {
            // An item without a video URL only pauses; the old player stays attached.
            if (url.isNullOrEmpty()) {
                simpleExoPlayer.playWhenReady = false
            } else {
                // Keeps the last frame on screen while the player is swapped.
                playerView1.setKeepContentOnPlayerReset(true)
                playerView1.useController = false

                // The player loads through the proxy URL from the application's proxy cache
                // server, not through mediaSource.
                val proxyUrl = VideoMakerApplication.proxyCacheServer
                    .getProxyUrl(url)

                val bandwidthMeter = DefaultBandwidthMeter()
                val dataSource = DefaultDataSourceFactory(this,
                    Util.getUserAgent(this, "AndroidVideoCache sample"),
                    bandwidthMeter)
                val extractorsFactory = DefaultExtractorsFactory()
                val videoSource = ProgressiveMediaSource.Factory(
                    dataSource,
                    extractorsFactory,
                ).createMediaSource(
                    Uri.parse(proxyUrl),
                )

                simpleExoPlayer.release()

                // A fresh player per page, so no state from the previous item carries over.
                initPlayer()
                // Both flags reset the position and state, so the new item starts at its
                // beginning.
                simpleExoPlayer.prepare(videoSource, true, true)
                playerView1.player = simpleExoPlayer
                simpleExoPlayer.addListener(playerListener)
            }
        }

        playbackJob?.cancel()
        // Pre-caches the direct neighbours: at index 0 of 3 only item 1, at index 2 of 3 only item
        // 1, at index 1 items 0 and 2. A one-item list adds nothing.
        if (listData.isNotEmpty()) {
            val list = ArrayList<String>()
            if (position == 0) {
                if (position + 1 < listData.size) {
                    list.add(listData[position + 1].fileVideoUrl)
                }
            } else if (position == listData.size - 1) {
                list.add(listData[position - 1].fileVideoUrl)
            } else {
                list.add(listData[position - 1].fileVideoUrl)
                list.add(listData[position + 1].fileVideoUrl)
            }

            preCacheVideo(listData = list)

        }
    }

    private fun updateIndicator(position: Int) {
        // Records the current index in the adapter, where playerListener and onResume read it.
        sampleAdapter.itemWidth = position
        val items = sampleAdapter.items
        val sampleItem = items[position] as ItemSample
        themeName.text = sampleItem.itemName
        val item = sampleItem.dataSample
        val maxImage = item.maxImage
        val minImage = item.minImage
        // The hint appears only when both bounds are positive, e.g. min 3 and max 10; otherwise it
        // is cleared.
        txtDescription.text = if (maxImage > 0 && minImage > 0) {
            String.format(getString(R.string.please_select_range_photos), minImage, maxImage)
        } else {
            ""
        }
        var itemCount = items.size
        // A one-item list is shown as "1/25" instead of "1/1".
        if (itemCount == 1) {
            itemCount = 25
        }
        indexItem.text = "${position + 1}/$itemCount"
    }

    override fun onDestroy() {
        super.onDestroy()
        playbackJob?.cancel()
        // The check avoids reading the lateinit player if it was never built.
        if (::simpleExoPlayer.isInitialized) {
            simpleExoPlayer.release()
        }
    }

    override fun onResume() {
        super.onResume()
        // On API 23 and lower the player is created here instead of in onStart, to match onPause
        // stopping it.
        if (Util.SDK_INT <= 23) {
            initPlayer()
        }
        // Needs sampleAdapter to be set by setupListeners first, or the lateinit read throws.
        playAt(sampleAdapter.itemWidth)

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23, any Wi-Fi, cellular, Bluetooth or Ethernet transport on the active network
        // counts as connected; older versions use activeNetworkInfo.
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)))
        } else {
            connectivityManager.activeNetworkInfo?.isConnected == true
        }
        if (!isConnected) {
            // Fades the icon from opaque to clear over one second and back, so one blink lasts two
            // seconds and repeats until clearAnimation.
            val blinkAnimation = AlphaAnimation(1.0f, 0.0f)
            blinkAnimation.duration = 1000
            blinkAnimation.interpolator = LinearInterpolator()
            blinkAnimation.repeatCount = Animation.INFINITE
            blinkAnimation.repeatMode = Animation.REVERSE
            val icConnect = headerView.findViewById<AppCompatImageView>(R.id.wifiBtn)
            icConnect.showView()
            icConnect.startAnimation(blinkAnimation)
            // The click listener gets the animation as well as the activity.
            icConnect.setOnClickListener(ShowPromptClickListener(this, blinkAnimation))
        } else {
            val imageView = headerView.findViewById<AppCompatImageView>(R.id.wifiBtn)
            imageView.clearAnimation()
            imageView.hideView()
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_sample_mv
    }

    override fun initViews() {
        createNow.setSafeClickListener {
            if (hasStoragePermissions()) {
                // Compares free space in the app's DCIM folder against 200 MiB; exactly 200 MiB is
                // not enough because the test is strictly greater.
                val hasEnoughSpace =  try {
                    val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    val folder = File(storageDir,VideoMakerApplication.appContext.getString(R.string.app_name))
                    if (!folder.exists()) {
                        // StatFs needs an existing path, so the folder is created first.
                        folder.mkdirs()
                    }
                    val stat = StatFs(folder.absolutePath)
                    val availableBytes = stat.availableBlocksLong * stat.blockSizeLong
                    (availableBytes / (1024 * 1024)) > 200 // available space in MB
                } catch (e: Exception) {
                    // an unreadable folder counts as too little space
                    false
                }
                if (hasEnoughSpace) {
                    openPhotoPicker()
                } else {
                    val checkStorageToast = getString(R.string.free_space_too_low)
                    showToast(checkStorageToast)
                }
            } else {
                // Without permission, the request result is passed to TorriFenStorageChecker. The
                // subscription is added to disposables so it is disposed with the activity.
                RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .doOnError(TorriFenPermissionErrorHandler<Any>(this))
                    .subscribe(TorriFenStorageChecker<Any>(this))
                    .addTo(disposables)
            }
        }
    }

    fun openPhotoPicker() {
        // Pauses the preview before the interstitial and picker appear.
        simpleExoPlayer.playWhenReady = false
        showInterstitialThen {
            // Passes the item at the current position, so position must be a valid index into
            // listData.
            PickPhotoActivity.start(this, listData[position])
        }
    }

    private fun initPlayer() {
        // Keeps the screen on during playback until stopPlayback clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Releases any previous player so its resources are freed before it is replaced.
        if (::simpleExoPlayer.isInitialized) {
            simpleExoPlayer.release()
        }
        simpleExoPlayer = SimpleExoPlayer.Builder(
            this,
            DefaultRenderersFactory(this),
        ).setTrackSelector(
            DefaultTrackSelector(),
        ).setLoadControl(
            DefaultLoadControl()
        ).build()
        simpleExoPlayer.playWhenReady = true
        // The sample loops until stopped or replaced.
        simpleExoPlayer.repeatMode = Player.REPEAT_MODE_ALL
    }

    override fun onBackPressed() {
        // Finishes directly without calling the base implementation.
        finish()
    }

    override fun onPause() {
        super.onPause()
        // On API 23 and lower, playback stops in onPause; newer versions wait for onStop.
        if (Util.SDK_INT <= 23) {
            stopPlayback()
        }
    }

    override fun onStart() {
        super.onStart()
        // On API 24 and higher the player is created in onStart, paired with onStop.
        if (Util.SDK_INT > 23) {
            initPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            stopPlayback()
        }
    }
}
