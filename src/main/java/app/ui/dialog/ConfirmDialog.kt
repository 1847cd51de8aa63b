/*
 * A title-less yes/no dialog built on dialog_confirm. The layout is inflated and both buttons are
 * found in init, so a caller can attach listeners right after construction. The title and message
 * texts are filled in onCreate, which runs on the first show().
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.lorvevex.photovideomaker.R

/** The yes/no dialog of BaseActivity.showConfirmDialog; the activity binds the two buttons. */
class ConfirmDialog(context: Context, private val title: String?, private val message: String) : Dialog(context) {
    val yesButton: View
    val noButton: View

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_confirm)
        yesButton = findViewById(R.id.btnYes)
        noButton = findViewById(R.id.btnNo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleView = findViewById<TextView>(R.id.tvTitleDialog)
        titleView.text = title
        // GONE takes the title out of the layout when it is null or empty, so no blank row is
        // left.
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvMessageDialog).text = message
    }
}
