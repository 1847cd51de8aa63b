package com.lorvevex.photovideomaker.ui.music

import a2.a0
import a2.b0
import a2.c0
import a2.d_2
import a2.x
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
import d.i.e.i
import kotlinx.android.synthetic.main.activity_music.*
import y1.d0
import y1.z
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Music picker screen with local and online tabs, a debounced search field and a one-shot online
 * catalogue request that retries every 10 seconds after a failure.
 */
class MusicActivity : HeaderBaseActivity() {

    companion object {
        const val TAG = "MusicActivity"
    }

    val musicViewModel: MusicViewModel by lazy {
        ViewModelProvider(this).get(MusicViewModel::class.java)
    }
    private var searchDelayHandler: Handler? = null
    private lateinit var pagerAdapter: TabPagerAdapter
    lateinit var localFragment: MusicLocalFragment
    lateinit var onlineFragment: MusicOnlineFragment
    lateinit var dialogLoading: ProgressLoadingDialog

    private var musicCall: d_2<ResponseMusic>? = null
    private var isRequested = false
    private val handler = Handler()
    /**
     * Kept as one instance so onPause can remove the same callback that the failure path posted.
     */
    private val runnable: () -> Unit = { callRequestMusic() }
    private var addMusicType = 0

    var isSearch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the shared AdManager only when none exists, so the banner load below never sees
        // null.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager()
        }
        val adManager = AdManager.instance
        adManager!!.loadBanner(adBannerMusic)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_music
    }

    override fun getScreenTitle(): String {
        return getString(R.string.music)
    }

    override fun initViews() {
        ivSearch.setOnClickListener(SearchBackClickListener(0, this))
        ivBack.setOnClickListener(SearchBackClickListener(1, this))
        edtSearch.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val query = v.text.toString()
                edtSearch.clearFocus()
                // A blank query leaves search mode and restores the title text and full list
                // instead of filtering on an empty string.
                if (query.trim().isEmpty()) {
                    edtSearch.isEnabled = false
                    edtSearch.setText(getScreenTitle())
                    musicViewModel.clearFilter()
                    setSearchIcon(R.drawable.ic_search)
                } else {
                    musicViewModel.filterByMusicName(v.text.toString().trim())
                }
                // Cancels any pending debounced search so it cannot run again after the immediate
                // filter above.
                searchDelayHandler?.removeCallbacks(runnable_search)
                searchDelayHandler = null
            }
            // Returning false lets the default Done handling continue, such as closing the
            // keyboard.
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit restarts the 200 ms delay, so only the last keystroke in a burst
                // triggers a filter.
                searchDelayHandler?.removeCallbacks(runnable_search)
                searchDelayHandler = null
                // Programmatic setText calls made while the field is disabled, such as restoring
                // the title, never schedule a search.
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
        callRequestMusic()
    }

    private fun callRequestMusic() {
        // Skipped in the background and while a request is outstanding; isRequested is never
        // reset, so at most one request starts per activity instance.
        if (!isForeground || isRequested) return
        // Requests only when no online entries are loaded yet, so a resume after success does not
        // refetch.
        if (musicViewModel.musicEntries.isNullOrEmpty()) {
            musicViewModel.setLoadState(MusicViewModel.LoadState.REQUESTING)
            val success: (a0<ResponseMusic>) -> Unit = { response: a0<ResponseMusic> ->
                val musicResponse = response.b
                if (musicResponse != null) {
                    musicViewModel.setLoadState(MusicViewModel.LoadState.SUCCESS)
                    val entries = musicResponse.results
                    musicViewModel.submitOnlineResults(entries)
                    val adjacentPaths = musicViewModel.getNearbyPaths(0)
                    Log.d(TAG, "devlog initViews: ${adjacentPaths.size}")
                    // Precaches only the first nearby path; an empty list here would throw
                    // IndexOutOfBounds.
                    preCacheVideo(arrayListOf(adjacentPaths[0]))
                }
            }
            val failure: () -> Unit = {
                Log.d(TAG, "devlog callRequestMusic: Error")
                musicViewModel.setLoadState(MusicViewModel.LoadState.ERROR)
                handler.postDelayed(runnable, 10000)
            }
            isRequested = true

            // Builds the HTTP client and the service proxy for the music API by hand.
            val baseUrl = "https://videomaker.example/"
            val platform: x = x.c

            val httpUrlBuilder = z.a()
            httpUrlBuilder.d(null, baseUrl)
            val httpUrl: z = httpUrlBuilder.a()
            val pathSegments = httpUrl.g_2
            // A base URL with a trailing slash parses with an empty last path segment; anything
            // else is rejected before the client is built.
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
            }
            val gsonConverterFactory = a2.h0.a.a(i())
            val clientBuilder = d0.a()
            val unit = TimeUnit.SECONDS
            // Sets both read and connect-style timeouts to 15 seconds; the helper validates the
            // value under the name "timeout".
            clientBuilder.s = y1.o0.c.b("timeout", 15L, unit)
            clientBuilder.r = y1.o0.c.b("timeout", 15L, unit)
            val client = d0(clientBuilder)
            val executor: Executor = platform.a()
            val callAdapterFactories = ArrayList<a2.e.a>()
            val defaultCallAdapterFactory = a2.i(executor)
            // The platform flag adds an extra call adapter factory ahead of the default
            // executor-based one, so order decides which factory is tried first.
            callAdapterFactories.addAll(
                if (platform.a) listOf(a2.g.a, defaultCallAdapterFactory) else listOf(defaultCallAdapterFactory)
            )
            val converterFactories = mutableListOf(a2.c(), gsonConverterFactory)
            converterFactories.addAll(if (platform.a) listOf(a2.t.a) else emptyList())
            val retrofit = c0(
                client,
                httpUrl,
                Collections.unmodifiableList(converterFactories),
                Collections.unmodifiableList(callAdapterFactories),
                executor,
                false
            )

            if (!BackgroundApi::class.java.isInterface) {
                throw IllegalArgumentException("API declarations must be interfaces.")
            }
            // Walks the interface and all its super-interfaces breadth-first, rejecting any
            // generic declaration.
            val check = ArrayDeque<Class<*>>(1)
            check.add(BackgroundApi::class.java)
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
            // When eager validation is on, every non-static, non-default method is parsed now, so
            // bad declarations fail here instead of on first call.
            if (retrofit.g) {
                val platform2: x = x.c
                for (method in BackgroundApi::class.java.declaredMethods) {
                    if (!(platform2.a && method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                        retrofit.b(method)
                    }
                }
            }

            val api = Proxy.newProxyInstance(
                BackgroundApi::class.java.classLoader,
                arrayOf(BackgroundApi::class.java),
                b0(retrofit, BackgroundApi::class.java)
            ) as BackgroundApi
            // Requests 200 entries starting at offset 0.
            musicCall = api.getMusicList(200, 0)
            musicCall?.t(
                OnlineSongCallback(
                    this,
                    success,
                    failure
                )
            )
        }
    }

    override fun setupListeners() {
        localFragment = MusicLocalFragment()
        onlineFragment = MusicOnlineFragment()
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        pagerAdapter.addFragment(localFragment, getString(R.string.music_local))
        pagerAdapter.addFragment(onlineFragment, getString(R.string.music_online))
        viewPager.adapter = pagerAdapter
        // Keeps both tab fragments alive, so switching tabs never recreates them and their
        // selection state is kept.
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager)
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
        musicViewModel.selectedTrackLive.observe(this, MusicSelectedObserver(this))
        musicViewModel.pendingLive.observe(this, EmptySongObserver.INSTANCE)
        musicViewModel.loadingLive.observe(this, MusicLiveObserver(0, this))
        musicViewModel.progressLive.observe(this, LoadingDialogObserver(this))
        musicViewModel.errorLive.observe(this, ProgressObserver(this))
        musicViewModel.doneLive.observe(this, MusicLiveObserver(1, this))
        musicViewModel.trackLive.observe(this, MusicLiveObserver(2, this))

        musicViewModel.initPlayerListener(
            PlaybackCallback(0, this),
            PlaybackCallback(1, this)
        )
    }

    fun setSearchIcon(iconId: Int) {
        ivSearch.setImageResource(iconId)
        ivSearch.setColorFilter(
            ContextCompat.getColor(this, R.color.white),
            PorterDuff.Mode.SRC_IN
        )
    }

    fun showSearch() {
        edtSearch.isEnabled = true
        edtSearch.setText("")
        edtSearch.requestFocus()
        val content: View = edtSearch
        // The soft keyboard is requested only if the view actually gained focus.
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
        // The first back press leaves search mode, a second one clears a still active filter, and
        // only a third one closes the screen.
        if (edtSearch.isEnabled) {
            edtSearch.setText(getScreenTitle())
            edtSearch.isEnabled = false
            musicViewModel.clearFilter()
            isSearch = false
            setSearchIcon(R.drawable.ic_search)
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            // Falls back to a throwaway view when nothing has focus, so a null window token is
            // passed instead of crashing.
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
     * Filters by the raw untrimmed text, unlike the Done action, which trims it.
     */
    private val runnable_search = Runnable {
        Log.d(TAG, "devlog runable: ")
        musicViewModel.pausePlayback()
        localFragment.pausePlayback()
        onlineFragment.pausePlayback()
        musicViewModel.filterByMusicName(edtSearch.text.toString())
    }

    public override fun onDestroy() {
        // Releases the player before the base class tears down the activity.
        musicViewModel.playerWrapper.player.f()
        musicViewModel.cancelTimer()
        super.onDestroy()
    }
}
