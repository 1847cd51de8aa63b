/*
 * Timed effect using raw shader effect_low_quality_code, driven by the _motion uniform.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

@SuppressWarnings("CanBeFinal")
public final class LowQualityEffect extends TimedShaderEffect {

    @Override
    public int getShaderRes() {
        return R.raw.effect_low_quality_code;
    }
}
