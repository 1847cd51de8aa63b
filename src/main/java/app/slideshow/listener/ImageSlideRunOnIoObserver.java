/*
 * Reacts to a live data change by launching ChangeFilterTypeCoroutine on the IO dispatcher. That
 * coroutine rebuilds the activity's current frame and then posts it back to the main thread.
 */
package app.slideshow.listener;

import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSlideRunOnIoObserver implements Observer {
    public final ImageSlideShowActivity activity;

    public ImageSlideRunOnIoObserver(ImageSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        // the new value is not read; the current frame is rebuilt off the main thread
        ImageSlideShowActivity imageSlideShowActivity = this.activity;
        ChangeFilterTypeCoroutine changeFilterTypeCoroutine = new ChangeFilterTypeCoroutine(imageSlideShowActivity, null);
        Intrinsics.checkNotNullParameter(imageSlideShowActivity, "$this$runOnIO");
        Intrinsics.checkNotNullParameter(changeFilterTypeCoroutine, "onRun");
        // Each change launches its own coroutine in a fresh scope and earlier launches are not
        // cancelled, so quick successive changes can rebuild the frame more than once.
        ViewUtils.launch$default(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new IoCoroutine(changeFilterTypeCoroutine, null), 3, null);
    }
}
