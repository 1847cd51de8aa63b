/*
 * Click handler for the music header, chosen by index. Index 0 is the search icon: the first tap
 * enters search mode, a later tap with text clears the filter and reopens the empty search box,
 * and a later tap on empty text acts as back. Index 1 just calls onBackPressed.
 */
package com.lorvevex.photovideomaker.ui.music

import android.view.View
import com.lorvevex.photovideomaker.R
import kotlinx.android.synthetic.main.activity_music.*

class SearchBackClickListener(private val index: Int, private val other: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val activity = other as MusicActivity
                activity.setSearchIcon(R.drawable.ic_close_black)
                if (!activity.isSearch) {
                    activity.isSearch = true
                } else {
                    if ((activity.edtSearch.text ?: "").length > 0) {
                        activity.musicViewModel.clearFilter()
                    } else {
                        activity.onBackPressed()
                        // Returning here keeps showSearch from re-enabling the box that
                        // onBackPressed has just closed.
                        return
                    }
                }
                activity.showSearch()
            }

            1 -> (other as MusicActivity).onBackPressed()
            else -> throw NullPointerException()
        }
    }
}
