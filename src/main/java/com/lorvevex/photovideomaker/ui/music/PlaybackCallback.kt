/*
 * Handles the two player events MusicActivity registers, chosen by index. Index 0 seeks to
 * trimStart, pauses, and stores the selected item's start time as the current position, or 0 when
 * nothing is selected. Index 1 clears the online list's loading state, starts the timer and, on
 * the online tab, precaches paths near the selected row.
 */
package com.lorvevex.photovideomaker.ui.music

import android.util.Log
import app.media.model.SourceType

class PlaybackCallback(private val index: Int, private val other: Any) : () -> Unit {
    override fun invoke() {

        when (index) {
            0 -> {
                Log.d(MusicActivity.TAG, "devlog playEnded")
                val activity = other as MusicActivity
                with(activity.musicViewModel) {
                    seekTo(trimStart)
                    cancelTimer()
                    pausePlayback()

                    // The LOCAL tab reads selectedTrack and the ONLINE tab reads selectedEntry, so
                    // only the active tab's selection sets the rewind point.
                    val rewindPosition: Long = if (sourceType == SourceType.LOCAL) {
                        selectedTrack?.startTime ?: 0L
                    } else {
                        selectedEntry?.startTime ?: 0L
                    }

                    currentPosition = rewindPosition
                    // Publishes the rewound position so observers of positionLive see it.
                    positionLive.value = rewindPosition
                }
                activity.localFragment.pausePlayback()
                activity.onlineFragment.pausePlayback()
            }

            1 -> {
                val activity = other as MusicActivity
                activity.onlineFragment.musicAdapter.setLoading(false)
                activity.onlineFragment.musicAdapter.notifyDataSetChanged()
                activity.musicViewModel.startTimer()
                if (activity.musicViewModel.sourceType == SourceType.ONLINE) {
                    val adapter = activity.onlineFragment.musicAdapter
                    val current = adapter.list.firstOrNull { it.isSelected }
                    // With no selected row, the index is -1, and that value still goes to
                    // getNearbyPaths.
                    val index = if (current != null) adapter.list.indexOf(current) else -1
                    val paths = activity.musicViewModel.getNearbyPaths(index)
                    activity.preCacheVideo(paths)
                }
            }

            else -> throw NullPointerException()
        }
    }
}
