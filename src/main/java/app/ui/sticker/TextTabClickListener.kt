/*
 * Handles a tap on the color tab of an AddTextLayout behind the same empty-text toast guard. It
 * highlights the color tab and icon, shows the color panel with topItemListColor visible, and
 * resets to text mode. It then binds a TextOptionSelectAction to each of the text, stroke and
 * label sub-tabs. Those actions drive all later sub-tab switching until the tab is tapped again,
 * and the keyboard is hidden last.
 */
package app.ui.sticker

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import app.base.ViewUtils
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout

class TextTabClickListener(val textLayout: AddTextLayout) : View.OnClickListener {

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
        textLayout.updateTabLines(textLayout.findViewById(R.id.line_Color))
        textLayout.updateToolIcons(textLayout.findViewById(R.id.ivColor))
        ViewUtils.hide(textLayout.findViewById(R.id.fontViewDetail))
        ViewUtils.show(textLayout.findViewById(R.id.colorViewDetail))
        ViewUtils.show(textLayout.findViewById(R.id.topItemListColor))
        // The reset runs on every opening of this tab, so it always starts in text mode whichever
        // sub-tab was chosen before.
        textLayout.resetToTextMode()

        // New action objects are built on each opening; each one keeps this listener as holder,
        // and option 0 does the same reset as the line above.
        ViewUtils.setOnClickWithAction(
            textLayout.findViewById<AppCompatTextView>(R.id.tv_select_text),
            TextOptionSelectAction(0, this)
        )
        ViewUtils.setOnClickWithAction(
            textLayout.findViewById<AppCompatTextView>(R.id.tv_select_stroke),
            TextOptionSelectAction(1, this)
        )
        ViewUtils.setOnClickWithAction(
            textLayout.findViewById<AppCompatTextView>(R.id.tv_select_label),
            TextOptionSelectAction(2, this)
        )

        // The keyboard is closed only after the panels are switched, and only when the guard
        // passed; the toast path leaves it open.
        val inputMethodManager =
            textLayout.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(textLayout.windowToken, 0)
    }
}
