/*
 * Binds each tool item's name and icon into a row and, when the rows together would be narrower
 * than the screen, widens every row to an equal share of the screen width. Taps report the row's
 * position through onItemClick.
 */
package app.ui.adapter

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import app.base.click
import app.editor.model.AdjustItem
import com.lorvevex.photovideomaker.R

class ToolsAdapter(private val context: Context) : ItemListAdapter<AdjustItem>() {

    @JvmField
    var onItemClick: ((Int) -> Unit)? = null

    /**
     * Width of the first bound row's root view, read once and reused so later rows are measured
     * against the original width, not one already stretched.
     */
    private var cachedWidth = 0

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_function_slide_show
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val view = itemViewHolder.itemView

        if (cachedWidth == 0) {
            cachedWidth = view.rootView.layoutParams.width
        }
        val displayMetrics = DisplayMetrics()
        // The context must be an Activity; any other Context fails this cast.
        val windowManager = (context as Activity).windowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        // Example: 4 items of width 200 on a 1080-pixel screen gives 800 < 1080, so each row
        // becomes 1080 / 4 = 270.
        if ((itemCount * cachedWidth) < screenWidth) {
            view.rootView.layoutParams.width = screenWidth / itemCount
        }

        val item = items[position]
        view.findViewById<AppCompatTextView>(R.id.txtItem).text = item.name
        // If the icon can't be loaded, the error is only printed and the row keeps whatever image
        // it showed before.
        try {
            view.findViewById<AppCompatImageView>(R.id.imgItem).setImageDrawable(context.getDrawable(item.icon))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.itemView.click {
            onItemClick?.invoke(position)
        }
    }
}
