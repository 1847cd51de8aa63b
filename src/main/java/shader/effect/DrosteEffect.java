/*
 * Timed effect using raw shader effect_droste_code that also sends the surface's texel size.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

import static android.opengl.GLES20.glUniform1f;

@SuppressWarnings("CanBeFinal")
public final class DrosteEffect extends TimedShaderEffect {

    /**
     * Defaults match a 1080 by 1080 surface, so draws before onSizeChanged still get usable
     * values.
     */
    public float texelHeight = 1.0f/1080.0f;
    public float texelWidth = 1.0f/1080.0f;

    @Override
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        // Sizes of 200 or less fall back to 1080; a 720 by 1280 surface gives texelWidth 1/720 and
        // texelHeight 1/1280.
        int tempHeight = 1080;
        if (height > 200) {
            tempHeight = height;
        }
        int tempWidth = 1080;
        if (width > 200) {
            tempWidth = width;
        }

        texelWidth = 1.0f/tempWidth;
        texelHeight = 1.0f/tempHeight;
    }

    @Override
    public void onDraw() {
        // The parent sends _motion first, then the texel uniforms follow.
        super.onDraw();
        glUniform1f(getLocation("texelWidth"), texelWidth);
        glUniform1f(getLocation("texelHeight"), texelHeight);
    }

    @Override
    public int getShaderRes() {
        return R.raw.effect_droste_code;
    }
}
