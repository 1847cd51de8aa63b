/*
 * Serves three of the music screen's LiveData streams with one class: the kind fixed at
 * construction picks what each emitted value does to MusicActivity.
 */
package com.lorvevex.photovideomaker.ui.music

import androidx.lifecycle.Observer
import app.editor.model.Song
import com.lorvevex.photovideomaker.R

/**
 * The music screen's observers, by kind: 0 (errorLive, a download failed) and 1 (doneLive, an
 * online song could not be reached) tell the user there is no connection; 2 (trackLive, the
 * trimmed or whole track is ready) makes it the selected track, which MusicSelectedObserver returns.
 * Any other kind throws.
 */
class MusicLiveObserver(private val kind: Int, private val activity: MusicActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0, 1 -> activity.showToast(activity.getString(R.string.no_internet_connection_please_connect_to_the_internet_and_try_again))
            // The cast lets null through as "no selected track"; a value that is not a Song throws
            // ClassCastException.
            2 -> activity.musicViewModel.selectedTrackLive.value = value as Song?
            else -> throw NullPointerException()
        }
    }
}
