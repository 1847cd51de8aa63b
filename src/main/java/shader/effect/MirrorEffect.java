package shader.effect;

import com.lorvevex.photovideomaker.R;

import static android.opengl.GLES20.glUniform1f;

@SuppressWarnings("CanBeFinal")
public final class MirrorEffect extends ShaderEffect {

    public float verticalMirror;
    public float horizontalMirror;

    public MirrorEffect(float verticalMirror, float horizontalMirror) {
        this.verticalMirror = verticalMirror;
        this.horizontalMirror = horizontalMirror;
    }

    @Override
    public void onDraw() {
        // The mirror uniforms are set on every draw, animated or not: a program linked anew
        // starts from zero.
        glUniform1f(getLocation("verticalMirror"), verticalMirror);
        glUniform1f(getLocation("horizontalMirror"), horizontalMirror);
    }

    @Override
    public int getShaderRes() {
        return R.raw.effect_mirror_code;
    }
}
