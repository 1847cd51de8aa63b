/*
 * Handles a tap on the font tab of an AddTextLayout. If the current sticker has no text it shows a
 * long toast and stops; otherwise it points the font list's selection at the sticker's font and
 * highlights the font tab and icon. It then replaces the color panel with the font panel and
 * dismisses the keyboard.
 */
package app.ui.sticker

import android.content.Context
import android.view.View
import app.base.ViewUtils
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

class FontTabClickListener(val textLayout: AddTextLayout) : View.OnClickListener {
    override fun onClick(v: View) {
        textLayout.showDetailView()
        // This check runs after showDetailView, so the detail view opens even when the user only
        // gets the toast.
        if (textLayout.textSticker?.textStickerData?.text.isNullOrEmpty()) {
            val sw = Toast.makeText(
                textLayout.context,
                textLayout.resources.getString(R.string.please_enter_text),
                Toast.LENGTH_LONG
            )
            sw.show()
            return
        }
        // A null textStickerData already made the check above return, so this block always runs
        // here; notifyDataSetChanged rebinds every row so rows tied to the old selectedFontId
        // refresh too.
        textLayout.textSticker?.textStickerData?.apply {
            textLayout.fontAdapter.selectedFontId = this.fontId
            textLayout.fontAdapter.notifyDataSetChanged()
        }
        textLayout.updateTabLines(textLayout.findViewById(R.id.line_Font))
        textLayout.updateToolIcons(textLayout.findViewById(R.id.ivFont))
        ViewUtils.hide(textLayout.findViewById(R.id.colorViewDetail))
        ViewUtils.show(textLayout.findViewById(R.id.fontViewDetail))
        val inputMethodManager =
            textLayout.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 asks the input method to close the keyboard for this layout's window without
        // extra conditions.
        inputMethodManager.hideSoftInputFromWindow(textLayout.windowToken, 0)
    }
}
