/*
 * Lists local songs and lets one at a time be selected, which expands its row into a player with
 * play/pause, a trim range control and an apply button. All row state lives in the shared Song
 * objects (selected, playing, startTime, endTime, currentProgress), and rows are rebuilt from them
 * through notifyDataSetChanged. The host hears about changes through the callbacks: onClick on
 * select and apply, onPause before every play toggle, onSeekValue when a trim handle moves, and
 * onTrim before apply. The host pushes playback progress back through updateSelectedPosition,
 * which writes straight into the visible row without a rebind.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.gone
import app.base.invisible
import app.base.show
import app.base.visible
import app.editor.model.Song
import app.media.TimeFormatter
import com.bumptech.glide.Glide
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.customview.ControlMusicView
import de.hdodenhof.circleimageview.CircleImageView

class LocalSongAdapter(
    private val onClick: (Song) -> Unit,
    private val onSeekValue: (currentDuration: Long, songDuration: Long?) -> Unit,
    private val onPause: () -> Unit,
    private val onTrim: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by the caller; the adapter changes the flags on these same Song objects, so the
     * caller sees the trim and selection edits.
     */
    @JvmField val songs: ArrayList<Song> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        //Add layout for ViewHolder
        val view = layoutInflater.inflate(R.layout.item_music, parent, false)
        return MusicViewHolder(view)
    }

    override fun getItemCount(): Int {
        return songs.size
    }

    /**
     * Every view and listener is set again on each bind, so a recycled row always acts on the song
     * at its current position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val song = songs[position]
        (holder as MusicViewHolder).apply {
            itemView.findViewById<AppCompatTextView>(R.id.tvNameSong).text = song.name
            itemView.findViewById<AppCompatTextView>(R.id.tvAuthor).text = song.author
            itemView.findViewById<View>(R.id.bottom_view).visible(holder.adapterPosition < itemCount)
            itemView.findViewById<AppCompatTextView>(R.id.tvTotalDuration).text =
                TimeFormatter.formatMillisDetailed(song.duration)
            itemView.findViewById<AppCompatTextView>(R.id.tvStartMusic).text =
                TimeFormatter.formatMillisDetailed(song.startTime)
            itemView.findViewById<AppCompatTextView>(R.id.tvEndMusic).text =
                TimeFormatter.formatMillisDetailed(song.endTime)

            // An album id of "-1" means there is no artwork, so the placeholder is shown.
            if (song.albumId != "-1") {
                Glide.with(itemView.context)
                    .load(song.getAlbumArtUri())
                    .placeholder(R.drawable.ic_song_avata)
                    .into(itemView.findViewById<CircleImageView>(R.id.view_background))
            } else {
                val artView = itemView.findViewById<CircleImageView>(R.id.view_background)
                // Clearing the view cancels any artwork load started for an earlier song in this
                // recycled row, so it can't replace the placeholder later.
                Glide.with(itemView.context).clear(artView)
                artView.setImageResource(R.drawable.ic_song_avata)
            }

            // Only the selected song's row shows the controller; its total duration label is
            // hidden but keeps its space.
            if (song.selected) {
                Log.d("MusicViewHolder", "jdoe bindData: isSelected = $position")
                itemView.findViewById<AppCompatTextView>(R.id.tvTotalDuration).invisible()
                itemView.findViewById<AppCompatTextView>(R.id.tvApply).show()
                itemView.findViewById<ConstraintLayout>(R.id.constraint_controller).show()
                val res = if (song.playing) {
                    Log.d("MusicViewHolder", "jdoe drawable.ic_pause ${song.name}")
                    R.drawable.ic_pause
                } else {
                    Log.d("MusicViewHolder", "jdoe drawable.ic_play ${song.name}")
                    R.drawable.ic_play
                }
                Log.d("MusicViewHolder", "jdoe bindItemSelected: bat dau set ${song.playing}")
                itemView.findViewById<AppCompatImageView>(R.id.ivPlay).setImageResource(res)

                // The control spans the whole song (0 to duration), with its handles at the trim
                // start and end and its value at the playback position, all in milliseconds.
                itemView.findViewById<ControlMusicView>(R.id.control_music_view).apply {
                    setMaxValue(song.duration)
                    setCurrentMinValue(song.startTime)
                    setCurrentMaxValue(song.endTime)
                    setCurrentValue(song.currentProgress)
                    setGap(3000f) // set gap min to max (ms)
                }

                itemView.findViewById<AppCompatTextView>(R.id.tvCurrentDuration).text =
                    TimeFormatter.formatMillisDetailed(song.currentProgress)

                // The new values are compared with the stored ones to find which handle moved; a
                // start change is checked first, so an end change in the same callback is not
                // recorded. Example: stored 0..60000, callback (5000, 60000) sets startTime to
                // 5000 and sends onSeekValue(5000, 60000).
                itemView.findViewById<ControlMusicView>(R.id.control_music_view)
                    .setOnValueChangeListener { newStartTime, newEndTime, didStop ->
                        if (song.startTime != newStartTime) {
                            song.startTime = newStartTime
                            onSeekValue(newStartTime, song.endTime)
                            itemView.findViewById<AppCompatTextView>(R.id.tvStartMusic).text =
                                TimeFormatter.formatMillisDetailed(newStartTime)
                        } else if (song.endTime != newEndTime) {
                            song.endTime = newEndTime
                            onSeekValue(newStartTime, newEndTime)
                            itemView.findViewById<AppCompatTextView>(R.id.tvEndMusic).text =
                                TimeFormatter.formatMillisDetailed(newEndTime)
                        }
                    }
                itemView.findViewById<AppCompatImageView>(R.id.ivPlay).setOnClickListener {
                    playOrPause(song)
                }
            } else {
                // Unselected rows collapse the controller completely and show only the total
                // duration.
                itemView.findViewById<AppCompatTextView>(R.id.tvTotalDuration).show()
                itemView.findViewById<AppCompatTextView>(R.id.tvApply).invisible()
                itemView.findViewById<ConstraintLayout>(R.id.constraint_controller).gone()
            }
            // Apply works on whichever song is selected, not on this row's song; with nothing
            // selected it does nothing. onTrim runs before onClick.
            itemView.findViewById<AppCompatTextView>(R.id.tvApply).setOnClickListener {
                getSelectedSong()?.let { music ->
                    onTrim()
                    onClick(music)
                }
            }
            // A first tap selects the song; later taps on the same row toggle play and pause.
            itemView.findViewById<ConstraintLayout>(R.id.constraint_info)
                .setOnClickListener { if (song.selected) playOrPause(song) else selectSong(song) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        songs.filter { it.selected }.forEach { song ->
            song.selected = false
            song.playing = false
            song.startTime = 0
            song.endTime = song.duration
            song.currentProgress = 0
        }
    }

    inner class MusicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * onPause is called before either direction of the toggle. Any other playing song is stopped
     * so that at most one is marked playing, then every row is rebound.
     */
    private fun playOrPause(song: Song) {
        onPause()
        songs.find { it.playing && song !== it }?.let {
            it.playing = false
        }

        song.playing = song.playing.not()
        notifyDataSetChanged()
    }

    /**
     * Makes the song the only selected one, shown as playing, and reports it through onClick.
     */
    private fun selectSong(song: Song) {
        clearSelection()
        song.selected = true
        song.playing = true
        notifyDataSetChanged()
        onClick(song)
    }

    /**
     * Returns the first selected song, or null when none is selected.
     */
    private fun getSelectedSong(): Song? {
        return songs.find { it.selected }
    }

    /**
     * Progress is written only when the selected song's row is currently laid out; if
     * findViewByPosition returns null, neither the view nor currentProgress changes.
     */
    fun updateSelectedPosition(currentTime: Long, recyclerviewMusic: RecyclerView) {
        getSelectedSong()?.let { song ->
            recyclerviewMusic.layoutManager?.findViewByPosition(songs.indexOf(song))
                ?.let { viewGroup ->
                    song.currentProgress = currentTime
                    viewGroup.findViewById<ControlMusicView>(R.id.control_music_view)
                        .setCurrentValue(currentTime)
                    viewGroup.findViewById<AppCompatTextView>(R.id.tvCurrentDuration).text =
                        TimeFormatter.formatMillisDetailed(currentTime)
                }
        }
    }
}
