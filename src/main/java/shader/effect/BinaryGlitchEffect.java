/*
 * Timed effect using raw shader effect_binary_glitch_code, driven by the _motion uniform.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

@SuppressWarnings("CanBeFinal")
public final class BinaryGlitchEffect extends TimedShaderEffect {

    @Override
    public int getShaderRes() {
        return R.raw.effect_binary_glitch_code;
    }
}
