/*
 * Timed effect using raw shader effect_matrix_code, driven by the _motion uniform.
 */
package shader.effect;

import com.lorvevex.photovideomaker.R;

@SuppressWarnings("CanBeFinal")
public final class MatrixEffect extends TimedShaderEffect {

    @Override
    public int getShaderRes() {
        return R.raw.effect_matrix_code;
    }
}
