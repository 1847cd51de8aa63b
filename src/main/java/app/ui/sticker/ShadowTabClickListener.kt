/*
 * Handles a tap on the shadow tab of an AddTextLayout, using the same empty-text guard as the
 * other tabs. Past the guard it sets editMode to 3, highlights the shadow tab and icon, and shows
 * the color panel with topItemListColor hidden and ivContent shown. It then closes the keyboard
 * and loads the sticker's shadow color and opacity into the style controls.
 */
package app.ui.sticker

import android.content.Context
import android.view.View
import app.base.ViewUtils
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

class ShadowTabClickListener(val textLayout: AddTextLayout) : View.OnClickListener {

    override fun onClick(v: View) {
        textLayout.showDetailView()
        if (textLayout.textSticker?.textStickerData?.text.isNullOrEmpty()) {
            val sw = Toast.makeText(
                textLayout.context,
                textLayout.resources.getString(R.string.please_enter_text),
                Toast.LENGTH_LONG
            )
            sw.show()
            return
        }
        // Stroke uses 1 and label uses 2 in TextOptionSelectAction, so 3 keeps shadow edits
        // distinct from them.
        textLayout.editMode = 3
        textLayout.updateTabLines(textLayout.findViewById(R.id.line_Shadow))
        textLayout.updateToolIcons(textLayout.findViewById(R.id.ivShadow))
        ViewUtils.hide(textLayout.findViewById(R.id.fontViewDetail))
        ViewUtils.show(textLayout.findViewById(R.id.colorViewDetail))
        // The text tab shows topItemListColor; the shadow tab hides it, so that list stays hidden
        // on the shared color panel until the text tab runs again.
        ViewUtils.hide(textLayout.findViewById(R.id.topItemListColor))
        ViewUtils.show(textLayout.findViewById(R.id.ivContent))
        val inputMethodManager =
            textLayout.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(textLayout.windowToken, 0)
        // The guard above ensures textStickerData is non-null here, so the sticker's stored shadow
        // values are passed, though either field may itself be null.
        textLayout.updateTextStyle(
            textLayout.textSticker?.textStickerData?.shadowColor,
            textLayout.textSticker?.textStickerData?.shadowOpacity
        )
    }
}
