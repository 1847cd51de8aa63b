/*
 * Static effect whose fragment shader is the raw resource effect_gray_scale_code.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

@SuppressWarnings("CanBeFinal")
public final class GrayScaleEffect extends ShaderEffect {

    @Override
    public int getShaderRes() {
        return R.raw.effect_gray_scale_code;
    }
}
