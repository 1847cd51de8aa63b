/*
 * Static effect whose fragment shader is the raw resource effect_black_body_code.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

@SuppressWarnings("CanBeFinal")
public final class BlackBodyEffect extends ShaderEffect {

    @Override
    public int getShaderRes() {
        return R.raw.effect_black_body_code;
    }
}
