/*
 * Timed effect using raw shader effect_night_vision_code, driven by the _motion uniform.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

@SuppressWarnings("CanBeFinal")
public final class NightVisionEffect extends TimedShaderEffect {

    @Override
    public int getShaderRes() {
        return R.raw.effect_night_vision_code;
    }
}
