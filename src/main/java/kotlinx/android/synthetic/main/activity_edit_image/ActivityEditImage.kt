// Stands for the view properties the Kotlin Android Extensions plugin made for layout
// activity_edit_image: each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_edit_image

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.ui.customview.AddTextLayout
import com.lorvevex.photovideomaker.ui.customview.collage.CropperView
import com.lorvevex.photovideomaker.ui.customview.drawlib.FreeView
import com.theartofdev.edmodo.cropper.CropImageView

/**
 * Each property runs findViewById on every read and searches the activity's view tree again, so it
 * finds the view only after this layout has been set as the content view.
 */
val Activity.rootView: ConstraintLayout get() = findViewById(R.id.rootView)
/**
 * A headerView property is also declared in the activity_sample_mv package, so the import decides
 * which one a file gets.
 */
val Activity.headerView: View get() = findViewById(R.id.headerView)
val Activity.btnSave: View get() = findViewById(R.id.btnSave)
val Activity.spaceEditView: View get() = findViewById(R.id.spaceEditView)
val Activity.constraint_image: ConstraintLayout get() = findViewById(R.id.constraint_image)
/**
 * The declared type is a cast inside findViewById, so a view of another class at this id throws
 * ClassCastException when read.
 */
val Activity.imgEditor: CropperView get() = findViewById(R.id.imgEditor)
val Activity.stickerContainer: FrameLayout get() = findViewById(R.id.stickerContainer)
val Activity.freeView: FreeView get() = findViewById(R.id.freeView)
val Activity.cropImageView: CropImageView get() = findViewById(R.id.cropImageView)
val Activity.toolsRecyclerView: RecyclerView get() = findViewById(R.id.toolsRecyclerView)
/**
 * progressBar and loadingBar are two separate views, each found by its own id.
 */
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
val Activity.addTextLayout: AddTextLayout get() = findViewById(R.id.addTextLayout)
val Activity.savingView: ConstraintLayout get() = findViewById(R.id.savingView)
val Activity.loadingBar: ProgressBar get() = findViewById(R.id.loadingBar)
