/*
 * Static effect with no uniforms of its own, loading raw shader effect_none_code.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

@SuppressWarnings("CanBeFinal")
public final class NoneEffect extends ShaderEffect {

    @Override
    public int getShaderRes() {
        return R.raw.effect_none_code;
    }
}
