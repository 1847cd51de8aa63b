/*
 * A title-less dialog from dialog_two_options with two tappable text rows. The layout is set in
 * init, so the rows exist for the caller to label before show(). Their click listeners are
 * attached in onCreate, and each runs its callback before dismissing, so the callback sees the
 * dialog still open.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.lorvevex.photovideomaker.R

/**
 * A dialog with two choices, one per line; the caller sets their labels. Tapping one runs its
 * action and closes the dialog.
 */
class TwoOptionsDialog(
    context: Context,
    private val onTopClick: () -> Unit,
    private val onBottomClick: () -> Unit
) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_two_options)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.textViewTop).setOnClickListener {
            onTopClick()
            dismiss()
        }
        findViewById<TextView>(R.id.textViewBottom).setOnClickListener {
            onBottomClick()
            dismiss()
        }
    }
}
