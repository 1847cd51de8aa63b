/*
 * GLSurfaceView renderer that layers two passes per frame: the TransitionDrawer first, then the
 * SlideTransitionRenderer over it with alpha blending on. onSurfaceCreated compiles and links both
 * passes' shaders, onSurfaceChanged records the surface size, and onDrawFrame draws only once
 * ready is true. Both passes are public fields, which the small Runnable tasks in this package
 * reach through the view to set flags and values.
 */
package app.slideshow.render;

import android.annotation.SuppressLint;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import app.slideshow.render.transition.SlideTransitionRenderer;
import app.slideshow.render.transition.TransitionDrawer;
import app.transition.model.Transition;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"LongLogTag"})
public final class SlideRenderer implements GLSurfaceView.Renderer {
    
    public SlideTransitionRenderer transition;
    public TransitionDrawer drawer;
    // While false, onDrawFrame returns without clearing or drawing anything.
    public boolean ready;

    // Set by onSurfaceChanged and never cleared here.
    public boolean surfaceSized;

    public SlideRenderer() {
        // (3 & 2) is 2, so transitionName is always "None" and passes the null check.
        String transitionName = (3 & 2) != 0 ? "None" : null;
        Intrinsics.checkNotNullParameter(transitionName, "transitionName");
        this.transition = new SlideTransitionRenderer();
        this.drawer = new TransitionDrawer();
    }

    public final void setTransition(Transition gsTransition) {
        Intrinsics.checkNotNullParameter(gsTransition, "gsTransition");
        SlideTransitionRenderer transitionRenderer = this.transition;
        if (transitionRenderer != null) {
            Intrinsics.checkNotNullParameter(gsTransition, "gsTransition");
            // Relinks only when the resource id differs; a Transition with the same resId is not
            // stored, and the drawer's own gsTransition is left as it is.
            if (transitionRenderer.filterInfo.resId != gsTransition.resId) {
                transitionRenderer.filterInfo = gsTransition;
                transitionRenderer.linkProgram();
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (this.transition != null) {
            GLES20.glViewport(0, 0, width, height);
        }
        TransitionDrawer transitionDrawer = this.drawer;
        if (transitionDrawer != null) {
            GLES20.glViewport(0, 0, width, height);
            // The drawer keeps the size for its own glViewport call and as the texel size behind
            // its blur radius.
            transitionDrawer.viewWidth = width;
            transitionDrawer.viewHeight = height;
        }
        this.surfaceSized = true;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (!this.ready) {
            return;
        }

        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        // 16640 is GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT, clearing to opaque white; 770/771
        // are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, and 3042 is GL_BLEND.
        GLES20.glClear(16640);
        GLES20.glBlendFunc(770, 771);
        GLES20.glEnable(3042);
        TransitionDrawer drawer = this.drawer;
        if (drawer != null) {
            drawer.draw();
        }
        SlideTransitionRenderer transition = this.transition;
        if (transition != null) {
            transition.draw();
        }
        GLES20.glDisable(3042);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        SlideTransitionRenderer transitionRenderer = this.transition;
        if (transitionRenderer != null) {
            // Compiling the vertex shader also links the program, so this needs the live GL
            // context this callback provides before either pass can draw.
            transitionRenderer.compileVertexShader();
        }
        TransitionDrawer transitionDrawer = this.drawer;
        if (transitionDrawer != null) {
            transitionDrawer.compileVertexShader();
        }
    }
}
