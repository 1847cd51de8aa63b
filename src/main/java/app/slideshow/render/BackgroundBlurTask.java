/*
 * Runnable that hands a background setting to the renderer's drawer and marks it dirty, so the
 * drawer's next draw() with a frame set rebuilds its from/to textures from it. The renderer is
 * looked up only when the task runs; a null renderer fails requireNonNull, while a null drawer
 * drops the setting.
 */
package app.slideshow.render;

import com.lorvevex.photovideomaker.edit_video.EVImageSlideGLView;

import app.slideshow.render.transition.TransitionDrawer;

import java.util.Objects;

import app.video.settings.BackgroundSettings;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundBlurTask implements Runnable {

    public final EVImageSlideGLView view;
    public final BackgroundSettings background;

    public BackgroundBlurTask(EVImageSlideGLView view, BackgroundSettings background) {
        this.view = view;
        this.background = background;
    }

    @Override
    public final void run() {
        SlideRenderer renderer = EVImageSlideGLView.getRenderer(this.view);
        BackgroundSettings value = this.background;
        Objects.requireNonNull(renderer);
        Intrinsics.checkNotNullParameter(value, "itemBackgroundBlur");
        TransitionDrawer drawer = renderer.drawer;
        if (drawer != null) {
            Intrinsics.checkNotNullParameter(value, "value");
            // draw() tests and clears this flag inside its synchronized block, then calls
            // updateBackground with the stored value.
            drawer.backgroundDirty = true;
            drawer.background = value;
        }
    }
}
