/*
 * Renders one full-screen quad through a transition fragment shader that samples two slide
 * textures and a filter texture. compileVertexShader must run first, on a thread with a current GL
 * context: it compiles the vertex shader and then calls linkProgram, which builds the fragment
 * source from a fixed header plus three raw shader resources and links the program. Each draw
 * takes the shared frame, re-uploads its bitmaps as textures when a dirty flag is set, binds them
 * to units 0 to 2, sets progress and flip uniforms and draws.
 */
package app.slideshow.render.transition;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.GLUtils;
import android.util.Log;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import app.media.RawResourceReader;
import app.transition.model.Transition;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import kotlin.Pair;
import lombok.val;
import gles.render.core.ShaderCompiler;

import static android.opengl.GLES20.*;

@SuppressWarnings({"CanBeFinal", "unused"})
public final class SlideTransitionRenderer {

    // Written by other threads; draw copies it into a local first and returns at once while it is
    // null.
    public volatile SlideFrame frame;

    // Two triangles covering clip space from -1 to 1, six vertices of three floats each; the
    // vertex shader declares _p as a vec2, so only X and Y reach it.
    public final float[] quadVertices = {
            // X, Y, Z
            -1.0f, -1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f,
            1.0f, -1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 0.0f,
            1.0f, -1.0f, 0.0f
    };
    public FloatBuffer vertexBuffer;// 顶点坐标数据缓冲区
    // fromTexture, toTexture and filterTexture hold GL texture names; draw deletes and regenerates
    // them on each dirty pass, and they are 0 until the first upload.
    public int fromTexture;  // 第一张图
    public int toTexture;    // 第二张图


    // When either flag is true, the next draw re-uploads the frame's bitmaps and then clears both
    // flags under the instance lock.
    public boolean currentDirty;
    public boolean nextDirty;
    // Sent to the shader as -1 when set and 1 otherwise, then multiplied into the sample
    // coordinate.
    public boolean flipHorizontal;
    public boolean flipVertical;
    // Its resId selects the transition shader source that linkProgram splices in, so a change
    // takes effect only when linkProgram runs again.
    public Transition filterInfo = new Transition(0, null, 3);
    public int filterTexture;
    // The pair's first value sets the vertical flip and the second the horizontal one; a null pair
    // leaves both unchanged.
    public final void setFlip(Pair<Boolean, Boolean> flip) {
        if (flip != null) {
            flipVertical = flip.getFirst();
            flipHorizontal = flip.getSecond();
        }
    }

    public final void draw() {
        final SlideFrame activeFrame = this.frame;
        if (activeFrame == null) {
            return;
        }
        // Textures are rebuilt only when a dirty flag is set, so ordinary frames reuse the
        // existing texture names.
        if (nextDirty || currentDirty) {
            try {
                val currentFrame = frame;
                if (currentFrame != null) {
                    this.frame = currentFrame;

                    // 如果textures已经存在，请先删除它们。
                    int[] oldTextures = {fromTexture, toTexture, filterTexture};
                    // All three old names go in one call; GL ignores a name of 0, so this also
                    // works before the first upload.
                    glDeleteTextures(3, oldTextures, 0);
                    final ImageBitmapData currentBitmap = currentFrame.currentBitmapData;
                    // 生成 fromTexture
                    if (currentBitmap.scaledBitmap != null) {
                        this.fromTexture = loadTexture(currentBitmap.scaledBitmap);
                    }

                    final ImageBitmapData nextBitmap = currentFrame.nextBitmapData;
                    // 生成 toTexture
                    if (nextBitmap.scaledBitmap != null) {
                        this.toTexture = loadTexture(nextBitmap.scaledBitmap);
                    }
                    final Bitmap filterBitmap = currentFrame.filterBitmap;
                    if (filterBitmap != null) {
                        this.filterTexture = loadTexture(filterBitmap);
                    }
                }
        } catch (Exception e) {
            // 纹理更新失败时忽略错误
        }
            synchronized (SlideTransitionRenderer.this) {
                nextDirty = false;
                currentDirty = false;
            }
        }

        // 使用你的着色器程序
        glUseProgram(program);

        // 传递顶点数据
        int positionAttribute = glGetAttribLocation(program, "_p");
        glEnableVertexAttribArray(positionAttribute);
        // Three floats per vertex with stride 0, meaning tightly packed, read from the direct
        // buffer filled in the constructor.
        glVertexAttribPointer(positionAttribute, 3, GL_FLOAT, false, 0, vertexBuffer);

        // 将纹理单元 0 激活并绑定到 fromTexture
        int fromTextureLocation = glGetUniformLocation(program, "from");
        // Units 0, 1 and 2 are matched to the samplers from, to and filterTexture; each
        // glUniform1i passes the unit number, not the texture name.
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, fromTexture);
        glUniform1i(fromTextureLocation, 0);

        // 将纹理单元 1 激活并绑定到 toTexture
        int toTextureLocation = glGetUniformLocation(program, "to");
        glActiveTexture(GL_TEXTURE1);
        glBindTexture(GL_TEXTURE_2D, toTexture);
        glUniform1i(toTextureLocation, 1);

        val filterLoc = glGetUniformLocation(program, "filterTexture");
        glActiveTexture(GL_TEXTURE2);
        glBindTexture(GL_TEXTURE_2D, filterTexture);
        glUniform1i(filterLoc, 2);


        // Both progress values come from the frame snapshot taken at the start of draw.
        glUniform1f(glGetUniformLocation(program, "_filterProgress"), activeFrame.progressFilter);
        glUniform1f(glGetUniformLocation(program, "progress"), activeFrame.progressTransition);
        glUniform1f(glGetUniformLocation(program, "flipVertical"), flipVertical ? -1.0f: 1.0f);
        glUniform1f(glGetUniformLocation(program, "flipHorizontal"), flipHorizontal ? -1.0f: 1.0f);

        // Six vertices from the first one, drawn as two triangles.
        glDrawArrays(GL_TRIANGLES, 0, 6);
    }

    // 将位图上传为 GL_TEXTURE_2D 纹理，返回纹理ID
    private static int loadTexture(Bitmap bitmap) {
        // Throws with the current EGL and GL error codes when no texture name can be generated.
        int[] textureHandle = new int[1];
        glGenTextures(1, textureHandle, 0);
        if (textureHandle[0] == 0) {
            int eglError = EGL14.eglGetError();
            int glError = glGetError();
            throw new RuntimeException("Error generating texture name. -- " + eglError + " --- " + glError);
        }
        glBindTexture(GL_TEXTURE_2D, textureHandle[0]);
        // Nearest filtering with no mipmaps and clamp-to-edge wrapping keeps a non-power-of-two
        // bitmap a complete texture under OpenGL ES 2.0.
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
        // Uploads mip level 0 with format and type taken from the bitmap; the texture stays bound
        // to the active unit.
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
        return textureHandle[0];
    }


    public int vertexShader;  // 顶点着色器ID
    public int fragmentShader;  // 片元着色器ID
    // Linked program, 0 until linkProgram first runs; linkProgram deletes the previous one before
    // replacing it.
    public int program;

    // Compiles the fixed vertex shader, logs its info log and throws on failure, then links the
    // full program, so this is the call that readies drawing.
    public final void compileVertexShader() {
        final String vertexShaderCode = "" +
                "attribute vec2 _p;\n" +
                "varying vec2 _uv;\n" +
                "void main() {\n" +
                "gl_Position = vec4(_p,0.0,1.0);\n" +
                "_uv = vec2(0.5, 0.5) * (_p+vec2(1.0, 1.0));\n" +
                "}";
        int shader = glCreateShader(GL_VERTEX_SHADER);
        if (shader != 0) {
            glShaderSource(shader, vertexShaderCode);
            glCompileShader(shader);
            int[] compileStatus = new int[1];
            glGetShaderiv(shader, GL_COMPILE_STATUS, compileStatus, 0);
            if (compileStatus[0] == 0) {
                Log.e("ShaderHelper", "Error compiling shader: " + glGetShaderInfoLog(shader));
                glDeleteShader(shader);
                shader = 0;
            }
        }
        if (shader == 0) {
            throw new RuntimeException("Error creating shader.");
        }
        vertexShader = shader;
        // Linking right away pairs the program with the new vertex shader; linkProgram alone
        // reuses the stored vertexShader.
        linkProgram();
    }

    public final void linkProgram() {
        if (program != 0) {
            glDeleteProgram(program);
        }

        // create a shader program and attach the shaders
        // 创建程序并给其指定顶点着色器和片段着色器
        String transitionShaderCode = RawResourceReader.readRawResource(VideoMakerApplication.getAppContext(), filterInfo.resId);
        // The header goes first because GLSL needs declarations before use, making its uniforms
        // and helper functions visible to main_filter, the transition source and main, appended in
        // that order. getColorSampler2D negates Y, then multiplies by (flipHorizontal,
        // flipVertical): with no flips (0.25, 0.75) becomes (0.25, -0.75), and with flipVertical
        // -1 it becomes (0.25, 0.75).
        final String fs =
                "precision highp float;\n" +
                        "varying highp vec2 _uv;\n" +
                        "uniform sampler2D from, to;\n" +
                        "uniform sampler2D filterTexture;\n" +
                        "uniform float _filterProgress, progress, ratio, _fromR, _toR;\n" +
                        "uniform float flipVertical, flipHorizontal;\n" +
                        "\n" +
                        "vec4 getColorSampler2D(sampler2D sTexture, vec2 vTextureCoord) {\n" +
                        "   vTextureCoord = vec2(1.0, -1.0) * vTextureCoord;\n" +
                        "    return texture2D(sTexture, vec2(flipHorizontal, flipVertical) * vTextureCoord);\n" +
                        "}\n" +
                        "vec4 getColorEffect(vec2 vTextureCoord, vec4 colorInput) {\n" +
                        "    return colorInput;\n" +
                        "}\n" +
                        RawResourceReader.readRawResource(VideoMakerApplication.getAppContext(), R.raw.main_filter) +
                        transitionShaderCode +
                        RawResourceReader.readRawResource(VideoMakerApplication.getAppContext(), R.raw.main);
        // The fragment shader is rebuilt on every link, so it picks up the current filterInfo.
        fragmentShader = ShaderCompiler.compileShader(GL_FRAGMENT_SHADER, fs);

        program = ShaderCompiler.linkProgram(vertexShader, fragmentShader, new String[]{"_p"});
    }

    public SlideTransitionRenderer() {
        // 18 floats at 4 bytes each give a 72-byte direct buffer in native byte order, the form
        // glVertexAttribPointer needs for a client-side array.
        vertexBuffer = ByteBuffer.allocateDirect(quadVertices.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // The position is reset to 0 after the put so GL reads from the first vertex.
        vertexBuffer.put(quadVertices).position(0);
    }
}
