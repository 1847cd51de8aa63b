// Stands for the view properties the Kotlin Android Extensions plugin made for layout item_color
// on a View: each looks its view up by id under that view.
package kotlinx.android.synthetic.main.item_color.view

import android.view.View
import com.lorvevex.photovideomaker.R

/**
 * These search under the receiver, so call them on the inflated item_color view, not on an
 * activity.
 */
val View.viewBorder: View get() = findViewById(R.id.viewBorder)
val View.viewColor: View get() = findViewById(R.id.viewColor)
