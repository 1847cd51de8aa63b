/*
 * Timed effect using raw shader effect_dispersion_code, driven by the _motion uniform.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

@SuppressWarnings("CanBeFinal")
public final class DispersionEffect extends TimedShaderEffect {

    @Override
    public int getShaderRes() {
        return R.raw.effect_dispersion_code;
    }
}
