/*
 * Effect using raw shader effect_fix_tone_code that sends one texel's width and height as
 * uniforms.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

import static android.opengl.GLES20.glUniform1f;

@SuppressWarnings("CanBeFinal")
public final class FixToneEffect extends ShaderEffect {

    /**
     * Both start at 0; onDraw fills them from width and height if onSizeChanged has not run,
     * giving 1/1080 each at the default size.
     */
    public float texelWidth ;
    public float texelHeight ;

    @Override
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        this.updateTexelSize();
    }

    public final void updateTexelSize() {
        // Sizes of 200 or less fall back to 1080: a 150 by 1920 surface gives texelWidth 1/1080
        // and texelHeight 1/1920.
        int tempWidth = 1080;
        if (width > 200) {
            tempWidth = width;
        }

        int tempHeight = 1080;
        if (height > 200) {
            tempHeight = height;
        }
        texelWidth = 1.0f/tempWidth;
        texelHeight = 1.0f/tempHeight;

    }

    @Override
    public void onDraw() {
        if (texelWidth <= 0 || texelHeight <= 0) {
            this.updateTexelSize();
        }
        glUniform1f(getLocation("texelWidth"), texelWidth);
        glUniform1f(getLocation("texelHeight"), texelHeight);
    }

    @Override
    public int getShaderRes() {
        return R.raw.effect_fix_tone_code;
    }
}
