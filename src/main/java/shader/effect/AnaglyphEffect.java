/*
 * Effect using raw shader effect_anaglyph_code that sends two size-derived scale factors as
 * uniforms on each draw.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

import static android.opengl.GLES20.glUniform1f;

@SuppressWarnings("CanBeFinal")
public final class AnaglyphEffect extends ShaderEffect {

    public float imageHeightFactor;
    public float imageWidthFactor;

    @Override
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        this.updateFactors();
    }

    /**
     * Sizes of 200 or less fall back to 1080. For 1920 by 1080, imageWidthFactor is (1080 / 54) /
     * 1920, about 0.0104, while imageHeightFactor stays 1 / 54, about 0.0185.
     */
    public final void updateFactors() {
        float tempWidth = 1080;
        if (width > 200) {
            tempWidth = width;
        }

        float tempHeight = 1080;
        if (height > 200) {
            tempHeight = height;
        }
        imageWidthFactor = (tempHeight/54.0f)/tempWidth;
        imageHeightFactor = 1.0f/54.0f;
    }

    @Override
    public void onDraw() {
        // Both factors start at 0, so the first draw computes them if onSizeChanged never ran; at
        // the default 1080 by 1080 each becomes 1 / 54.
        if (imageWidthFactor <= 0.0f || imageHeightFactor <= 0.0f) {
            this.updateFactors();
        }
        glUniform1f(getLocation("imageWidthFactor"), imageWidthFactor);
        glUniform1f(getLocation("imageHeightFactor"), imageHeightFactor);
    }

    @Override
    public int getShaderRes() {
        return R.raw.effect_anaglyph_code;
    }
}
