/*
 * Adds a _motion uniform that advances 1/60 per draw while animated, so 60 animated draws give
 * 1.0; otherwise it holds its value.
 */
package shader.effect;

import static android.opengl.GLES20.glUniform1f;

@SuppressWarnings("CanBeFinal")
public abstract class TimedShaderEffect extends ShaderEffect {


    public float motionTime;

    @Override
    public void onDraw() {
        if (animated) {
            motionTime += 1 / 60f;
        }
        glUniform1f(getLocation("_motion"), motionTime);
    }

}
