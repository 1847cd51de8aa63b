/*
 * Turns a FrameInfo into one drawn frame in steps that must run in order on the GL thread.
 * initialize compiles the vertex shader and links a first program. drawSlide or refresh uploads
 * the slide's two pictures and lookup bitmap as textures. renderFrame then binds them with the two
 * progress values and draws a quad over the whole surface. setTransition and setEffectData only
 * mark the program dirty, so the relink happens inside the next renderFrame, and setProgress moves
 * a frame without any re-upload.
 */
package app.slideshow.render.frame;

import android.opengl.GLES20;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.editor.model.EffectData;
import app.media.RawResourceReader;
import app.transition.model.Transition;
import gles.render.core.ShaderCompiler;
import gles.render.core.TextureLoader;
import shader.effect.AnaglyphEffect;
import shader.effect.BeveledEffect;
import shader.effect.BinaryGlitchEffect;
import shader.effect.BlackBodyEffect;
import shader.effect.BleachEffect;
import shader.effect.BwStrobeEffect;
import shader.effect.CommodoreEffect;
import shader.effect.DispersionEffect;
import shader.effect.DrosteEffect;
import shader.effect.DrunkEffect;
import shader.effect.FireEffect;
import shader.effect.FixToneEffect;
import shader.effect.FresnelEffect;
import shader.effect.GrayScaleEffect;
import shader.effect.InvertEffect;
import shader.effect.LowQualityEffect;
import shader.effect.MatrixEffect;
import shader.effect.MirrorEffect;
import shader.effect.NightVisionEffect;
import shader.effect.NoneEffect;
import shader.effect.OldMovieEffect;
import shader.effect.OrangeTealEffect;
import shader.effect.PolygonEffect;
import shader.effect.RadialBlurEffect;
import shader.effect.RainEffect;
import shader.effect.SepiaEffect;
import shader.effect.SeventyEffect;
import shader.effect.ShaderEffect;
import shader.effect.SnowEffect;
import shader.effect.SolarizationEffect;
import shader.effect.SolarizeEffect;
import shader.effect.SpiralsEffect;
import shader.effect.SpyGlassEffect;
import shader.effect.ThermalEffect;
import shader.effect.TvShowEffect;
import shader.effect.VignetteEffect;
import shader.effect.WavyEffect;
import shader.effect.WispEffect;

/**
 * Draws slideshow frames with GLES 2 on the current GL context (the preview's GLSurfaceView or the
 * encoder's input surface). The fragment program joins the frame's two pictures through the
 * slide's transition, applies the filter's lookup table and then the effect. All calls must come
 * from the thread that owns the context.
 */
public final class SlideRenderEngine {

    /** Size of the surface drawn on. */
    public static final class SurfaceSize {
        /**
         * Both sides start at SlideDataContainer.FRAME_SIZE, so a surface whose size is never set
         * is drawn as that square.
         */
        public int width = SlideDataContainer.FRAME_SIZE;
        public int height = SlideDataContainer.FRAME_SIZE;

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Maps clip space to texture space with _uv = 0.5 * (_p + 1): corner (-1,-1) gets uv (0,0) and
     * (1,1) gets (1,1), so the quad covers uv 0..1 across the viewport.
     */
    private static final String VERTEX_SHADER = "attribute vec2 _p;\n"
            + "varying vec2 _uv;\n"
            + "void main() {\n"
            + "gl_Position = vec4(_p,0.0,1.0);\n"
            + "_uv = vec2(0.5, 0.5) * (_p+vec2(1.0, 1.0));\n"
            + "}";

    // The effect source comes right after this and may sample the joined pictures through
    // transition(), declared here and defined by the transition source further down.
    private static final String FRAGMENT_HEADER = "precision highp float;\n"
            + "varying highp vec2 _uv;\n"
            + "uniform sampler2D from, to;\n"
            + "uniform sampler2D filterTexture;\n"
            + "uniform float _filterProgress, progress;\n"
            + "vec4 transition(vec2 uv);\n"
            + "vec4 getColorSampler2D(sampler2D sTexture, vec2 vTextureCoord) {\n"
            + "    return texture2D(sTexture, vec2(vTextureCoord.x, 1.0 - vTextureCoord.y));\n"
            + "}\n";

    public final SurfaceSize surface = new SurfaceSize();
    /**
     * Written by refresh and read by the draw calls; each method copies it into a local first, so
     * the null check and later reads see one frame even if the field is replaced meanwhile.
     */
    public volatile FrameInfo currentSlide;
    /** A frame handed in by the preview; refresh() makes it currentSlide. */
    public FrameInfo frameData;
    /**
     * Starts as NoneEffect and the default Transition, so the first link succeeds even if no
     * effect or transition is ever set.
     */
    public ShaderEffect shaderEffect = new NoneEffect();
    public Transition transition = new Transition();
    /**
     * GL name of the linked program, 0 until initialize; linkProgram deletes the previous one
     * before building the next.
     */
    public int program;
    public int vertexShader;
    /**
     * Texture names of the current slide, 0 until the first upload; drawSlide deletes and replaces
     * all three each time.
     */
    public int fromTexture;
    public int toTexture;
    public int filterTexture;
    /**
     * Set by setTransition and setEffectData, cleared by linkProgram; renderFrame relinks while it
     * is true, which keeps linking on the GL thread.
     */
    public boolean programDirty;
    private final FloatBuffer vertexBuffer;

    public SlideRenderEngine() {
        // Two triangles, (-1,-1) (-1,1) (1,-1) and (-1,1) (1,1) (1,-1), covering all of clip
        // space; six x,y pairs for glDrawArrays with count 6.
        float[] quad = {-1f, -1f, -1f, 1f, 1f, -1f, -1f, 1f, 1f, 1f, 1f, -1f};
        // GL reads vertex data from Java only through a direct buffer in native byte order: 12
        // floats times 4 bytes = 48 bytes.
        vertexBuffer = ByteBuffer.allocateDirect(quad.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinds after put; otherwise GL would start reading past the last vertex.
        vertexBuffer.put(quad).position(0);
    }

    /** Builds the program; the GL context must be current. */
    public final void initialize() {
        // Compiled once and kept, because every later relink reuses this name; linkProgram must
        // not run before it.
        vertexShader = ShaderCompiler.compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        linkProgram();
    }

    private void linkProgram() {
        // Skips the delete on the first link, when no program exists yet.
        if (program != 0) {
            GLES20.glDeleteProgram(program);
        }
        // The order matters: the header declares transition() and the samplers, then the effect
        // (which may call transition()), the filter, the transition source defining transition(),
        // and main last. All resources are read again on every relink.
        String source = FRAGMENT_HEADER
                + RawResourceReader.readRawResource(VideoMakerApplication.getAppContext(), shaderEffect.getShaderRes())
                + RawResourceReader.readRawResource(VideoMakerApplication.getAppContext(), R.raw.main_filter)
                + RawResourceReader.readRawResource(VideoMakerApplication.getAppContext(), transition.resId)
                + RawResourceReader.readRawResource(VideoMakerApplication.getAppContext(), R.raw.main);
        int fragmentShader = ShaderCompiler.compileShader(GLES20.GL_FRAGMENT_SHADER, source);
        program = ShaderCompiler.linkProgram(vertexShader, fragmentShader, new String[]{"_p"});
        // Gives the effect the new program, so the uniforms it sets in onSizeChanged and onDraw go
        // to the program in use.
        shaderEffect.program = program;
        programDirty = false;
    }

    public final void setTransition(Transition transition) {
        // Only a different shader resource triggers a relink; a Transition with the same resId but
        // another name is ignored, and the old object is kept.
        if (transition.resId != this.transition.resId) {
            this.transition = transition;
            programDirty = true;
        }
    }

    /** Switches to the effect of the data; the new effect animates from its start. */
    public final void setEffectData(EffectData effectData) {
        ShaderEffect effect = effectFor(effectData);
        // Carries the animated flag over from the old effect, so switching effects keeps that
        // setting.
        effect.animated = shaderEffect.animated;
        shaderEffect = effect;
        // Marked dirty even when the type is unchanged, so choosing the same effect again still
        // rebuilds the program.
        programDirty = true;
    }

    private static ShaderEffect effectFor(EffectData effectData) {
        // Types not listed here fall through to NoneEffect. The five mirror cases share one class
        // and differ only in the two constructor arguments.
        switch (effectData.type) {
            case WISP:
                return new WispEffect();
            case WAVY:
                return new WavyEffect();
            case RAIN:
                return new RainEffect();
            case SNOW:
                return new SnowEffect();
            case MATRIX:
                return new MatrixEffect();
            case MIRROR:
                return new MirrorEffect(1f, 0f);
            case MIRROR_01:
                return new MirrorEffect(0f, 1f);
            case MIRROR_02:
                return new MirrorEffect(1f, 1f);
            case MIRROR_03:
                return new MirrorEffect(2f, 0f);
            case MIRROR_04:
                return new MirrorEffect(0f, 2f);
            case ANAGLYPH:
                return new AnaglyphEffect();
            case TV_SHOW:
                return new TvShowEffect();
            case BEVELED:
                return new BeveledEffect();
            case BINARY_GLITCH:
                return new BinaryGlitchEffect();
            case BLACK_BODY:
                return new BlackBodyEffect();
            case BLEACH:
                return new BleachEffect();
            case BW_STROBE:
                return new BwStrobeEffect();
            case COMMODORE:
                return new CommodoreEffect();
            case DISPERSION:
                return new DispersionEffect();
            case DROSTE:
                return new DrosteEffect();
            case DRUNK:
                return new DrunkEffect();
            case FIRE:
                return new FireEffect();
            case FIXED_TONE:
                return new FixToneEffect();
            case FRESNEL:
                return new FresnelEffect();
            case LOW_QUALITY:
                return new LowQualityEffect();
            case NIGHT_VISION:
                return new NightVisionEffect();
            case OLD_MOVIE:
                return new OldMovieEffect();
            case ORANGE_TEAL:
                return new OrangeTealEffect();
            case POLYGON:
                return new PolygonEffect();
            case RADIAL_BLUR:
                return new RadialBlurEffect();
            case SEVENTY:
                return new SeventyEffect();
            case SOLARIZATION:
                return new SolarizationEffect();
            case SPIRALS:
                return new SpiralsEffect();
            case SPY_GLASS:
                return new SpyGlassEffect();
            case THERMAL:
                return new ThermalEffect();
            case GRAY_SCALE:
                return new GrayScaleEffect();
            case INVERT:
                return new InvertEffect();
            case SEPIA:
                return new SepiaEffect();
            case SOLARIZE:
                return new SolarizeEffect();
            case VIGNETTE:
                return new VignetteEffect();
            default:
                return new NoneEffect();
        }
    }

    /**
     * Writes straight into the current frame, so the next renderFrame draws the new value without
     * re-uploading textures; does nothing while no slide is set.
     */
    public final void setProgress(float progress) {
        FrameInfo frame = currentSlide;
        if (frame != null) {
            frame.progress = progress;
        }
    }

    /** Uploads the pictures and lookup table of currentSlide in place of the previous ones. */
    public final void drawSlide() {
        FrameInfo frame = currentSlide;
        if (frame == null) {
            return;
        }
        // Deletes the previous three textures first; GL ignores the name 0, so the first call,
        // before any upload, deletes nothing.
        GLES20.glDeleteTextures(3, new int[]{fromTexture, toTexture, filterTexture}, 0);
        fromTexture = TextureLoader.loadTexture(frame.currentBitmap);
        toTexture = TextureLoader.loadTexture(frame.nextBitmap);
        filterTexture = TextureLoader.loadTexture(frame.filterBitmap);
        // Only the two pictures get clamp-to-edge: transitions that push uv outside 0..1 then
        // repeat the edge pixels, and GLES 2 requires clamping for textures whose sides are not
        // powers of two. The lookup texture keeps whatever TextureLoader set, and the loop leaves
        // toTexture bound.
        for (int texture : new int[]{fromTexture, toTexture}) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    /** Makes frameData the current slide and uploads its pictures. */
    public final void refresh() {
        // Publishes frameData through the volatile field and uploads it at once; this must run on
        // the GL thread because drawSlide makes GL calls.
        currentSlide = frameData;
        drawSlide();
    }

    public final void drawFrame() {
        renderFrame();
    }

    /** Draws currentSlide over the whole surface. */
    public final void renderFrame() {
        FrameInfo frame = currentSlide;
        if (frame == null) {
            return;
        }
        // Relinking happens here, where the context is current, because the setters make no GL
        // calls.
        if (programDirty) {
            linkProgram();
        }
        // The viewport follows surface, so setSize must be called whenever the surface changes, or
        // the picture is drawn at the old size.
        GLES20.glViewport(0, 0, surface.width, surface.height);
        GLES20.glUseProgram(program);
        // Looked up on every frame, since a relink can replace the program.
        int position = GLES20.glGetAttribLocation(program, "_p");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        // Each unit matches the index given to its sampler: from on unit 0, to on unit 1,
        // filterTexture on unit 2.
        bind(GLES20.GL_TEXTURE0, fromTexture, "from", 0);
        bind(GLES20.GL_TEXTURE1, toTexture, "to", 1);
        bind(GLES20.GL_TEXTURE2, filterTexture, "filterTexture", 2);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "_filterProgress"), frame.filterProgress);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "progress"), frame.progress);
        // The effect sets its own uniforms while this program is in use, so these calls must come
        // after glUseProgram and before the draw.
        shaderEffect.onSizeChanged(surface.width, surface.height);
        shaderEffect.onDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    /**
     * unit and index must name the same slot, for example GL_TEXTURE1 with 1; if they differ, the
     * sampler reads another texture.
     */
    private void bind(int unit, int texture, String name, int index) {
        GLES20.glActiveTexture(unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, name), index);
    }
}
