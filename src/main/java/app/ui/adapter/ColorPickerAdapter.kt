/*
 * Shows a fixed palette of hex colour swatches in a RecyclerView and keeps the selection in the
 * mutable selected flag on each ColorPicker entry. selectColor turns an RGB float triple into hex,
 * flags the matching entry and returns its index, and clearSelection drops the flag again. Both
 * then notify the adapter, so onBindViewHolder redraws from the flags. A tap passes the entry to
 * onSelectColor without changing any flag.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.photovideomaker.R
import app.base.ViewUtils.hideView
import app.base.ViewUtils.showView
import app.editor.model.ColorPicker
import kotlinx.android.synthetic.main.item_color.view.*
import java.util.Locale

class ColorPickerAdapter(private val onSelectColor: (ColorPicker) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val colors = arrayListOf(
        ColorPicker("#111111"), ColorPicker("#FFFFFF"), ColorPicker("#E0E0E0"),
        ColorPicker("#EFDECD"), ColorPicker("#CD4A4A"), ColorPicker("#CC6666"),
        ColorPicker("#BC5D58"), ColorPicker("#FF5349"), ColorPicker("#FD5E53"),
        ColorPicker("#FD7C6E"), ColorPicker("#FDBCB4"), ColorPicker("#FF6E4A"),
        ColorPicker("#FFA089"), ColorPicker("#EA7E5D"), ColorPicker("#B4674D"),
        ColorPicker("#A5694F"), ColorPicker("#FF7538"), ColorPicker("#FF7F49"),
        ColorPicker("#DD9475"), ColorPicker("#FF8243"), ColorPicker("#FFA474"),
        ColorPicker("#9F8170"), ColorPicker("#CD9575"), ColorPicker("#EFCDB8"),
        ColorPicker("#D68A59"), ColorPicker("#DEAA88"), ColorPicker("#FAA76C"),
        ColorPicker("#FFCFAB"), ColorPicker("#FFBD88"), ColorPicker("#FDD9B5"),
        ColorPicker("#FFA343"), ColorPicker("#EFDBC5"), ColorPicker("#FFB653"),
        ColorPicker("#E7C697"), ColorPicker("#8A795D"), ColorPicker("#FAE7B5"),
        ColorPicker("#FFCF48"), ColorPicker("#FCD975"), ColorPicker("#FDDB6D"),
        ColorPicker("#FCE883"), ColorPicker("#F0E891"), ColorPicker("#ECEABE"),
        ColorPicker("#BAB86C"), ColorPicker("#FDFC74"), ColorPicker("#FFFF99"),
        ColorPicker("#C5E384"), ColorPicker("#B2EC5D"), ColorPicker("#87A96B"),
        ColorPicker("#A8E4A0"), ColorPicker("#1DF914"), ColorPicker("#76FF7A"),
        ColorPicker("#71BC78"), ColorPicker("#6DAE81"), ColorPicker("#9FE2BF"),
        ColorPicker("#1CAC78"), ColorPicker("#30BA8F"), ColorPicker("#45CEA2"),
        ColorPicker("#3BB08F"), ColorPicker("#1CD3A2"), ColorPicker("#17806D"),
        ColorPicker("#158078"), ColorPicker("#1FCECB"), ColorPicker("#78DBE2"),
        ColorPicker("#77DDE7"), ColorPicker("#80DAEB"), ColorPicker("#414A4C"),
        ColorPicker("#199EBD"), ColorPicker("#1CA9C9"), ColorPicker("#1DACD6"),
        ColorPicker("#9ACEEB"), ColorPicker("#1A4876"), ColorPicker("#1974D2"),
        ColorPicker("#2B6CC4"), ColorPicker("#1F75FE"), ColorPicker("#C5D0E6"),
        ColorPicker("#B0B7C6"), ColorPicker("#5D76CB"), ColorPicker("#A2ADD0"),
        ColorPicker("#979AAA"), ColorPicker("#ADADD6"), ColorPicker("#7366BD"),
        ColorPicker("#7442C8"), ColorPicker("#7851A9"), ColorPicker("#9D81BA"),
        ColorPicker("#926EAE"), ColorPicker("#CDA4DE"), ColorPicker("#8F509D"),
        ColorPicker("#C364C5"), ColorPicker("#FB7EFD"), ColorPicker("#FC74FD"),
        ColorPicker("#8E4585"), ColorPicker("#FF1DCE"), ColorPicker("#FF48D0"),
        ColorPicker("#E6A8D7"), ColorPicker("#C0448F"), ColorPicker("#6E5160"),
        ColorPicker("#DD4492"), ColorPicker("#FF43A4"), ColorPicker("#F664AF"),
        ColorPicker("#FCB4D5"), ColorPicker("#FFBCD9"), ColorPicker("#F75394"),
        ColorPicker("#FFAACC"), ColorPicker("#E3256B"), ColorPicker("#FDD7E4"),
        ColorPicker("#CA3767"), ColorPicker("#DE5D83"), ColorPicker("#FC89AC"),
        ColorPicker("#F780A1"), ColorPicker("#C8385A"), ColorPicker("#EE204D"),
        ColorPicker("#FF496C"), ColorPicker("#EF98AA"), ColorPicker("#FC6C85"),
        ColorPicker("#FC2847"), ColorPicker("#FF9BAA"), ColorPicker("#CB4154"),
        ColorPicker("#EDEDED"), ColorPicker("#DBD7D2"), ColorPicker("#CDC5C2"),
        ColorPicker("#95918C"), ColorPicker("#232323")
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_color, parent, false)
        return ColorViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder as ColorViewHolder
        val model = colors[position]
        // A new params object is built on every bind so that a top or bottom constraint set while
        // the view showed another row is not carried over to this one. Width fills the cell and
        // height comes from the item_color_height dimension.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            itemView.itemView.resources.getDimensionPixelOffset(R.dimen.item_color_height)
        )
        // Selected swatches show the border and sit against the cell's top edge, while unselected
        // ones hide it and sit against the bottom edge.
        if (model.selected) {
            itemView.itemView.viewBorder.showView()
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            itemView.itemView.viewBorder.hideView()
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }

        itemView.itemView.viewColor.layoutParams = layoutParams
        itemView.itemView.viewColor.requestLayout()
        itemView.itemView.viewColor.setBackgroundColor(Color.parseColor(model.hex))
        // The listener captures the entry rather than the position, so the callback gets the
        // ColorPicker object itself.
        itemView.itemView.setOnClickListener { onSelectColor.invoke(model) }

    }

    override fun getItemCount(): Int {
        return colors.size
    }

    inner class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Clears only the first flagged entry and refreshes just that row. With nothing flagged it
     * returns without notifying.
     */
    fun clearSelection() {
        val lastColor = colors.firstOrNull { it.selected } ?: return
        lastColor.selected = false
        notifyItemChanged(colors.indexOf(lastColor))
    }

    /**
     * Scales the first three floats by 255, truncates them, formats them as lowercase hex and
     * flags the entry that matches ignoring case. Example: [1f, 1f, 1f] gives #ffffff, which
     * matches #FFFFFF at index 1, so 1 is returned. With no match every flag ends cleared and 0 is
     * returned. With fewer than three floats the format throws before any flag changes, the
     * exception is swallowed and 0 is still returned.
     */
    @SuppressLint("DefaultLocale")
    fun selectColor(colorFloat: FloatArray): Int {
        var pos = 0
        try {
            // Values are not clamped. 0.5f becomes 127 by truncation, and 1.2f gives 306, a
            // three-digit hex part that no entry can match.
            val hexColor = String.format(
                "#%02x%02x%02x", (colorFloat[0] * 255).toInt(), ((colorFloat[1] * 255).toInt()),
                (colorFloat[2] * 255).toInt()
            )
            // Every entry other than the match is cleared, so only the match keeps its flag.
            for (index in colors.indices) {
                val colorPicker = colors[index]
                if (colorPicker.hex.lowercase(Locale.ROOT) == hexColor.lowercase(Locale.ROOT)) {
                    colorPicker.selected = true
                    pos = index
                    continue
                }
                colorPicker.selected = false
            }
        } catch (ex: java.lang.Exception) {
        }
        notifyDataSetChanged()
        return pos
    }
}
