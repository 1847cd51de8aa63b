/*
 * Static effect whose fragment shader is the raw resource effect_invert_code.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

@SuppressWarnings("CanBeFinal")
public final class InvertEffect extends ShaderEffect {

    @Override
    public int getShaderRes() {
        return R.raw.effect_invert_code;
    }
}
