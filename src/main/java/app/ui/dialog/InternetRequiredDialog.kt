/*
 * A one-button notice on the confirm layout. The title and message come from string resources, and
 * the no button is removed with GONE so it takes no space. The yes button is relabelled OK and
 * only dismisses. All setup happens in init, so showing it is the only call needed.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.TextView
import com.lorvevex.photovideomaker.R

/** Tells the user that the template videos need a network connection; OK closes it. */
class InternetRequiredDialog(activity: Activity) : Dialog(activity) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_confirm)
        findViewById<TextView>(R.id.tvTitleDialog).setText(R.string.no_internet_title)
        findViewById<TextView>(R.id.tvMessageDialog).setText(R.string.no_internet_message)
        findViewById<View>(R.id.btnNo).visibility = View.GONE
        val okButton = findViewById<TextView>(R.id.btnYes)
        okButton.setText(R.string.ok)
        okButton.setOnClickListener { dismiss() }
    }
}
