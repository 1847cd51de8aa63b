/*
 * Hosts a two-tab music picker, local and online, whose state lives in a shared MusicViewModel.
 * setupListeners registers the tabs, the LiveData observers and the player callbacks. onResume
 * then fetches the online list through a Retrofit call built on the spot, and a failed request
 * schedules a retry ten seconds later. A header text field is both the title and the search box:
 * typing is debounced by 200 ms before filtering. Back first leaves search, then clears any
 * remaining filter, and only then finishes.
 */
package com.lorvevex.photovideomaker.ui.music

import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit
import retrofit2.Call
import app.network.BaseUrl
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.adapter.TabPagerAdapter
import app.ads.AdManager
import app.base.HeaderBaseActivity
import app.data.ResponseMusic
import app.media.model.SourceType
import app.network.BackgroundApi
import app.ui.pager.PageChangeListener
import app.ui.dialog.ProgressLoadingDialog
import app.music.callbacks.EmptySongObserver
import app.music.callbacks.LoadingDialogObserver
import app.music.callbacks.MusicLocalFragment
import app.music.callbacks.MusicOnlineFragment
import app.music.callbacks.MusicSelectedObserver
import app.music.callbacks.OnlineSongCallback
import app.music.callbacks.ProgressObserver
import app.music.viewmodel.MusicViewModel
import com.lorvevex.photovideomaker.R
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_music.*
import okhttp3.OkHttpClient
import okhttp3.HttpUrl
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class MusicActivity : HeaderBaseActivity() {

    companion object {
        /**
         * Log tag shared with PlaybackCallback.
         */
        const val TAG = "MusicActivity"

        /** The loading dialog, for the Java observers. */
        @JvmStatic
        fun getDialogLoading(activity: MusicActivity): ProgressLoadingDialog = activity.dialogLoading
    }

    /**
     * Created on first access and scoped to this activity, so this class, PlaybackCallback and
     * SearchBackClickListener all reach the same instance, which survives configuration changes.
     */
    val musicViewModel: MusicViewModel by lazy {
        ViewModelProvider(this).get(MusicViewModel::class.java)
    }
    /**
     * Non-null only while a debounced search is pending; every text change cancels the old
     * runnable and posts a fresh one on a new Handler.
     */
    private var searchDelayHandler: Handler? = null
    private lateinit var pagerAdapter: TabPagerAdapter
    lateinit var localFragment: MusicLocalFragment
    lateinit var onlineFragment: MusicOnlineFragment
    /**
     * These are lateinit, so reading one before assignment throws, including through
     * getDialogLoading.
     */
    lateinit var dialogLoading: ProgressLoadingDialog

    private var musicCall: Call<ResponseMusic>? = null
    /**
     * Guards callRequestMusic: while true, every call returns at once, so at most one request is
     * started from here.
     */
    @JvmField var isRequested = false
    private val handler = Handler()
    /**
     * Retry hook posted after a failed request; onPause removes it so no retry fires while paused.
     */
    private val runnable: () -> Unit = { callRequestMusic() }
    /**
     * Filled from the "key_type_add_music" intent extra in initData, 0 when absent.
     */
    @JvmField var addMusicType = 0

    /**
     * Set by the first tap on the search icon and cleared when back leaves search mode.
     */
    var isSearch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the shared AdManager on first use, so the non-null assertion below holds.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager()
        }
        val adManager = AdManager.instance
        adManager!!.loadBannerAd(adBannerMusic)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_music
    }

    override fun getScreenTitle(): String {
        return getString(R.string.music)
    }

    override fun initViews() {
        // Index 0 gives the search-icon behaviour and index 1 the back-arrow behaviour, as
        // SearchBackClickListener shows.
        ivSearch.setOnClickListener(SearchBackClickListener(0, this))
        ivBack.setOnClickListener(SearchBackClickListener(1, this))
        edtSearch.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val query = v.text.toString()
                edtSearch.clearFocus()
                // A blank query such as "   " leaves search mode; disabling before setText stops
                // the watcher from scheduling a filter on the title text.
                if (query.trim().isEmpty()) {
                    edtSearch.isEnabled = false
                    edtSearch.setText(getScreenTitle())
                    musicViewModel.clearFilter()
                    setSearchIcon(R.drawable.ic_search)
                } else {
                    // A non-blank query filters at once with trimmed text instead of waiting for
                    // the debounce.
                    musicViewModel.filterByMusicName(v.text.toString().trim())
                }
                // Drops any pending debounced search, since the filter has just been applied or
                // cleared.
                searchDelayHandler?.removeCallbacks(runnable_search)
                searchDelayHandler = null
            }
            // Returning false leaves the action unconsumed, so the default IME handling still
            // runs.
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            // Typing "abc" quickly posts and cancels twice, so the filter runs once, 200 ms after
            // the last key.
            override fun afterTextChanged(s: Editable?) {
                searchDelayHandler?.removeCallbacks(runnable_search)
                searchDelayHandler = null
                // Text set while the field is disabled is the title being restored, so no search
                // is scheduled.
                if (edtSearch.isEnabled) {
                    searchDelayHandler = Handler()
                    searchDelayHandler?.postDelayed(runnable_search, 200)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun initData() {
        musicViewModel.loadLocalMusic()
        addMusicType = intent.getIntExtra("key_type_add_music", 0)
    }

    override fun onResume() {
        super.onResume()
        // Attempts the online fetch on every resume; callRequestMusic's guards decide whether a
        // request actually starts.
        callRequestMusic()
    }

    private fun callRequestMusic() {
        // Skips the fetch when the screen is not in front or a request has already been started.
        if (!isForeground || isRequested) return
        // Fetches only when no online entries are loaded yet.
        if (musicViewModel.musicEntries.isNullOrEmpty()) {
            musicViewModel.setLoadState(MusicViewModel.LoadState.REQUESTING)
            val success: (Response<ResponseMusic>) -> Unit = { response: Response<ResponseMusic> ->
                val musicResponse = response.body()
                if (musicResponse != null) {
                    musicViewModel.setLoadState(MusicViewModel.LoadState.SUCCESS)
                    val entries = musicResponse.results
                    musicViewModel.submitOnlineResults(entries)
                    val adjacentPaths = musicViewModel.getNearbyPaths(0)
                    Log.d(TAG, "devlog initViews: ${adjacentPaths.size}")
                    // Precaches only the first nearby path, when there is one.
                    if (adjacentPaths.size > 0) {
                        preCacheVideo(arrayListOf(adjacentPaths[0]))
                    }
                }
            }
            val failure: () -> Unit = {
                Log.d(TAG, "devlog callRequestMusic: Error")
                musicViewModel.setLoadState(MusicViewModel.LoadState.ERROR)
                handler.postDelayed(runnable, 10000)
            }
            isRequested = true

            // Builds the HTTP client and the service proxy for the music API by hand.
            val baseUrl = BaseUrl.get(this)

            val httpUrl: HttpUrl = HttpUrl.get(baseUrl)
            val pathSegments = httpUrl.pathSegments()
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
            }
            val gsonConverterFactory = GsonConverterFactory.create(Gson())
            val clientBuilder = OkHttpClient.Builder()
            val unit = TimeUnit.SECONDS
            clientBuilder.readTimeout(15L, unit)
            clientBuilder.connectTimeout(15L, unit)
            val client = clientBuilder.build()
            val retrofit = Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(client)
                .addConverterFactory(gsonConverterFactory)
                .build()

            // Before the proxy is created, BackgroundApi must be an interface, and neither it nor
            // any super-interface may declare type parameters.
            if (!BackgroundApi::class.java.isInterface) {
                throw IllegalArgumentException("API declarations must be interfaces.")
            }
            val check = ArrayDeque<Class<*>>(1)
            check.add(BackgroundApi::class.java)
            // Breadth-first walk: each interface taken from the queue is checked, and its own
            // super-interfaces are queued.
            while (check.isNotEmpty()) {
                val candidate: Class<*> = check.removeFirst()
                if (candidate.typeParameters.isNotEmpty()) {
                    val builder = StringBuilder("Type parameters are unsupported on ")
                    builder.append(candidate.name)
                    if (candidate != BackgroundApi::class.java) {
                        builder.append(" which is an interface of ")
                        builder.append(BackgroundApi::class.java.name)
                    }
                    throw IllegalArgumentException(builder.toString())
                }
                Collections.addAll(check, *candidate.interfaces)
            }

            val api = retrofit.create(BackgroundApi::class.java)
            // The request runs asynchronously, and OnlineSongCallback receives the success and
            // failure lambdas above together with this activity.
            musicCall = api.getMusicList(200, 0)
            musicCall?.enqueue(
                OnlineSongCallback(
                    this,
                    success,
                    failure
                )
            )
        }
    }

    override fun setupListeners() {
        // onPause, onBackPressed, runnable_search and PlaybackCallback dereference these
        // fragments, so they must be assigned here before any of those run.
        localFragment = MusicLocalFragment()
        onlineFragment = MusicOnlineFragment()
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        pagerAdapter.addFragment(localFragment, getString(R.string.music_local))
        pagerAdapter.addFragment(onlineFragment, getString(R.string.music_online))
        viewPager.adapter = pagerAdapter
        // With two pages, a limit of 2 keeps both fragments alive, so neither is destroyed when
        // the other tab is shown.
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager)
        // Switching tabs pauses playback, points sourceType at the new tab and clears the
        // selection on the tab being left.
        viewPager.addOnPageChangeListener(PageChangeListener(
            ({ position ->
                musicViewModel.pausePlayback()
                if (position == 0) {
                    musicViewModel.sourceType = SourceType.LOCAL
                    onlineFragment.resetSelection()
                } else {
                    musicViewModel.sourceType = SourceType.ONLINE
                    localFragment.resetSelection()
                }
            })
        ))
        musicViewModel.selectedTrackLive.observe(this, MusicSelectedObserver<Any>(this))
        musicViewModel.pendingLive.observe(this, EmptySongObserver.INSTANCE)
        musicViewModel.loadingLive.observe(this, LoadingDialogObserver<Any>(this))
        musicViewModel.progressLive.observe(this, ProgressObserver<Any>(this))
        musicViewModel.errorLive.observe(this, MusicLiveObserver(0, this))
        musicViewModel.doneLive.observe(this, MusicLiveObserver(1, this))
        musicViewModel.trackLive.observe(this, MusicLiveObserver(2, this))

        // Per PlaybackCallback: the first rewinds to the selected track's start and pauses
        // everything; the second clears the online loading flag, starts the timer and precaches
        // nearby paths.
        musicViewModel.initPlayerListener(
            PlaybackCallback(0, this),
            PlaybackCallback(1, this)
        )
    }

    fun setSearchIcon(iconId: Int) {
        ivSearch.setImageResource(iconId)
        // SRC_IN replaces every opaque pixel of the icon with white, whatever colour the drawable
        // has.
        ivSearch.setColorFilter(
            ContextCompat.getColor(this, R.color.white),
            PorterDuff.Mode.SRC_IN
        )
    }

    fun showSearch() {
        edtSearch.isEnabled = true
        // Clearing the text while the field is enabled lets the watcher schedule a debounced
        // filter on the empty string.
        edtSearch.setText("")
        edtSearch.requestFocus()
        val content: View = edtSearch
        // The soft keyboard is requested only when the field actually took focus.
        if (content.requestFocus()) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(content, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onPause() {
        Log.d(TAG, "devlog onPause: ")
        musicViewModel.pausePlayback()
        handler.removeCallbacks(runnable)
        localFragment.pausePlayback()
        onlineFragment.pausePlayback()
        super.onPause()
    }

    override fun onBackPressed() {
        // In search mode, setText runs while the field is still enabled, so it schedules a search;
        // the removal below cancels it.
        if (edtSearch.isEnabled) {
            edtSearch.setText(getScreenTitle())
            edtSearch.isEnabled = false
            musicViewModel.clearFilter()
            isSearch = false
            setSearchIcon(R.drawable.ic_search)
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
            searchDelayHandler?.removeCallbacks(runnable_search)
            searchDelayHandler = null
        } else if (musicViewModel.filterActive) {
            searchDelayHandler?.removeCallbacks(runnable_search)
            searchDelayHandler = null
            edtSearch.setText(getScreenTitle())
            edtSearch.isEnabled = false
            musicViewModel.clearFilter()
        } else {
            finish()
        }
    }

    /**
     * Debounced search: stops playback in the view model and in both fragments, then filters on
     * the raw, untrimmed text.
     */
    private val runnable_search = Runnable {
        Log.d(TAG, "devlog runable: ")
        musicViewModel.pausePlayback()
        localFragment.pausePlayback()
        onlineFragment.pausePlayback()
        musicViewModel.filterByMusicName(edtSearch.text.toString())
    }

    public override fun onDestroy() {
        // The player is released before the timer is cancelled and before the base class tears
        // down.
        musicViewModel.playerWrapper.player.release()
        musicViewModel.cancelTimer()
        super.onDestroy()
    }
}
