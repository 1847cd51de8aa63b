/*
 * Shows the music tool panel of the video editor. It lists the song segments from the shared
 * EditVideoViewModel in a horizontal list, shows details of the selected song, and marks that
 * song's time range on a duration bar. onActivityCreated relies on viewFragment, which
 * onViewCreated stores, so it must run after it. onActivityCreated gets the view model, wires the
 * header and action buttons, fills the adapter and works out selectedIndex. A pick starts in
 * openMusicPicker, which opens MusicActivity. The result comes back in onActivityResult, which
 * writes the song into the view model and refreshes the list, the detail panel and the duration
 * bar. selectedIndex links all these steps, and -1 means no song is selected.
 */
package app.editor.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.slideshow.EditVideoViewModel
import app.ui.adapter.SegmentAdapter
import app.base.ViewUtils
import app.media.TimeFormatter
import app.editor.model.Song
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.customview.StickerLayout
import com.lorvevex.photovideomaker.ui.customview.StickerViewSeekBar
import com.lorvevex.photovideomaker.ui.music.MusicActivity
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.MusicToolClickListener

class MusicToolFragment : EditVideoHost() {

    /**
     * Position of the selected song in editVideoViewModel.songs, or -1 when there is none.
     * updateSelectedSong reads it as an index, and onActivityResult passes it to updateSong.
     */
    @JvmField
    var selectedIndex: Int = -1
    lateinit var musicAdapter: SegmentAdapter
    /**
     * Root view stored in onViewCreated. Every later findViewById goes through it, so nothing
     * below may run before that callback.
     */
    lateinit var viewFragment: View
    lateinit var editVideoViewModel: EditVideoViewModel
    /**
     * True from onResume until onPause, so it shows whether the fragment is currently resumed.
     */
    var isRunning = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_change_music_tools, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewFragment = view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The provider is scoped to the host activity, so this fragment gets the same
        // EditVideoViewModel instance as the activity. With no activity attached, it throws
        // instead of continuing.
        editVideoViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(EditVideoViewModel::class.java)
        editVideoViewModel.setOnStateListener(BitmapCallbackLambda(this))

        viewFragment.findViewById<View>(R.id.viewHeaderMusic)
            .apply {
                findViewById<TextView>(R.id.titleHeader).text = getString(R.string.music)
                findViewById<AppCompatImageView>(R.id.btnApply)
                    .apply {
                        // The apply, add, delete and change buttons all use MusicToolClickListener
                        // and differ only in the integer passed to it (0, 1, 2 or 3).
                        ViewUtils.setClickListener(this, MusicToolClickListener(0, this@MusicToolFragment))
                    }
                findViewById<AppCompatImageView>(R.id.btnCancel)
                    .apply {
                        ViewUtils.setClickListener(this, ApplyClickListener(this@MusicToolFragment))
                    }
            }

        viewFragment.findViewById<AppCompatTextView>(R.id.buttonAddMusic)
            .apply { // add music
                ViewUtils.setClickListener(this, MusicToolClickListener(1, this@MusicToolFragment))
            }

        viewFragment.findViewById<AppCompatImageView>(R.id.imgAddMusic)
            .apply {
                ViewUtils.setClickListener(this, AddMusicClickHandler(this@MusicToolFragment.viewFragment, this@MusicToolFragment))
            }

        viewFragment.findViewById<AppCompatImageView>(R.id.imgDeleteMusic)
            .apply {
                ViewUtils.setClickListener(this, MusicToolClickListener(2, this@MusicToolFragment))
            }

        viewFragment.findViewById<AppCompatImageView>(R.id.imgChangeMusic)
            .apply {
                ViewUtils.setClickListener(this, MusicToolClickListener(3, this@MusicToolFragment))
            }

        viewFragment.findViewById<StickerLayout>(R.id.durationMusicHighlightView)
            .apply {
                // The seek bar inside the highlight view is switched off before any range is set
                // on it.
                this.setEnableSeekBar(false)
            }

        musicAdapter = SegmentAdapter(IntegerValueLambda(this@MusicToolFragment))

        val songs =
            this@MusicToolFragment.editVideoViewModel.songs

        // Copies the songs into a new list while looking for the one flagged as selected. If
        // several are flagged, the last one wins. If none is flagged, selectedIndex keeps its
        // earlier value, which starts at -1.
        val items =
            ArrayList<Song>()
            .apply {
                for (i in songs.indices) {
                    val _song =
                        songs[i]

                    this.add(_song)

                    if (_song.selected) {
                        this@MusicToolFragment.selectedIndex = i
                    }
                }
            }

        musicAdapter.setItems(items)

        viewFragment.findViewById<RecyclerView>(R.id.musicSelectedRecyclerView)
            .apply {
                val adapter =
                    this@MusicToolFragment.musicAdapter

                this.adapter = adapter

                val context1 =
                    this.context

                val layoutManager =
                    LinearLayoutManager(
                        context1,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )

                this.layoutManager = layoutManager
            }

        // Both refreshes read the adapter's item count or selectedIndex, so they run only after
        // setItems and the selection scan.
        updateMusicDuration()

        updateSelectedSong()

        // Using viewLifecycleOwner means the observer is removed when the fragment's view is
        // destroyed, not when the fragment is.
        editVideoViewModel.positionData.observe(viewLifecycleOwner, LiveDataFlagObserver<Int>(this@MusicToolFragment))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed pick changes nothing.
        if (resultCode != Activity.RESULT_OK)
            return

        data?.run {
            // The song arrives inside a nested bundle under "key_bundle". If the bundle or the
            // song is missing, the method ends without any update.
            getBundleExtra("key_bundle")?.run {
                getParcelable<Song>("key_song_current")?.also { song ->
                    if (getInt("key_type_add_music") == 0) {
                        editVideoViewModel.updateSong(song, -1)
                    } else {
                        editVideoViewModel.updateSong(song, selectedIndex)
                    }

                    // When the first song is added from an empty state, the selection moves to
                    // position 0, so the detail panel has a song to show.
                    if (selectedIndex == -1) {
                        selectedIndex = 0
                    }

                    updateSelectedSong()

                    musicAdapter.apply {
                        // Here the adapter is loaded straight from the view model's list, then the
                        // selection is reapplied so the highlighted item matches selectedIndex.
                        setItems(editVideoViewModel.songs)
                        selectItem(selectedIndex)
                    }
                    updateMusicDuration()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        this.isRunning = false
    }

    override fun onResume() {
        super.onResume()
        this.isRunning = true
    }

    fun openMusicPicker(type: Int) {
        // Playback is paused before leaving for the picker screen.
        this.editVideoViewModel.pausePlayback()

        // 0 adds a new song, 1 replaces the selected one
        val musicType = if (type == -1) 0 else 1

        // A type of -1 maps to 0 and any other value maps to 1. The result is sent as
        // "key_type_add_music", which onActivityResult reads back from the returned bundle.
        val intent = Intent(this.getActivity(), MusicActivity::class.java)
            .apply {
                this.putExtra("key_type_add_music", musicType)
            }

        // The request code is 101. The picked song comes back through onActivityResult.
        startActivityForResult(intent, 100 + 1)
    }

    fun updateSelectedSong() {
        // A non-negative selectedIndex must be inside songs, or the lookup below throws
        // IndexOutOfBoundsException.
        if (selectedIndex >= 0) {
            viewFragment.findViewById<ConstraintLayout>(R.id.viewDetailMusicSelected).let {
                ViewUtils.show(it)
            }
            val song = editVideoViewModel.songs[selectedIndex]

            val requestBuilder = com.bumptech.glide.Glide.with(viewFragment.context)
                .asDrawable()
                .load(song.albumArtUri)
            // Glide loads the album art into the circular image and falls back to ic_song_avata if
            // the load fails.
            requestBuilder
                .error(R.drawable.ic_song_avata)
                .into(viewFragment.findViewById<CircleImageView>(R.id.imageMusic))

            viewFragment.findViewById<AppCompatTextView>(R.id.tvNameSong).text = song.name
            viewFragment.findViewById<AppCompatTextView>(R.id.tvAuthor).text = song.author
        } else {
            viewFragment.findViewById<ConstraintLayout>(R.id.viewDetailMusicSelected).let {
                ViewUtils.hide(it)
            }
        }
    }

    fun updateMusicDuration() {
        // With no songs, only the add button is shown. Otherwise the music group and the duration
        // bar are shown and the add button is made invisible.
        if (musicAdapter.itemCount != 0) {
            viewFragment.findViewById<Group>(R.id.groupMusic).let {
                ViewUtils.show(it)
            }
            viewFragment.findViewById<AppCompatTextView>(R.id.buttonAddMusic).let {
                ViewUtils.invisible(it)
            }

            val highlightView = viewFragment.findViewById<StickerLayout>(R.id.durationMusicHighlightView)
            ViewUtils.show(highlightView)
            val duration = editVideoViewModel.editVideoDataContainer.totalDuration
            highlightView.setTotalDuration(duration)

            // the selected song starts after all songs before it, clamped to the video duration
            var start = 0f
            // Worked example: durations 30000, 20000 and 40000 with the second song selected and a
            // total of 45000. The first song moves start to 30000. For the second, end is 50000
            // and is clamped to 45000, so the range shown is 30000 to 45000.
            editVideoViewModel.songs.let { songs ->
                for (index in songs.indices) {
                    val song = songs[index]
                    if (song.selected) {
                        var end = start + song.duration
                        if (end > duration) {
                            end = duration
                        }

                        // Clamping start as well keeps min no greater than max when the selected
                        // song begins after the video ends. In that case both values become the
                        // total duration.
                        if (start > duration) start = duration

                        viewFragment.findViewById<StickerViewSeekBar>(R.id.sticker_seekBar).let {
                            ViewUtils.show(it)
                        }
                        highlightView.setCurrentMinValue(start)
                        highlightView.setCurrentMaxValue(end)

                        viewFragment.findViewById<AppCompatTextView>(R.id.tv_music_start).run {
                            // TimeFormatter turns the millisecond value into clock text. The float
                            // is truncated by toLong first.
                            text = TimeFormatter.formatMillisAsClock(start.toLong())
                        }

                        viewFragment.findViewById<AppCompatTextView>(R.id.tv_music_end).run {
                            text = TimeFormatter.formatMillisAsClock(end.toLong())
                        }
                        // Only the first song flagged as selected is shown. If no song is flagged,
                        // the duration bar keeps its earlier values and only the total duration is
                        // updated.
                        break
                    } else {
                        start = song.duration + start
                    }
                }
            }
        } else {
            ViewUtils.hide(viewFragment.findViewById<Group>(R.id.groupMusic))
            viewFragment.findViewById<AppCompatTextView>(R.id.buttonAddMusic).let {
                ViewUtils.show(it)
            }
            viewFragment.findViewById<StickerLayout>(R.id.durationMusicHighlightView).run {
                // The seek bar is made invisible rather than hidden, matching how the add button
                // is treated in the other branch.
                ViewUtils.invisible(findViewById<StickerViewSeekBar>(R.id.sticker_seekBar))
            }
        }
    }
}
