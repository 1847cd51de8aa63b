/*
 * Shows an image slideshow on an OpenGL ES 2.0 surface drawn by an ImageSlideRenderer, sending
 * frame, transition, progress and effect updates to the GL thread with queueEvent. While the view
 * is paused, updateFrame and onProgress store their values in pending fields, with the latest call
 * winning. onResume replays each stored value as a queued task. Progress fields use -1f to mean
 * that nothing is pending.
 */
package com.lorvevex.photovideomaker.image_slide_show;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import app.editor.model.EffectData;
import app.slideshow.render.frame.FrameInfo;
import app.slideshow.render.frame.SlideRenderEngine;
import app.slideshow.render2.FrameDurationSetter;
import app.slideshow.render2.FrameProgressSetter;
import app.slideshow.render2.FrameRenderer;
import app.slideshow.render2.ImageSlideRenderer;
import app.slideshow.render2.SetEffectDataTask;
import app.slideshow.render2.TransitionSetter;
import app.transition.model.Transition;
import shader.effect.ShaderEffect;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSlideGLView extends GLSurfaceView {
    /**
     * True between onResume and onPause; decides whether updates are queued at once or stored.
     */
    public boolean resumed;
    public ImageSlideRenderer mImageSlideRenderer;
    public FrameRenderer pendingFrame;
    public Transition pendingTransition;
    public EffectData pendingEffect;
    /**
     * -1f marks no pending value, so a real progress of exactly -1f looks like none and is not
     * replayed.
     */
    public float pendingProgress = -1f;
    public float pendingSecondaryProgress = -1f;

    public ImageSlideGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        setEGLContextClientVersion(2);
        setPreserveEGLContextOnPause(true);
        mImageSlideRenderer = new ImageSlideRenderer();
        setRenderer(mImageSlideRenderer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is set before the replays, so each one below is queued rather than stored again.
        resumed = true;
        // replay the updates kept while the view was paused
        if (pendingFrame != null) {
            updateFrame(pendingFrame.frameData, pendingFrame.isPlaying);
        }
        // Cleared after the replay so the same frame is not sent again on the next resume.
        pendingFrame = null;

        Transition transition = pendingTransition;
        if (transition != null) {
            if (resumed) {
                queueEvent(new TransitionSetter(this, transition));
            } else {
                pendingTransition = transition;
            }
        }
        pendingTransition = null;

        float progress = pendingProgress;
        if (progress != -1f) {
            if (resumed) {
                queueEvent(new FrameProgressSetter(this, progress));
            } else {
                pendingProgress = progress;
            }
            // Each pending value is reset once handed over, so a later onResume replays only what
            // arrived during a later pause.
            pendingProgress = -1f;
        }

        EffectData effectData = pendingEffect;
        if (effectData != null) {
            if (resumed) {
                queueEvent(new SetEffectDataTask(this, effectData));
            } else {
                pendingEffect = effectData;
            }
        }
        pendingEffect = null;

        float secondaryProgress = pendingSecondaryProgress;
        if (secondaryProgress != -1f) {
            if (resumed) {
                queueEvent(new FrameDurationSetter(this, secondaryProgress));
            } else {
                pendingSecondaryProgress = secondaryProgress;
            }
            pendingSecondaryProgress = -1f;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared after super.onPause so updates from now on go to the pending fields.
        resumed = false;
    }

    public final void updateFrame(final FrameInfo frameData, final boolean isPlaying) {
        Intrinsics.checkNotNullParameter(frameData, "frameData");
        if (resumed) {
            queueEvent(new Runnable() {
                @Override
                public final void run() {
                    SlideRenderEngine engine = mImageSlideRenderer.renderEngine;
                    engine.frameData = frameData;
                    engine.refresh();
                    // When not playing, the shader effect's animation is switched off; nothing
                    // here switches it back on when playing.
                    if (!isPlaying) {
                        ShaderEffect effect = mImageSlideRenderer.renderEngine.shaderEffect;
                        if (effect.animated) {
                            effect.animated = false;
                        }
                    }
                }
            });
        } else {
            // Frame and playing state are kept together; only the latest call while paused is
            // kept.
            pendingFrame = new FrameRenderer(frameData, isPlaying);
        }
    }

    /** Sets the transition progress of the frame on show, or keeps it until the view resumes. */
    public final void onProgress(float progress) {
        if (resumed) {
            queueEvent(new FrameProgressSetter(this, progress));
        } else {
            pendingProgress = progress;
        }
    }

    public static ImageSlideRenderer getRenderer(ImageSlideGLView view) {
        return view.mImageSlideRenderer;
    }
}
