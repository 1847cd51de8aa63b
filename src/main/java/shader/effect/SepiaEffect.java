/*
 * Static effect whose fragment shader is the raw resource effect_sepia_code.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

@SuppressWarnings("CanBeFinal")
public final class SepiaEffect extends ShaderEffect {

    @Override
    public int getShaderRes() {
        return R.raw.effect_sepia_code;
    }
}
