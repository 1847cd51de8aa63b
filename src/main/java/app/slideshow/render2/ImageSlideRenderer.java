/*
 * A GLSurfaceView renderer that passes the surface lifecycle to one SlideRenderEngine.
 * onSurfaceCreated initializes the engine. onSurfaceChanged sets the engine's surface size and the
 * GL viewport. onDrawFrame clears to opaque black and then lets the engine draw.
 */
package app.slideshow.render2;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import app.slideshow.render.frame.SlideRenderEngine;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class ImageSlideRenderer implements GLSurfaceView.Renderer {
    /**
     * This field is not final, but the two alias fields are copied from it once. If it is
     * reassigned, they keep pointing at the first engine.
     */
    public SlideRenderEngine imageSlideRenderer;
    // The engine under the other names callers read it by.
    public final SlideRenderEngine renderEngine;
    public final SlideRenderEngine slideProgram;

    public ImageSlideRenderer() {
        super();
        this.imageSlideRenderer = new SlideRenderEngine();
        this.renderEngine = this.imageSlideRenderer;
        this.slideProgram = this.imageSlideRenderer;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The engine learns the new size before the viewport changes, so the next drawFrame uses
        // matching dimensions.
        this.imageSlideRenderer.surface.setSize(width, height);
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        // 16640 is GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT (16384 + 256), so color and depth are
        // both cleared.
        GLES20.glClear(16640);
        this.imageSlideRenderer.drawFrame();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        this.imageSlideRenderer.initialize();
    }

}
