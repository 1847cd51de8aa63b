/*
 * Runnable that hands an EffectData to the view renderer's engine. The engine is fetched through
 * ImageSlideGLView.getRenderer when the task runs.
 */
package app.slideshow.render2;

import app.editor.model.EffectData;

import com.lorvevex.photovideomaker.image_slide_show.ImageSlideGLView;

public final class SetEffectDataTask implements Runnable {
    @Override
    public final void run() {
        // The engine is looked up at run time, so whatever engine the renderer holds then receives
        // the data.
        ImageSlideGLView.getRenderer(this.view).imageSlideRenderer.setEffectData(this.effectData);
    }

    public SetEffectDataTask(ImageSlideGLView view, EffectData effectData) {
        super();
        this.view = view;
        this.effectData = effectData;
    }

    public final EffectData effectData;
    public final ImageSlideGLView view;
}
