/*
 * Wraps the GLES 2.0 steps for compiling one shader and for linking two into a program, and turns
 * every failure into a RuntimeException. Both methods must run on a thread with a current GL
 * context. compileShader's results feed linkProgram, and the caller owns the names both return.
 */
package gles.render.core;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Compiles GLSL shaders and links them into programs on the current GL context.
 */
public final class ShaderCompiler {
    private ShaderCompiler() {
    }

    /** Returns the shader name; a source that does not compile throws with the compiler's log. */
    public static int compileShader(int shaderType, String shaderSource) {
        int shader = GLES20.glCreateShader(shaderType);
        // Zero means no shader was created, as with an invalid type or no current context.
        if (shader == 0) {
            throw new RuntimeException("Error creating shader.");
        }
        GLES20.glShaderSource(shader, shaderSource);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            // Deleted before throwing, so the failed shader name is not left behind.
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Error compiling shader: " + log);
        }
        return shader;
    }

    /** Links the two shaders, binding each attribute name to its index in the array. */
    public static int linkProgram(int vertexShader, int fragmentShader, String[] attributes) {
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            throw new RuntimeException("Error creating program.");
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        for (int i = 0; i < attributes.length; i++) {
            // Bindings take effect only at the next link, so they must come before glLinkProgram;
            // for example, {"aPosition", "aTexCoord"} puts them at 0 and 1.
            GLES20.glBindAttribLocation(program, i, attributes[i]);
        }
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            // The link log is written only to the log here; the thrown message carries no compiler
            // text, unlike the one in compileShader.
            Log.e("ShaderCompiler", "Error linking program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("Error linking program.");
        }
        return program;
    }
}
