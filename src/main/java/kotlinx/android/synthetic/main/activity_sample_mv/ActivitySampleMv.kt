/*
 * Typed lookups for the sample screen's list, create button and text labels, each calling
 * findViewById again on every read.
 */
package kotlinx.android.synthetic.main.activity_sample_mv

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.photovideomaker.R

// The views of layout activity_sample_mv (and the shared header around it) that its screen reads,
// by id.

val Activity.sampleRecyclerView: RecyclerView get() = findViewById(R.id.sampleRecyclerView)

val Activity.createNow: View get() = findViewById(R.id.createNow)

val Activity.themeName: TextView get() = findViewById(R.id.themeName)

val Activity.txtDescription: TextView get() = findViewById(R.id.txtDescription)

val Activity.indexItem: TextView get() = findViewById(R.id.indexItem)

/**
 * Has the same name and id as headerView in the activity_edit_image package, so importing both
 * into one file makes the name ambiguous.
 */
val Activity.headerView: View get() = findViewById(R.id.headerView)
