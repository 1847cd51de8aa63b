/*
 * Static effect whose fragment shader is the raw resource effect_radial_blur_code.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

@SuppressWarnings("CanBeFinal")
public final class RadialBlurEffect extends ShaderEffect {


    @Override
    public int getShaderRes() {
        return R.raw.effect_radial_blur_code;
    }
}
