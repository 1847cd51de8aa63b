/*
 * Static effect whose fragment shader is the raw resource effect_orange_teal_code.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

@SuppressWarnings("CanBeFinal")
public final class OrangeTealEffect extends ShaderEffect {

    @Override
    public int getShaderRes() {
        return R.raw.effect_orange_teal_code;
    }
}
