/*
 * Runs when one of the three sub-tabs bound by TextTabClickListener is tapped, reaching the layout
 * through that listener's textLayout. Option 0 hands off to resetToTextMode. Options 1 and 2 set
 * editMode, move the line indicator and the tab highlight to their own tab, and load the matching
 * color and opacity into the style controls.
 */
package app.ui.sticker

import android.view.View
import com.lorvevex.photovideomaker.R

// option: 0 = text, 1 = stroke, 2 = label
class TextOptionSelectAction(
    private val option: Int,
    private val holder: TextTabClickListener
) : (View) -> Unit {
    /**
     * Any option other than 0, 1 or 2 matches no branch, and the tap does nothing.
     */
    override fun invoke(it: View) {
        when (option) {
            0 -> holder.textLayout.resetToTextMode()
            1 -> {
                holder.textLayout.editMode = 1
                holder.textLayout.updateLineIndicators(holder.textLayout.findViewById(R.id.line_Stroke))
                holder.textLayout.updateTextTabs(holder.textLayout.findViewById(R.id.tv_select_stroke))
                // There is no empty-text guard on this path, so the ?. chains pass null color and
                // opacity whenever textSticker or its data is null at tap time.
                holder.textLayout.updateTextStyle(
                    holder.textLayout.textSticker?.textStickerData?.strokeColor,
                    holder.textLayout.textSticker?.textStickerData?.strokeOpacity
                )
            }
            2 -> {
                holder.textLayout.editMode = 2
                holder.textLayout.updateLineIndicators(holder.textLayout.findViewById(R.id.line_Label))
                holder.textLayout.updateTextTabs(holder.textLayout.findViewById(R.id.tv_select_label))
                holder.textLayout.updateTextStyle(
                    holder.textLayout.textSticker?.textStickerData?.labelColor,
                    holder.textLayout.textSticker?.textStickerData?.labelOpacity
                )
            }
        }
    }
}
