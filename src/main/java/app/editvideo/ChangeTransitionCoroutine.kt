/*
 * Polls the edit activity every 100 ms until its frame is ready, then applies the given
 * transition, possibly null, to the slide GL view on the main thread.
 */
package app.editvideo

import app.transition.model.Transition
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.edit_video.EVImageSlideGLView
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangeTransitionCoroutine(
    private val activity: EditVideoActivity,
    private val transition: Transition?
) {

    suspend fun perform() {
        while (!activity.frameReady) {
            delay(100)
        }

        // perform returns as soon as this launch is queued, before the view is updated.
        CoroutineScope(Dispatchers.Main).launch {
            activity.findViewById<EVImageSlideGLView>(R.id.mImageGLView)
                .updateTransition(transition)
        }
    }
}
