/*
 * Static effect whose fragment shader is raw resource effect_tv_show_code.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

public final class TvShowEffect extends ShaderEffect {


    @Override
    public int getShaderRes() {
        return R.raw.effect_tv_show_code;
    }
}
