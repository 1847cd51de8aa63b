/*
 * Shows slide frames and the transition between them on an OpenGL ES 2.0 surface drawn by a
 * SlideRenderer. Updates from the caller's thread are posted with queueEvent and applied on the GL
 * thread to the renderer's two drawers. Frames and transitions that arrive while the view is
 * hidden or the surface is not yet sized go into the pending fields, where later calls overwrite
 * earlier ones. releaseFrameBuffer shows the view and replays them. Progress updates made while
 * hidden are dropped, not stored.
 */
package com.lorvevex.photovideomaker.edit_video;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

import app.base.ViewUtils;
import app.slideshow.render.SlideRenderer;
import app.slideshow.render.transition.SlideFrame;
import app.slideshow.render.transition.SlideTransitionRenderer;
import app.slideshow.render.transition.TransitionDrawer;
import app.transition.model.Transition;

import kotlin.jvm.internal.Intrinsics;

/**
 * [EVImageSlideGLView] is a GLSurfaceView that renders slide frames with a transition between them.
 * [updateFrame] and [updateTransition] update the frame data and the transition,
 * [updateTransitionProgress] updates the progress of the transition.
 * Updates made before the surface is ready are kept and applied in [flushPending].
 */
public final class EVImageSlideGLView extends GLSurfaceView {

    /**
     * Latest transition and frame held back until releaseFrameBuffer; null means nothing is
     * waiting.
     */
    public Transition pendingTransition;
    public SlideFrame pendingFrameData;

    public SlideRenderer evImageSlideRenderer;
    /**
     * Name of the transition last applied or queued, checked before each new transition so one
     * with the same name is not sent to the renderer again.
     */
    public String nameTransition;
    /**
     * Last progress written on the GL thread; -1f before any has been set, so the first call with
     * any other value passes the check in updateTransitionProgress.
     */
    public float transitionProgress;

    public EVImageSlideGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        setEGLContextClientVersion(2);
        setPreserveEGLContextOnPause(true); // preserve EGL context during onPause or onResume
        evImageSlideRenderer = new SlideRenderer();
        setRenderer(evImageSlideRenderer);
        this.nameTransition = "";
        this.transitionProgress = -1f;
    }

    public final void updateFrame(final SlideFrame frameData, final Transition transition) {
        Intrinsics.checkNotNullParameter(frameData, "frameData");
        // Work is queued only when the view is visible and the renderer reports a sized surface;
        // otherwise this frame and transition replace any pending ones.
        if (getVisibility() == View.VISIBLE && evImageSlideRenderer.surfaceSized) {
            queueEvent(new Runnable() {
                @Override
                public final void run() {
                    // hand the new frame to both drawers of the renderer
                    TransitionDrawer drawer = evImageSlideRenderer.drawer;
                    if (drawer != null) {
                        drawer.bitmapDirty = true;
                        // Both drawers receive the same frameData object, so a later progress
                        // write through either drawer's frame changes it for both.
                        drawer.frame = frameData;
                    }
                    SlideTransitionRenderer transitionRenderer = evImageSlideRenderer.transition;
                    if (transitionRenderer != null) {
                        transitionRenderer.currentDirty = true;
                        transitionRenderer.frame = frameData;
                    }
                    // nameTransition is set here on the GL thread, so a transition reaches the
                    // renderer only when its name differs from the one last recorded.
                    if (transition != null && !Intrinsics.areEqual(getNameTransition(), transition.transitionName)) {
                        setNameTransition(transition.transitionName);
                        evImageSlideRenderer.setTransition(transition);
                    }
                }
            });
        } else {
            this.pendingFrameData = frameData;
            this.pendingTransition = transition;
        }
    }

    public final void updateTransition(final Transition gsTransition) {
        Intrinsics.checkNotNullParameter(gsTransition, "gsTransition");
        // nameTransition is updated on the caller's thread before queuing, so a second call with
        // the same name is not queued again; when the name matches or the view is hidden, the
        // transition is stored as pending instead.
        if (!Intrinsics.areEqual(nameTransition, gsTransition.transitionName) && getVisibility() == View.VISIBLE) {
            nameTransition = gsTransition.transitionName;
            queueEvent(new Runnable() {
                @Override
                public final void run() {
                    evImageSlideRenderer.setTransition(gsTransition);
                }
            });
        } else {
            this.pendingTransition = gsTransition;
        }
    }

    public final void releaseFrameBuffer() {
        ViewUtils.show(this);
        // ready is set before the replays, but a replayed frame still goes back to pending if the
        // surface is not yet sized.
        evImageSlideRenderer.ready = true;
        SlideFrame frame = pendingFrameData;
        Transition transition = pendingTransition;
        // Cleared before the replays, so anything they store again is kept.
        pendingFrameData = null;
        pendingTransition = null;
        if (frame != null) {
            // The frame is replayed without a transition; the pending transition goes only through
            // updateTransition below, whose name check decides whether it is set.
            updateFrame(frame, null);
        }
        if (transition != null) {
            updateTransition(transition);
        }
    }

    public final void updateTransitionProgress(final float progress) {
        // transitionProgress changes only inside the queued task, so repeated calls with the same
        // value before it runs are each queued.
        if (transitionProgress != progress && getVisibility() == View.VISIBLE) {
            queueEvent(new Runnable() {
                @Override
                public final void run() {
                    setTransitionProgress(progress);
                    TransitionDrawer drawer = evImageSlideRenderer.drawer;
                    if (drawer != null) {
                        SlideFrame frame = drawer.frame;
                        if (frame != null) {
                            // A drawer with no frame yet is skipped.
                            frame.progressTransition = progress;
                        }
                    }
                    SlideTransitionRenderer transitionRenderer = evImageSlideRenderer.transition;
                    if (transitionRenderer != null) {
                        SlideFrame frame = transitionRenderer.frame;
                        if (frame != null) {
                            frame.progressTransition = progress;
                        }
                    }
                }
            });
        }
    }

    public static SlideRenderer getRenderer(EVImageSlideGLView view) {
        return view.evImageSlideRenderer;
    }

    public final String getNameTransition() {
        return nameTransition;
    }

    public final float getTransitionProgress() {
        return transitionProgress;
    }

    public final void setNameTransition(String nameTransition) {
        Intrinsics.checkNotNullParameter(nameTransition, "<set-?>");
        this.nameTransition = nameTransition;
    }

    public final void setTransitionProgress(float transitionProgress) {
        this.transitionProgress = transitionProgress;
    }
}
