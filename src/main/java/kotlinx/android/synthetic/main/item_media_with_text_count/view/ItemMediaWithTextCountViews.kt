/*
 * Typed lookups of an item_media_with_text_count row's thumbnail and duration label, searched
 * under the row view on every read.
 */
package kotlinx.android.synthetic.main.item_media_with_text_count.view

import android.view.View
import android.widget.TextView
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.customview.CountImageView

// The views of layout item_media_with_text_count that its adapter reads, by id.

val View.mediaThumb: CountImageView get() = findViewById(R.id.mediaThumb)

val View.durationLabel: TextView get() = findViewById(R.id.durationLabel)
