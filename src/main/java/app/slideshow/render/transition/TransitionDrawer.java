/*
 * GLES 2 pass that draws a full-screen quad through one program built from a fixed blur header, a
 * shared filter source and the current transition's fragment source, sampling three textures:
 * from, to and a filter image. compileVertexShader must run first with a GL context; it links the
 * program, and linkProgram rebuilds it for another transition. Callers set the frame, background
 * and dirty flags; draw() acts on the flags under the object's lock, reloading textures before it
 * sets uniforms and draws. The from/to textures hold the frame's original bitmaps only for the
 * default background, otherwise a background bitmap or a solid color.
 */
package app.slideshow.render.transition;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import app.media.RawResourceReader;
import app.transition.model.Transition;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import gles.render.core.ShaderCompiler;
import gles.render.core.TextureLoader;
import app.video.settings.BackgroundSettings;
import app.video.types.BackgroundType;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class TransitionDrawer {

    /**
     * Each method reads this once into a local, so a frame swapped in meanwhile cannot mix two
     * frames within one call.
     */
    public volatile SlideFrame frame;
    /**
     * Surface size from SlideRenderer.onSurfaceChanged; used for the viewport and as the blur
     * texel size.
     */
    public int viewWidth;
    public int viewHeight;
    public boolean flipVertical;
    public boolean flipHorizontal;
    /**
     * Either this or bitmapDirty makes the next draw() reload the filter and frame textures; both
     * are cleared together.
     */
    public boolean texturesDirty;
    public boolean bitmapDirty;
    /**
     * Makes the next draw() rebuild the from/to textures from background.
     */
    public boolean backgroundDirty;
    /**
     * GL object names stay 0 until created, and glDelete calls ignore 0, so the first rebuild
     * needs no guard.
     */
    public int program;
    public int vertexShader;
    public int fragmentShader;
    /**
     * draw() binds these to texture units 0, 1 and 2.
     */
    public int fromTexture;
    public int toTexture;
    public int filterTexture;
    /**
     * Two triangles, six x,y,z vertices, covering clip space from -1 to 1.
     */
    public final float[] quadVertices;
    /**
     * Its resId selects the raw resource holding the transition's fragment source.
     */
    public Transition gsTransition;
    public BackgroundSettings background;
    /**
     * Direct, native-order copy of quadVertices, as glVertexAttribPointer needs.
     */
    public FloatBuffer vertexBuffer;

    /**
     * Does nothing until a frame is set. Otherwise it reloads textures as the flags ask, binds the
     * three textures, sets the uniforms and draws the quad; ratio, _fromR and _toR are never set
     * here, so they keep GL's default of 0.
     */
    public final void draw() {
        SlideFrame slideFrame = this.frame;
        if (slideFrame != null) {
            synchronized (this) {
                if (this.bitmapDirty || this.texturesDirty) {
                    // Flags are cleared before the upload so a failing upload is not retried every
                    // frame; the exception is caught and drawing goes on with whatever textures
                    // are bound.
                    this.bitmapDirty = false;
                    this.texturesDirty = false;
                    try {
                        // Filter texture first: if it throws, the frame textures are not reloaded
                        // either.
                        uploadFilterTexture();
                        loadFrameTextures();
                    } catch (Exception e) {
                        Intrinsics.checkNotNullParameter("changeFrame: " + e, "message");
                    }
                }
                // Runs after the frame reload; for the default background its default branch
                // reloads the frame textures again.
                if (this.backgroundDirty) {
                    this.backgroundDirty = false;
                    updateBackground();
                }
            }
            GLES20.glUseProgram(this.program);
            GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
            int positionHandle = GLES20.glGetAttribLocation(this.program, "_p");
            GLES20.glEnableVertexAttribArray(positionHandle);
            // 5126 is GL_FLOAT; size 3 matches the x,y,z layout, and the shader's vec2 attribute
            // takes x and y.
            GLES20.glVertexAttribPointer(positionHandle, 3, 5126, false, 0, this.vertexBuffer);
            int glGetUniformLocation = GLES20.glGetUniformLocation(this.program, "from");
            // 33984, 33985 and 33986 are GL_TEXTURE0 to GL_TEXTURE2, matching the unit indices 0,
            // 1 and 2 given to the samplers.
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.fromTexture);
            GLES20.glUniform1i(glGetUniformLocation, 0);
            int uTextureTo = GLES20.glGetUniformLocation(this.program, "to");
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.toTexture);
            GLES20.glUniform1i(uTextureTo, 1);
            int uTextureFilter = GLES20.glGetUniformLocation(this.program, "filterTexture");
            GLES20.glActiveTexture(33986);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.filterTexture);
            GLES20.glUniform1i(uTextureFilter, 2);
            int _filterProgress = GLES20.glGetUniformLocation(this.program, "_filterProgress");
            GLES20.glUniform1f(_filterProgress, slideFrame.progressFilter);
            int progress = GLES20.glGetUniformLocation(this.program, "progress");
            GLES20.glUniform1f(progress, slideFrame.progressTransition);
            int blurSize = GLES20.glGetUniformLocation(this.program, "blurSize");
            // Blur radius in pixels: blurLevel 2 gives 14, which the shader divides by the view
            // size, so on a 1080-wide view the horizontal step is about 0.013 in texture
            // coordinates.
            GLES20.glUniform1f(blurSize, this.background.blurLevel * 7.0f);
            int texelWidthOffset = GLES20.glGetUniformLocation(this.program, "texelWidthOffset");
            GLES20.glUniform1f(texelWidthOffset, (float) this.viewWidth);
            int texelHeightOffset = GLES20.glGetUniformLocation(this.program, "texelHeightOffset");
            GLES20.glUniform1f(texelHeightOffset, (float) this.viewHeight);
            int flipVerticalHandle = GLES20.glGetUniformLocation(this.program, "flipVertical");
            // Sent as a sign: -1 when flipped, 1 otherwise.
            GLES20.glUniform1f(flipVerticalHandle, this.flipVertical ? -1.0f : 1.0f);
            int flipHorizontalHandle = GLES20.glGetUniformLocation(this.program, "flipHorizontal");
            GLES20.glUniform1f(flipHorizontalHandle, this.flipHorizontal ? -1.0f : 1.0f);
            // Six vertices, two triangles, one full-screen quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
        }
    }

    /**
     * A null pair is ignored; otherwise first is vertical and second horizontal, and a null
     * Boolean inside the pair throws on unboxing.
     */
    public final void setFlip(Pair<Boolean, Boolean> flips) {
        if (flips != null) {
            this.flipVertical = flips.getFirst().booleanValue();
            this.flipHorizontal = flips.getSecond().booleanValue();
        }
    }

    /**
     * Only for the DEFAULT background type does it replace from/to with the current and next
     * frames' original bitmaps; for other types the background textures stay. The old textures are
     * deleted first so each reload frees the previous pair.
     */
    public final void loadFrameTextures() {
        SlideFrame frame = this.frame;
        if (frame != null) {
            if (this.background.type == BackgroundType.DEFAULT) {
                GLES20.glDeleteTextures(2, new int[]{this.fromTexture, this.toTexture}, 0);
                this.fromTexture = TextureLoader.loadTexture(frame.currentBitmapData.originBitmap);
                this.toTexture = TextureLoader.loadTexture(frame.nextBitmapData.originBitmap);
            }
        }
    }

    /**
     * Replaces the filter texture with one uploaded from the frame's filterBitmap; if GL hands
     * back name 0 it throws with the EGL and GL error codes, which draw() catches.
     */
    public final void uploadFilterTexture() {
        SlideFrame slideFrame = this.frame;
        if (slideFrame != null) {
            GLES20.glDeleteTextures(1, new int[]{this.filterTexture}, 0);
            Bitmap filterBitmap = slideFrame.filterBitmap;
            Intrinsics.checkNotNullParameter(filterBitmap, "bitmap");
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            int textureName = textures[0];
            if (textureName == 0) {
                throw new RuntimeException(
                        "Error generating texture name. -- " + EGL14.eglGetError() + " --- " + GLES20.glGetError());
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            // The filter texture is sampled without interpolation.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            // Uploads level 0 only, with no mipmaps, which suits the NEAREST filters.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, filterBitmap, 0);
            this.filterTexture = textures[0];
        }
    }

    /**
     * Picks the source of the from/to textures: the stored bitmap, a 100x100 image of the solid
     * color, or the frame textures for any other ordinal.
     */
    public final void updateBackground() {
        Bitmap bitmap;
        // ordinal 1 is a bitmap background, ordinal 2 a solid color
        switch (this.background.type.ordinal()) {
            case 1: {
                Bitmap image = this.background.bitmap;
                // A bitmap type with no bitmap leaves the current textures in place.
                if (image != null) {
                    loadBitmapTextures(image);
                    return;
                }
                return;
            }
            case 2: {
                float[] color = this.background.rgba;
                Intrinsics.checkNotNullParameter(color, "colorFloat");
                try {
                    float alpha = color[3];
                    float scale = 255;
                    // Each 0..1 float is scaled to 0..255 and rounded; rgba {1, 0, 0, 0.5} gives
                    // alpha round(127.5) = 128 and red 255, i.e. 0x80FF0000.
                    int argb = Color.argb(MathKt.roundToInt(alpha * scale), MathKt.roundToInt(color[0] * scale),
                            MathKt.roundToInt(color[1] * scale), MathKt.roundToInt(color[2] * scale));
                    // A small 100x100 fill is enough for a uniform color; it is set one pixel at a
                    // time.
                    bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                    int width = bitmap.getWidth();
                    for (int x = 0; x < width; x++) {
                        int height = bitmap.getHeight();
                        for (int y = 0; y < height; y++) {
                            bitmap.setPixel(x, y, argb);
                        }
                    }
                } catch (Exception exception) {
                    // Any failure, such as an rgba array shorter than four, falls back to opaque
                    // black (-16777216 is 0xFF000000).
                    bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                    int width = bitmap.getWidth();
                    for (int x2 = 0; x2 < width; x2++) {
                        int height2 = bitmap.getHeight();
                        for (int y2 = 0; y2 < height2; y2++) {
                            bitmap.setPixel(x2, y2, -16777216);
                        }
                    }
                }
                loadBitmapTextures(bitmap);
                return;
            }
            default:
                // Covers ordinal 0 and any other value; loadFrameTextures itself acts only for
                // DEFAULT.
                loadFrameTextures();
                return;
        }
    }

    /**
     * Both from and to get the same image, so both samplers read one picture whatever the
     * progress.
     */
    public final void loadBitmapTextures(Bitmap bitmap) {
        GLES20.glDeleteTextures(2, new int[]{this.fromTexture, this.toTexture}, 0);
        this.fromTexture = TextureLoader.loadTexture(bitmap);
        this.toTexture = TextureLoader.loadTexture(bitmap);
    }

    /**
     * Compiles the fixed vertex shader, then links the program; it throws if the shader can't be
     * created or compiled, after logging the compiler output.
     */
    public final void compileVertexShader() {
        // Maps _p in clip space to _uv in 0..1: (-1,-1) gives (0,0) and (1,1) gives (1,1).
        String shaderSource = "" +
                "attribute vec2 _p;" +
                '\n' +
                "varying vec2 _uv;" +
                '\n' +
                "void main() {" +
                '\n' +
                "gl_Position = vec4(_p,0.0,1.0);" +
                '\n' +
                "_uv = vec2(0.5, 0.5) * (_p+vec2(1.0, 1.0));" +
                '\n' +
                "}";
        Intrinsics.checkNotNullParameter(shaderSource, "shaderSource");
        int shaderHandle = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        if (shaderHandle != 0) {
            GLES20.glShaderSource(shaderHandle, shaderSource);
            GLES20.glCompileShader(shaderHandle);
            int[] compiled = new int[1];
            // 35713 is GL_COMPILE_STATUS; 0 means compilation failed.
            GLES20.glGetShaderiv(shaderHandle, 35713, compiled, 0);
            if (compiled[0] == 0) {
                Log.e("ShaderHelper", "Error compiling shader: " + GLES20.glGetShaderInfoLog(shaderHandle));
                GLES20.glDeleteShader(shaderHandle);
                shaderHandle = 0;
            }
        }
        if (shaderHandle == 0) {
            throw new RuntimeException("Error creating shader.");
        }
        this.vertexShader = shaderHandle;
        linkProgram();
    }

    /**
     * Rebuilds the program from gsTransition's shader resource, deleting the old program first;
     * needs vertexShader from compileVertexShader and a current GL context.
     */
    public final void linkProgram() {
        GLES20.glDeleteProgram(this.program);
        int resId = this.gsTransition.resId;
        VideoMakerApplication nullInstance = VideoMakerApplication.NULL_INSTANCE;
        String fragmentSource = RawResourceReader.readRawResource(VideoMakerApplication.getAppContext(),
                resId);
        // Declares the uniforms draw() sets, plus a blur helper: getColorSampler2D negates y, adds
        // to the centre sample more samples along 16 directions at 4 radii scaled by blurSize over
        // the view size, divides the sum by 4 * 16 - 15 = 49, then divides rgb by 1.5.
        String header = "" +
                "precision highp float;" +
                "varying highp vec2 _uv;" +
                '\n' +
                "uniform sampler2D from, to;" + '\n' +
                "uniform sampler2D filterTexture;" + '\n' +
                "uniform float _filterProgress, progress, ratio, _fromR, _toR;\nuniform highp float texelWidthOffset;\nuniform highp float texelHeightOffset;\nuniform highp float blurSize;\nuniform float flipVertical, flipHorizontal;\n" +
                "float normpdf(in float x, in float sigma)\n{\n   return 0.39894*exp(-0.5*x*x/(sigma*sigma))/sigma;\n}\n\n" +
                "vec4 getColorSampler2D(sampler2D iChannel0, vec2 vTextureCoord) {\n" +
                "   vTextureCoord = vec2(1.0, -1.0) * vTextureCoord;\n" +
                "   float Pi = 6.28318530718; // Pi*2\n" +
                "    // GAUSSIAN BLUR SETTINGS {{{\n" +
                "    float Directions = 16.0; \n" +
                "    float Quality = 4.0; \n" +
                "    // GAUSSIAN BLUR SETTINGS }}}\n" +
                "    vec2 sizeC = vec2(texelWidthOffset, texelHeightOffset);\n" +
                "    vec2 Radius = blurSize/sizeC;\n" +
                "    // Normalized pixel coordinates (from 0 to 1)\n" +
                "    vec2 uv = vTextureCoord;\n" +
                "    // Pixel colour\n" +
                "    vec4 Color = texture2D(iChannel0, uv);\n" +
                "    // Blur calculations\n" +
                "    for( float d=0.0; d<Pi; d+=Pi/Directions) {\n" +
                "       for(float i=1.0/Quality; i<=1.0; i+=1.0/Quality) {\n" +
                "           Color += texture2D( iChannel0, uv+vec2(cos(d),sin(d))*Radius*i);\n" +
                "        }\n" +
                "    }\n" +
                "    \n" +
                "    // Output to screen\n" +
                "    Color /= Quality * Directions - 15.0;\n" +
                "   return vec4(Color.rgb/1.5, Color.a);" +
                ";\n" +
                "}\n" +
                "vec4 getColorEffect(vec2 vTextureCoord, vec4 colorInput) {\n" +
                "    return colorInput;\n" +
                "}\n";
        // Order matters: header, then the shared main_filter source, then the transition source,
        // which must define transition(vec2) because the appended main() calls it.
        String fragmentShader = header +
                RawResourceReader.readRawResource(VideoMakerApplication.getAppContext(), R.raw.main_filter) +
                fragmentSource +
                "void main() {\n   gl_FragColor = transition(_uv);\n}";
        // 35632 is GL_FRAGMENT_SHADER; the _p attribute is bound by name at link time.
        this.fragmentShader = ShaderCompiler.compileShader(35632, fragmentShader);
        this.program = ShaderCompiler.linkProgram(this.vertexShader, this.fragmentShader, new String[]{"_p"});
    }

    /**
     * Sets up the quad buffer and the default transition and background with no GL calls, so it
     * can run before a context exists.
     */
    public TransitionDrawer() {
        this.quadVertices = new float[]{-1.0f, -1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, -1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, -1.0f, 0.0f};
        this.gsTransition = new Transition(0, null, 3);
        BackgroundSettings itemBackgroundBlur = new BackgroundSettings(null, 0, null, null, null, null, 63);
        this.background = itemBackgroundBlur;
        // 18 floats at 4 bytes each gives 72 bytes; rewinding to position 0 lets GL read from the
        // first vertex.
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(this.quadVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        Intrinsics.checkNotNullExpressionValue(asFloatBuffer, "ByteBuffer.allocateDirec\u2026eOrder()).asFloatBuffer()");
        this.vertexBuffer = asFloatBuffer;
        ((Buffer) asFloatBuffer.put(this.quadVertices)).position(0);
    }
}
