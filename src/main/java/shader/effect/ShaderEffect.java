/*
 * Base for the effect programs: a subclass names its fragment shader via getShaderRes, gets
 * surface sizes through onSizeChanged and sets its uniforms in onDraw. program must hold the
 * linked program before onDraw runs, since getLocation queries it.
 */
package shader.effect;

import lombok.val;

import static android.opengl.GLES20.glGetAttribLocation;
import static android.opengl.GLES20.glGetUniformLocation;

@SuppressWarnings("CanBeFinal")
public abstract class ShaderEffect {

    /**
     * Defaults used until onSizeChanged reports the real surface.
     */
    public int width = 1080;
    public int height = 1080;

    public int program;
    public boolean animated;

    // animated as the Kotlin callers name it (isAnimated).
    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void onDraw() {
        // NOP
    }

    /**
     * Tries the name as an attribute, then as a uniform; if both give -1 it throws, which also
     * happens when the GLSL compiler drops an unused uniform.
     */
    public final int getLocation(String name) {
        val result = glGetAttribLocation(program, name);
        val location = result != -1
                ? result
                : glGetUniformLocation(program, name);
        if (location == -1) {
            throw new IllegalStateException("Could not get attrib or uniform location for " + name);
        }
        return location;
    }

    public abstract int getShaderRes();
}
