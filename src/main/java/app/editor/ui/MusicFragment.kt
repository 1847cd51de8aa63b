/*
 * Runs the music tools panel of the slideshow editor. It lists the chosen songs in a horizontal
 * adapter, shows details of one selected song and marks where that song sits on the video
 * timeline. selectedIndex is the shared state: the initial load, adapter clicks, deletion and
 * picker results write it, and updateSelectedSongView and updateTimeline read it against
 * viewModel.songList. Adding or replacing a song goes through MusicActivity started for a result,
 * and onActivityResult writes the song into the view model and then refreshes the list and views.
 * The thumbnail strip is filled off the main thread once the strip has a measured size.
 */
package app.editor.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModelFragment
import app.base.gone
import app.base.invisible
import app.base.setOnClick
import app.base.visible
import app.editor.model.Song
import app.media.TimeFormatter.formatMillisAsClock
import app.ui.adapter.SegmentAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.customview.StickerLayout
import com.lorvevex.photovideomaker.ui.customview.StickerViewSeekBar
import com.lorvevex.photovideomaker.ui.music.MusicActivity
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MusicFragment : BaseViewModelFragment() {
    /**
     * Position in viewModel.songList of the highlighted song; -1 means none, which hides the
     * detail panel and makes the picker add rather than replace.
     */
    private var selectedIndex = -1

    /**
     * Assigned in initViews before the first updateTimeline call, which reads its itemCount.
     */
    private lateinit var musicAdapter: SegmentAdapter

    override fun getLayoutId(): Int = R.layout.layout_change_music_tools

    override fun initViews() {
        val viewThumbMusic = rootView.findViewById<LinearLayout>(R.id.viewThumbMusic)
        // Thumbnails need the strip's width, so generation waits for a layout pass with non-zero
        // size, and the listener removes itself so it runs only once.
        viewThumbMusic.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (viewThumbMusic.measuredHeight > 0 && viewThumbMusic.measuredWidth > 0) {
                    viewThumbMusic.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (activity != null) {
                        // Generation runs on the IO dispatcher; each result is posted back to the
                        // main dispatcher because views may only be changed there, and both steps
                        // are skipped once the fragment has no activity.
                        CoroutineScope(Dispatchers.IO).launch {
                            viewModel.generateThumbnails(viewThumbMusic.width) {
                                if (activity != null) {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        // Each result pair becomes one image view: the bitmap from
                                        // its first value, the width from its second, and a height
                                        // of -1 (match parent).
                                        viewThumbMusic.addView(AppCompatImageView(viewThumbMusic.context).apply { layoutParams = LinearLayout.LayoutParams(it.second, -1); setImageBitmap(it.first); scaleType = android.widget.ImageView.ScaleType.CENTER_CROP })
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })

        rootView.apply {
            val headerPanel = findViewById<View>(R.id.viewHeaderMusic)
            headerPanel.findViewById<TextView>(R.id.titleHeader).text =
                getString(R.string.music)

            // Apply only asks the activity to reset its tools panel, because song changes are
            // already written to the view model as they happen.
            headerPanel.findViewById<AppCompatImageView>(R.id.btnApply)
                .setOnClick {
                    (activity as ImageSlideShowActivity).resetToolsPanel()
                }

            headerPanel.findViewById<AppCompatImageView>(R.id.btnCancel)
                .setOnClick {
                    (activity as ImageSlideShowActivity).confirmExit { viewModel.resetSongs() }
                }

            findViewById<AppCompatTextView>(R.id.buttonAddMusic).setOnClick {
                openMusicPicker(-1)
            }

            // Adding is refused once the songs fill the video; for example, songs of 30000 and
            // 40000 sum to 70000, which is at least a total of 60000, so the toast shows instead
            // of the picker.
            findViewById<AppCompatImageView>(R.id.imgAddMusic).setOnClick {
                var totalDurationSongs = 0L
                viewModel.songList.forEach {
                    totalDurationSongs += it.duration
                }
                if (totalDurationSongs >= viewModel.slideDataContainer.totalDuration()) {
                    Toast.makeText(
                        it.context,
                        getString(R.string.full_music),
                        Toast.LENGTH_SHORT,
                    ).show()
                } else {
                    openMusicPicker(-1)
                }
            }

            findViewById<AppCompatImageView>(R.id.imgDeleteMusic).setOnClick {
                // Removes the song at selectedIndex, so this relies on a valid selection; the view
                // model's list and live data are updated before the adapter is refilled.
                viewModel.songList.removeAt(selectedIndex)
                viewModel.songListData.value = viewModel.songList
                musicAdapter.setItems(viewModel.songList)

                // Clamps the selection after removal; for example, deleting index 2 of three songs
                // leaves size 2, so the selection moves to 1, and an empty list gives -1.
                if (viewModel.songList.isEmpty()) {
                    selectedIndex = -1
                } else if (selectedIndex >= viewModel.songList.size) {
                    selectedIndex = viewModel.songList.size - 1
                }
                musicAdapter.selectItem(selectedIndex)

                updateSelectedSongView()
                updateTimeline()
            }

            findViewById<AppCompatImageView>(R.id.imgChangeMusic).setOnClick {
                openMusicPicker(selectedIndex)
            }

            findViewById<StickerLayout>(R.id.durationMusicHighlightView).setEnableSeekBar(false)
            // The adapter reports the clicked position, which becomes the new selection before
            // both views are redrawn.
            musicAdapter = SegmentAdapter {
                selectedIndex = it
                updateTimeline()
                updateSelectedSongView()
            }

            // Copies the songs into a new list; the last one flagged selected sets the starting
            // index, and if none is flagged selectedIndex keeps its current value.
            val items = ArrayList<Song>().apply {
                viewModel.songList.forEachIndexed { index, song ->
                    this.add(song)
                    if (song.selected) {
                        selectedIndex = index
                    }
                }
            }
            musicAdapter.setItems(items)
            findViewById<RecyclerView>(R.id.musicSelectedRecyclerView).apply {
                adapter = musicAdapter
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }

            updateTimeline()
            updateSelectedSongView()
        }
    }

    override fun bindListeners() {
        viewModel.positionLiveData.observe(viewLifecycleOwner) {
            if (resumed) {
            }
        }
    }

    private fun updateSelectedSongView() {
        rootView.apply {
            // A negative index hides the details; otherwise the index is read directly from
            // songList, so it must be in range.
            if (selectedIndex < 0) {
                findViewById<ConstraintLayout>(R.id.viewDetailMusicSelected).gone()
            } else {
                findViewById<ConstraintLayout>(R.id.viewDetailMusicSelected).visible()
                val currentSong = viewModel.songList[selectedIndex]

                // Glide shows the default song drawable as a placeholder while the album art
                // loads.
                Glide.with(context).load(currentSong.albumArtUri)
                    .apply(RequestOptions().placeholder(R.drawable.ic_song_avata))
                    .into(findViewById<CircleImageView>(R.id.imageMusic))

                findViewById<AppCompatTextView>(R.id.tvNameSong).text = currentSong.name
                findViewById<AppCompatTextView>(R.id.tvAuthor).text = currentSong.author
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed pick changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        data?.getBundleExtra("key_bundle")?.let { b ->
            val song = b.getParcelable<Song>("key_song_current")
            if (song != null) {
                // The picker's type 0 means append (index -1); any other value replaces the song
                // at the current selection, matching the type openMusicPicker sends.
                val type = b.getInt("key_type_add_music", 0)

                if (type == 0) {
                    viewModel.setSong(song, -1)
                } else {
                    viewModel.setSong(song, selectedIndex)
                }
                // After the first song is added there was no selection, so the first song becomes
                // selected.
                if (selectedIndex == -1) {
                    selectedIndex = 0
                }

                updateSelectedSongView()
                musicAdapter.setItems(viewModel.songList)
                musicAdapter.selectItem(selectedIndex)

                updateTimeline()
            }
        }
    }

    private fun updateTimeline() {
        // No songs: the music group is hidden, the large add button is shown and the highlight
        // seek bar is made invisible.
        if (musicAdapter.itemCount == 0) {
            rootView.apply {
                findViewById<Group>(R.id.groupMusic).gone()
                findViewById<AppCompatTextView>(R.id.buttonAddMusic).visible()
                val highLight = findViewById<StickerLayout>(R.id.durationMusicHighlightView)
                highLight.findCachedView<View>(R.id.sticker_seekBar)?.invisible()
            }
        } else {
            rootView.apply {
                findViewById<Group>(R.id.groupMusic).visible()
                findViewById<AppCompatTextView>(R.id.buttonAddMusic).invisible()
                findViewById<StickerLayout>(R.id.durationMusicHighlightView).visible()

                // Tính toán tổng thời gian của video- Tổng thời gian của tất cả các slide
                val totalDuration = viewModel.slideDataContainer.totalDuration().toFloat()

                findViewById<StickerLayout>(R.id.durationMusicHighlightView)
                    .setTotalDuration(totalDuration)


                // Only songs not flagged selected add their duration here, so the selected song
                // starts where those earlier songs end.
                var trackDuration = 0f
                viewModel.songList.forEachIndexed { index, song ->
                    if (song.selected) {
                        // For example, an unselected song of 20000 followed by a selected one of
                        // 30000 gives start 20000 and end 50000; with a video total of 40000 the
                        // end is clamped to 40000.
                        var startPoint = trackDuration
                        var endPoint = trackDuration + song.duration

                        // Clamping keeps both handles inside the bar's range, which
                        // setTotalDuration set to the video's total length.
                        if (startPoint > totalDuration) startPoint = totalDuration
                        if (endPoint > totalDuration) endPoint = totalDuration

                        findViewById<StickerViewSeekBar>(R.id.sticker_seekBar).visible()
                        findViewById<StickerLayout>(R.id.durationMusicHighlightView).setCurrentMinValue(
                            startPoint
                        )
                        findViewById<StickerLayout>(R.id.durationMusicHighlightView).setCurrentMaxValue(
                            endPoint
                        )

                        // The labels show the clamped values, so they never exceed the video
                        // length.
                        findViewById<AppCompatTextView>(R.id.tv_music_start).text =
                            formatMillisAsClock(startPoint.toLong())
                        findViewById<AppCompatTextView>(R.id.tv_music_end).text =
                            formatMillisAsClock(endPoint.toLong())
                    } else {
                        trackDuration += song.duration
                    }
                }
            }
        }
    }

    override fun loadData() {
    }


    //Handler
    private fun openMusicPicker(selectedMusicIndex: Int) // selectedMusicIndex = -1: thêm mới nhạc.
    {
        // Dừng nhạc nền:
        viewModel.stopPlayback()

        // Type 1 tells the picker to replace an existing song; -1 means add a new one and keeps
        // type 0.
        var typeAddMusic = 0
        if (selectedMusicIndex != -1) {
            typeAddMusic = 1
        }

        requireActivity().let {
            val intent = Intent(it, MusicActivity::class.java)
            intent.putExtra("key_type_add_music", typeAddMusic)
            // The result arrives in onActivityResult, which does not check request code 101.
            startActivityForResult(intent, 101)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
