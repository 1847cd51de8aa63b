/*
 * Shows media clips as thumbnail cells, with a camera tile first while showCamera is set. setItems
 * orders the clips so the latest startTime comes first and may prepend a placeholder clip before
 * passing the list to the base adapter. onBindViewHolder draws position 0 as the camera tile in
 * that mode. Every other row gets a count and, for videos, a duration label, and updateMediaCount
 * rewrites those counts from a map keyed by title.
 */
package app.ui.adapter

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvevex.photovideomaker.R
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import app.base.ViewUtils.goneView
import app.base.ViewUtils.showView
import app.data.MediaData
import app.editor.model.MediaClip
import app.media.TimeFormatter
import app.media.model.MediaType
import com.lorvevex.photovideomaker.application.VideoMakerApplication
import kotlinx.android.synthetic.main.item_media_with_text_count.view.*
import java.util.Collections

class MediaListAdapter(
    callback: ((MediaClip) -> Unit)
) : ItemListAdapter<MediaClip>() {
    init {
        items.clear()
        notifyDataSetChanged()
    }

    private var showCount: Boolean = true
    @JvmField val onItemClick: ((MediaClip) -> Unit) = callback
    private var showCamera: Boolean = true
    /**
     * This is a third of the screen width in pixels, read once at construction. For example, 1080
     * px gives 360, which is used for both sides of every Glide request.
     */
    private val thumbSize = VideoMakerApplication.appContext.resources.displayMetrics.widthPixels / 3

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_media_with_text_count
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        val itemView = itemHolder.itemView
        val model = items[position]
        if (position == 0 && showCamera) {
            itemView.mediaThumb.apply {
                countVisible = false
                invalidate()
            }
            // Clears any thumbnail a recycled cell still shows before the camera background goes
            // on.
            itemView.mediaThumb.setImageDrawable(null)
            itemView.mediaThumb.background =
                itemView.context.getDrawable(R.drawable.camera_pick)
            Glide.with(itemView.context)
                .load(model.title)
                .apply(RequestOptions().override(thumbSize, thumbSize))
                .into(itemView.mediaThumb)
        } else {
            // Removes a camera background left on a recycled cell.
            itemView.mediaThumb.background = null
            if (showCount) {
                itemView.mediaThumb.apply {
                    countVisible = true
                    invalidate()
                }
            } else {
                itemView.mediaThumb.apply {
                    countVisible = false
                    invalidate()
                }
            }

            itemView.mediaThumb.setCount(model.position)
            val durationLabel = itemView.durationLabel
            if (model.source == MediaType.VIDEO) {
                durationLabel.showView()
                durationLabel.text = TimeFormatter.formatMillisAsClock(model.length)
            } else {
                // Gone rather than hidden for non-video rows, so a recycled video cell's duration
                // does not stay visible.
                durationLabel.goneView()
            }

            Glide.with(itemView.context)
                .load(model.title)
                .placeholder(R.drawable.ic_load_thumb)
                .apply(RequestOptions().override(thumbSize, thumbSize))
                .into(itemView.mediaThumb)
        }

        // The camera tile goes on like any other clip: the screen opens the camera for it.
        itemView.setOnClickListener(MediaClickListener(this, position, model))
    }

    /**
     * Sets each clip's position from the map entry for its title. Clips with an empty title or no
     * entry keep their old value, and the whole list is redrawn.
     */
    fun updateMediaCount(mediaCount: HashMap<String, Int>) {
        for (item in items) {
            if (item.title.isEmpty())
                continue
            val pos = mediaCount[item.title]
            if (pos != null)
                item.position = pos
        }
        notifyDataSetChanged()
    }

    override fun setItems(items: ArrayList<MediaClip>) {
        Log.d("MediaListAdapter", "devlog setItemList: ${items.size}")
        var listData = items

        if (listData.isNotEmpty())
            // Sorting ascending and then reversing puts the latest start first, so start times 5,
            // 9, 2 become 2, 5, 9 and then 9, 5, 2. Sorting copies the list, but an empty input is
            // not copied, so the placeholder is added to the caller's own list.
            listData = ArrayList(listData.sortedWith(MediaDateComparator()))
        Collections.reverse(listData)
        if (showCamera) {
            // muon them list empty
            val item =
                MediaClip(MediaData(0, "", "", MediaType.PHOTO, "", "", 0L, 0f, 0L, 0L, 960), 0)
            // The placeholder is inserted only when the list is empty, or when its first clip has
            // a nonzero startTime and a non-empty title. A first clip with startTime 0 stops the
            // insert.
            if (listData.isEmpty() || (listData[0].startTime != 0L && listData[0].title.isNotEmpty())) {
                listData.add(0, item)
            }
        }

        super.setItems(listData)
        Log.d("MediaListAdapter", "devlog setItemList: after =  ${itemCount}")
    }

}
