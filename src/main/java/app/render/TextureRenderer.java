/*
 * Compiles a minimal shader pair, uploads one bitmap as a texture, and draws it as a full-screen
 * quad with alpha blending. loadTexture must run once, with the GL context current, before draw;
 * after that draw can be called every frame.
 */
package app.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import gles.render.core.ShaderCompiler;
import gles.render.core.TextureLoader;

/**
 * Draws one picture over the whole GL surface, blended by its alpha: the stickers of an export,
 * each a bitmap the size of the frame with the sticker at its place. Runs on the thread that owns
 * the GL context.
 */
public final class TextureRenderer {
    /**
     * Maps clip space to texture space with y flipped, since bitmap rows run top-down: corner (-1,
     * 1) samples uv (0, 0) and corner (1, -1) samples (1, 1).
     */
    private static final String VERTEX_SHADER = "attribute vec2 _p;\n"
            + "varying vec2 _uv;\n"
            + "void main() {\n"
            + "    gl_Position = vec4(_p, 0.0, 1.0);\n"
            + "    _uv = vec2(0.5 * (_p.x + 1.0), 0.5 * (1.0 - _p.y));\n"
            + "}";
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 _uv;\n"
            + "uniform sampler2D sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, _uv);\n"
            + "}";

    public int program;
    public int texture;
    private final FloatBuffer vertexBuffer;

    public TextureRenderer() {
        // Two triangles, three x,y pairs each, cover clip space: 12 floats, so a 48-byte
        // native-order direct buffer that GL reads from directly.
        float[] quad = {-1f, -1f, -1f, 1f, 1f, -1f, -1f, 1f, 1f, 1f, 1f, -1f};
        vertexBuffer = ByteBuffer.allocateDirect(quad.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(quad).position(0);
    }

    /** Builds the program and uploads the picture; the GL context must be current. */
    public final void loadTexture(Bitmap bitmap) {
        int vertexShader = ShaderCompiler.compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragmentShader = ShaderCompiler.compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        program = ShaderCompiler.linkProgram(vertexShader, fragmentShader, new String[]{"_p"});
        texture = TextureLoader.loadTexture(bitmap);
    }

    public final void draw() {
        GLES20.glUseProgram(program);
        // Attribute and uniform locations are looked up on every draw rather than kept.
        int position = GLES20.glGetAttribLocation(program, "_p");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
        // Alpha blending puts the picture over what is already drawn; blending stays enabled after
        // draw returns.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }
}
