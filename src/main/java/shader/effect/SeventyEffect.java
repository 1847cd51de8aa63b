/*
 * Static effect whose fragment shader is the raw resource effect_seventy_code.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

@SuppressWarnings("CanBeFinal")
public final class SeventyEffect extends ShaderEffect {

    @Override
    public int getShaderRes() {
        return R.raw.effect_seventy_code;
    }
}
