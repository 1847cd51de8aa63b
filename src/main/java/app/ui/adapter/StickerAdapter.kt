/*
 * Holds the stickers and text items added in the editor, with at most one marked selected, and
 * shows each as an image or a text line with a selection outline. Changes go through id-keyed
 * methods that edit the list and then rebind every row; the alias methods only forward to them.
 * Tapping a row passes its StickerSelected to onSelectSticker, and selection changes only if that
 * callback calls back into selectSticker.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.base.gone
import app.base.show
import app.base.visible
import app.editor.model.StickerSelected
import com.lorvevex.photovideomaker.R

class StickerAdapter(
    @JvmField val onSelectSticker: (stickerSelected: StickerSelected) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter; replaceStickers copies items into it instead of keeping the caller's
     * list.
     */
    private var stickerList = ArrayList<StickerSelected>()

    @SuppressLint("NotifyDataSetChanged")
    fun addOrReplaceSticker(stickerSelected: StickerSelected) {
        stickerList.find { it.selected }?.apply {
            selected = false
        }
        val selectedSticker: StickerSelected? = stickerList.find { it.id == stickerSelected.id }
        if (selectedSticker != null) {
            stickerList[stickerList.indexOf(selectedSticker)] = stickerSelected
        } else {
            stickerList.add(stickerSelected)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeSticker(id: Int) {
        if (stickerList.size == 1) {
            stickerList.clear()
        } else {
            // An unknown id leaves the list unchanged, but the rows are still rebound.
            val stickerSelected = stickerList.find { it.id == id }
            stickerSelected?.let {
                stickerList.remove(it)
            }
        }
        notifyDataSetChanged()
    }

    fun indexOfSticker(id: Int): Int {
        // Returns 0 when no item has this id.
        val stickerSelected = stickerList.find { it.id == id } ?: return 0
        return stickerList.indexOf(stickerSelected)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectSticker(id: Int) {
        stickerList.find { it.selected }?.apply {
            selected = false
        }
        stickerList.find { it.id == id }?.let {
            it.selected = true
        }
        notifyDataSetChanged()
    }

    /**
     * Does not notify; setItems adds the rebind for callers that need the rows refreshed.
     */
    fun replaceStickers(newList: ArrayList<StickerSelected>) {
        stickerList.clear()
        stickerList.addAll(newList)
    }

    // The names the sticker and text tools use

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<StickerSelected>) {
        replaceStickers(ArrayList(items))
        notifyDataSetChanged()
    }

    fun addItem(stickerSelected: StickerSelected) = addOrReplaceSticker(stickerSelected)

    fun removeItem(id: Int) = removeSticker(id)

    fun selectItem(id: Int) = selectSticker(id)

    fun setSelected(id: Int) = selectSticker(id)

    fun positionOf(id: Int): Int = indexOfSticker(id)

    fun indexOf(id: Int): Int = indexOfSticker(id)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        //Add layout for ViewHolder
        val view = layoutInflater.inflate(R.layout.item_sticker_added, parent, false)
        return StickerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return stickerList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StickerViewHolder).apply {
            val sticker = stickerList[position]
            // An item with no text is drawn as a bitmap sticker; otherwise only its text is shown.
            if (sticker.text.isNullOrEmpty()) {
                itemView.findViewById<AppCompatImageView>(R.id.sticker_item)
                    .setImageBitmap(sticker.bitmap)
                itemView.findViewById<AppCompatImageView>(R.id.sticker_item).show()
                itemView.findViewById<AppCompatTextView>(R.id.text_item).gone()
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.text_item).text = sticker.text
                itemView.findViewById<AppCompatImageView>(R.id.sticker_item).gone()
                itemView.findViewById<AppCompatTextView>(R.id.text_item).show()
            }
            // The outline marks the selected item.
            itemView.findViewById<View>(R.id.sticker_lines).visible(sticker.selected)
            itemView.setOnClickListener {
                onSelectSticker(sticker)
            }
        }
    }

    inner class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** The adapter of this row, for Java listeners (FilterClickListener). */
        @JvmField val outer: StickerAdapter = this@StickerAdapter
    }
}
