/*
 * Bitmap helpers for loading files and resources with EXIF rotation, scaling, rotating, blurring
 * (a RenderScript blur and a manual eight-neighbour blur), grayscale, solid placeholders,
 * text-sticker layouts and a three-part crop for filling a frame. File loading falls back to
 * placeholder bitmaps instead of null: a missing file gives 100 x 100 and an undecodable one 1080
 * x 1080. The shown methods return new bitmaps or their input and do not recycle anything. Checked
 * exceptions from EXIF reading are rethrown unchanged through sneakyThrow.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.data.Dimensions;
import app.editor.model.TextStickerData;

import com.lorvevex.photovideomaker.application.VideoMakerApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class BitmapUtils {
    /**
     * Stateless shared instance; createCropTriplet and rotateByExif call back through it.
     */
    public static final BitmapUtils INSTANCE = new BitmapUtils();

    /**
     * Gaussian blur with RenderScript's intrinsic blur on a four-byte-per-pixel element, written
     * into a new ARGB_8888 bitmap of the same size. ScriptIntrinsicBlur accepts a radius only in
     * (0, 25], so callers must stay in that range; blurStrong uses the maximum.
     */
    public final Bitmap blur(Bitmap bm, float radius) {
        Intrinsics.checkNotNullParameter(bm, "bm");
        Intrinsics.checkNotNullParameter("size = " + bm.getWidth() + " x " + bm.getHeight(), "message");
        RenderScript rsScript = RenderScript.create(VideoMakerApplication.getAppContext());
        Intrinsics.checkNotNullExpressionValue(rsScript, "RenderScript.create(getContext())");
        Allocation input = Allocation.createFromBitmap(rsScript, bm);
        Intrinsics.checkNotNullExpressionValue(input, "Allocation.createFromBitmap(rsScript, bm)");
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rsScript, Element.U8_4(rsScript));
        Intrinsics.checkNotNullExpressionValue(script, "ScriptIntrinsicBlur.crea\u2026, Element.U8_4(rsScript))");
        script.setRadius(radius);
        script.setInput(input);
        int width = bm.getWidth();
        int height = bm.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The output allocation reuses the input's type, so its size and element match the input
        // bitmap.
        Allocation output = Allocation.createTyped(rsScript, input.getType());
        script.forEach(output);
        output.copyTo(result);
        // Destroying the context frees its native resources; the pixels were already copied into
        // result on the line before.
        rsScript.destroy();
        Intrinsics.checkNotNullExpressionValue(result, "result");
        return result;
    }

    /**
     * Decodes the file at full size and rotates it by its EXIF orientation. A missing file gives a
     * 100 x 100 placeholder and a file that fails to decode gives a 1080 x 1080 one, so the result
     * is never null.
     */
    public final Bitmap loadBitmapFile(String
    filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        File file = new File(filePath);
        if (file.exists()) {
            String absolutePath = file.getAbsolutePath();
            Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
            if (bitmap != null) {
                return rotateByExif(bitmap, filePath);
            }
            return createBlackBitmap(1080, 1080);
        }
        return createBlackBitmap(100, 100);
    }

    public final Bitmap drawableToBitmap(Context context, int drawableId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId);
        // The bitmap takes the drawable's intrinsic width and height, and the bounds set below
        // make the drawable fill it exactly.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        return bitmap;
    }

    /**
     * Returns the widest text-bounds width among the lines, but never less than 100 pixels, and
     * 100 for a null list. For example, lines measuring 40 and 85 give 100, while 40 and 140 give
     * 140.
     */
    public final int measureMaxTextWidth(List<String> lines, Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        int maxWidth = 0;
        if (lines != null) {
            Iterator<String> iterator = lines.iterator();
            while (iterator.hasNext()) {
                String line = iterator.next();
                Rect bounds = new Rect();
                paint.getTextBounds(line, 0, line.length(), bounds);
                maxWidth = Math.max(bounds.width(), maxWidth);
            }
        }

        return Math.max(maxWidth, 100);
    }

    /**
     * Lays out the sticker text at width roundToInt(widest line + extractSize), with alignment
     * taken from ordinal: 0 gives ALIGN_NORMAL, 1 gives ALIGN_OPPOSITE and any other value
     * ALIGN_CENTER. For example, a widest line of 180 and an extractSize of 20.4 give a width of
     * 200. Spacing adds 0 and multiplies by 1, which keeps the font's natural line height.
     */
    public final StaticLayout buildStaticLayout(TextStickerData textSticker, TextPaint paint) {
        String text = textSticker.text;
        int alignment = textSticker.ordinal;
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, MathKt.roundToInt(this.measureMaxTextWidth(textSticker.lines, paint) + textSticker.extractSize)).setAlignment(alignment != 0 ? (alignment != 1 ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_OPPOSITE) : Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0.0F, 1.0F).build();
        Intrinsics.checkNotNullExpressionValue(layout, "StaticLayout.Builder.obt\u2026neSpacing(0f, 1f).build()");
        return layout;
    }

    /**
     * Uses the same width, alignment and spacing as buildStaticLayout but is built with the
     * StaticLayout constructor; the final true asks for font padding above and below.
     */
    public final StaticLayout createStaticLayout(TextStickerData textSticker, TextPaint paint) {
        int alignment = textSticker.ordinal;
        StaticLayout layout = new StaticLayout(textSticker.text, paint, MathKt.roundToInt(this.measureMaxTextWidth(textSticker.lines, paint) + textSticker.extractSize), alignment != 0 ? (alignment != 1 ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_OPPOSITE) : Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        return layout;
    }

    /**
     * Software blur on a new ARGB_8888 copy. Passes run with step radius, radius/2 and so on down
     * to 1, and each pass replaces every inner pixel with the mean of the eight pixels one step
     * away, leaving the pixel itself out. Pixels are updated in place, so later pixels in a pass
     * read neighbours that are already blurred. A radius of 5 runs steps 5, 2 and 1; a radius of 0
     * or less returns an unblurred copy.
     */
    public final Bitmap boxBlur(Bitmap bmp, int radius) {
        Intrinsics.checkNotNullParameter(bmp, "bmp");
        Bitmap inputBm = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int count = width * height;
        int[] pixels = new int[count];
        int[] source = new int[count];
        bmp.getPixels(source, 0, width, 0, 0, width, height);
        inputBm.setPixels(source, 0, width, 0, 0, width, height);
        inputBm.getPixels(pixels, 0, width, 0, 0, width, height);

        // Each pass averages the eight neighbours at the current step, halving the step every pass
        for (; radius >= 1; radius /= 2) {
            // Only pixels at least radius away from every edge change, which keeps every neighbour
            // index inside the array; the border strip keeps its pixels in that pass.
            int maxY = height - radius;
            for (int y = radius; y < maxY; y++) {
                int maxX = width - radius;
                for (int x = radius; x < maxX; x++) {
                    int above = (y - radius) * width + x;
                    int topLeft = pixels[above - radius];
                    int topRight = pixels[above + radius];
                    int topCenter = pixels[above];
                    int below = (y + radius) * width + x;
                    int bottomLeft = pixels[below - radius];
                    int bottomRight = pixels[below + radius];
                    int bottomCenter = pixels[below];
                    int center = y * width + x;
                    int left = pixels[center - radius];
                    int right = pixels[center + radius];
                    // Java precedence makes each channel parse as ((sum of masked values) >> 3) &
                    // mask, so each channel is averaged separately and the remainder bits shifted
                    // below it are dropped, truncating the mean. For example, eight red bytes of
                    // 0x10 sum to 0x800000, which shifts to 0x100000. Alpha is forced to 0xff.
                    pixels[center] = (topLeft & 0xff0000) + (topRight & 0xff0000) + (topCenter & 0xff0000) + (bottomLeft & 0xff0000) + (bottomRight & 0xff0000)
                            + (bottomCenter & 0xff0000) + (left & 0xff0000) + (right & 0xff0000) >> 3 & 0xff0000 | ((topLeft & 0xff)
                            + (topRight & 0xff) + (topCenter & 0xff) + (bottomLeft & 0xff) + (bottomRight & 0xff) + (bottomCenter & 0xff) + (left & 0xff)
                            + (right & 0xff) >> 3 & 0xff | 0xff000000 | (topLeft & 0xff00) + (topRight & 0xff00) + (topCenter & 0xff00)
                            + (bottomLeft & 0xff00) + (bottomRight & 0xff00) + (bottomCenter & 0xff00) + (left & 0xff00) + (right & 0xff00) >> 3
                            & 0xff00);
                }
            }
        }

        // Writes the blurred pixels back over the copied source pixels.
        inputBm.setPixels(pixels, 0, width, 0, 0, width, height);
        Intrinsics.checkNotNullExpressionValue(inputBm, "inputBm");
        return inputBm;
    }

    /**
     * Blur at radius 25, the largest value ScriptIntrinsicBlur accepts.
     */
    public final Bitmap blurStrong(Bitmap bm) {
        Intrinsics.checkNotNullParameter(bm, "bm");
        return blur(bm, 25f);
    }

    /**
     * Returns [top, centre, bottom] for a width x height frame. The centre is the input scaled to
     * cover the frame by the larger ratio, then centre-cropped. Top and bottom are edge crops of a
     * copy scaled 0.2 more, each blurred at radius 25. For example, a 1000 x 500 input and a 500 x
     * 500 frame scale by 1.0 and crop from x 250; the 1200 x 600 enlarged copy gives a top crop at
     * (350, 0) and a bottom crop at (350, 100).
     */
    public final ArrayList<Bitmap> createCropTriplet(Bitmap bitmapInput, int width, int height) {
        Intrinsics.checkNotNullParameter(bitmapInput, "bitmapInput");
        float scale = Math.max((float)width / (float)bitmapInput.getWidth(), (float)height / (float)bitmapInput.getHeight());
        Bitmap scaled = scaleByFactor(bitmapInput, scale);
        Bitmap bitmapCenter = Bitmap.createBitmap(scaled, (int)((float)(scaled.getWidth() - width) / 2.0F), (int)((float)(scaled.getHeight() - height) / 2.0F), width, height);
        Intrinsics.checkNotNullExpressionValue(bitmapCenter, "bitmapCenter");
        Bitmap enlarged = scaleByFactor(bitmapInput, scale + 0.2F);
        Bitmap part = Bitmap.createBitmap(enlarged, (int)((float)(enlarged.getWidth() - width) / 2.0F), 0, width, height);
        Intrinsics.checkNotNullExpressionValue(part, "Bitmap.createBitmap(\n   \u2026     height\n            )");
        Bitmap topBlurred = INSTANCE.blurStrong(part);
        part = Bitmap.createBitmap(enlarged, (int)((float)(enlarged.getWidth() - width) / 2.0F), enlarged.getHeight() - height, width, height);
        Intrinsics.checkNotNullExpressionValue(part, "Bitmap.createBitmap(\n   \u2026     height\n            )");
        Bitmap bottomBlurred = INSTANCE.blurStrong(part);
        Bitmap[] bitmaps = new Bitmap[]{topBlurred, bitmapCenter, bottomBlurred};
        return kotlin.collections.CollectionsKt.arrayListOf(bitmaps);
    }

    /**
     * Decodes the resource as a raster first. If that throws, for example when decodeResource
     * returns null for a vector drawable and the null check fails, the drawable is drawn into a
     * bitmap instead.
     */
    public final Bitmap loadResourceBitmap(Context context, int drawableId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
            Intrinsics.checkNotNullExpressionValue(bitmap, "BitmapFactory.decodeReso\u2026xt.resources, drawableId)");
        } catch (Exception e) {
            bitmap = drawableToBitmap(context, drawableId);
        }

        return bitmap;
    }

    /**
     * Creates a 100 x 100 ARGB_8888 bitmap with every pixel set to the given colour int, using one
     * setPixel call per pixel.
     */
    public final Bitmap createSolidBitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        int width = bitmap.getWidth();
        for (int x = 0; x < width; x++) {
            int height = bitmap.getHeight();
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, color);
            }
        }
        return bitmap;
    }

    /**
     * Works like createSolidBitmap but with a fixed colour value and a caller-chosen size;
     * loadBitmapFile uses it for placeholders.
     */
    public final Bitmap createBlackBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        int bitmapWidth = bitmap.getWidth();
        for (int x = 0; x < bitmapWidth; x++) {
            int bitmapHeight = bitmap.getHeight();
            for (int y = 0; y < bitmapHeight; y++) {
                bitmap.setPixel(x, y, -16777216);
            }
        }

        return bitmap;
    }

    /**
     * Reads only the header (inJustDecodeBounds), so no pixels are decoded. Width and height are
     * swapped for EXIF orientations 6 and 8, which rotateByExif turns by 90 and 270 degrees, so a
     * 4000 x 3000 file with orientation 6 gives 3000 x 4000; orientation 3 keeps the order. A
     * missing file gives (-1, -1), and so does a header that fails to decode. EXIF read errors
     * propagate through sneakyThrow.
     */
    public final Dimensions readImageSize(String imagePath) {
        try {
            Intrinsics.checkNotNullParameter(imagePath, "imagePath");
            File file = new File(imagePath);
            if (!file.exists()) {
                return new Dimensions(-1, -1);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int outHeight = options.outHeight;
                int outWidth = options.outWidth;
                int orientation = (new ExifInterface(imagePath)).getAttributeInt("Orientation", 1);
                return orientation != 6 ? (orientation != 8 ? new Dimensions(outWidth, outHeight) : new Dimensions(outHeight, outWidth)) : new Dimensions(outHeight, outWidth);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps the EXIF orientation to a clockwise turn: 3 gives 180, 6 gives 90 and 8 gives 270
     * degrees. Any other value, including the default 1 when the tag is absent, returns the same
     * bitmap instance. Errors from reading the tag are rethrown unchanged.
     */
    public final Bitmap rotateByExif(Bitmap bitmap, String filePath) {
        try {
        int orientation = (new androidx.exifinterface.media.ExifInterface(filePath)).getAttributeInt("Orientation", 1);
        float degrees;
        if (orientation != 3) {
            if (orientation != 6) {
                if (orientation != 8) {
                    return bitmap;
                }

                degrees = 270.0F;
            } else {
                degrees = 90.0F;
            }
        } else {
            degrees = 180.0F;
        }
        return INSTANCE.rotateBitmap(bitmap, degrees);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Scales both sides by the factor with filtering, truncating each new side, so 1001 x 667 at
     * 0.5 gives 500 x 333. A factor that brings a side to 0 makes createScaledBitmap throw.
     */
    public final Bitmap scaleByFactor(Bitmap bitmapInput, float factor) {
        Intrinsics.checkNotNullParameter(bitmapInput, "bitmapInput");
        int scaledWidth = (int)((float)bitmapInput.getWidth() * factor);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmapInput, scaledWidth, (int)((float)bitmapInput.getHeight() * factor), true);
        Intrinsics.checkNotNullExpressionValue(scaled, "Bitmap.createScaledBitma\u2026           true\n        )");
        return scaled;
    }

    /**
     * Uses the larger of the two ratios, so the shorter side becomes maxSide and the longer one
     * exceeds it. For example, 2000 x 1000 with maxSide 500 scales by 0.5 to 1000 x 500. Smaller
     * inputs are enlarged.
     */
    public final Bitmap scaleToMaxSide(Bitmap bitmapInput, float maxSide) {
        Intrinsics.checkNotNullParameter(bitmapInput, "bitmapInput");
        return scaleByFactor(bitmapInput, Math.max(maxSide / (float)bitmapInput.getWidth(), maxSide / (float)bitmapInput.getHeight()));
    }

    /**
     * Scales only when either side is at least maxSize, and then by the smaller ratio so that both
     * sides fit. For example, 3000 x 1500 with maxSize 1000 scales by 1/3 to 1000 x 500. A side
     * exactly equal to maxSize still goes through scaleByFactor.
     */
    public final Bitmap shrinkToFit(Bitmap bitmapInput, float maxSize) {
        Intrinsics.checkNotNullParameter(bitmapInput, "bitmapInput");
        return bitmapInput.getWidth() >= maxSize || bitmapInput.getHeight() >= maxSize ? scaleByFactor(bitmapInput, Math.min(maxSize / (float)bitmapInput.getWidth(), maxSize / (float)bitmapInput.getHeight())) : bitmapInput;
    }

    /**
     * Rotates about the origin; createBitmap with a matrix places the rotated result at 0,0, so
     * turns of 90 or 270 degrees swap width and height. Filtering smooths edges at other angles.
     */
    public final Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        Intrinsics.checkNotNullExpressionValue(rotated, "Bitmap.createBitmap(bitm\u2026map.height, matrix, true)");
        return rotated;
    }

    /**
     * Draws the input through a colour matrix with saturation 0 onto a new ARGB_8888 bitmap of the
     * same size, giving a grayscale copy that keeps alpha.
     */
    public final Bitmap toGrayscale(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0F);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        Intrinsics.checkNotNullExpressionValue(bmpGrayscale, "bmpGrayscale");
        return bmpGrayscale;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable leaves as it is; callers write throw
        // sneakyThrow(...) so that their catch block ends the method.
        throw (T) thrown;
    }
}
