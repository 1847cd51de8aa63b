/*
 * Waits, polling every 100 ms, until the activity reached through the observer reports a ready
 * frame. It then pushes the slide frame and its optional transition to the slide GL view on the
 * main thread.
 */
package app.editvideo

import app.editor.model.TransitionItem
import app.slideshow.render.transition.SlideFrame
import com.lorvevex.photovideomaker.R
import com.lorvevex.photovideomaker.edit_video.EVImageSlideGLView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImageSlideRefreshCoroutine(
    private val holder: IoTaskObserver<*>,
    private val pair: Pair<SlideFrame, TransitionItem?>?
) {

    suspend fun refresh() {

        while (!holder.activity.frameReady) {
            delay(100)
        }

        CoroutineScope(Dispatchers.Main).launch {
            // A null pair skips the update, and a null transition item passes a null transition.
            pair?.let {
                holder.activity.findViewById<EVImageSlideGLView>(R.id.mImageGLView)
                    .updateFrame(it.first, it.second?.transition)
            }
        }
    }
}
