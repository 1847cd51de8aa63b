/*
 * Maps a 0..100 slider position onto the parameter of the GPUImage filter it wraps, choosing the
 * setter by the filter's runtime type. Each branch passes the percentage through range with that
 * filter's own start and end. Only the first matching type is adjusted.
 */
package filter.adjust;

import filter.LutFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Sets the strength of a filter from a slider value 0..100, mapped onto that filter's own range.
 * Filters without a strength are left as they are.
 */
public final class FilterAdjuster {
    private final GPUImageFilter filter;

    public FilterAdjuster(GPUImageFilter filter) {
        this.filter = filter;
    }

    public final void adjust(int percentage) {
        // Midpoints for reference: contrast and saturation at 50 give 1.0, hue gives 180,
        // sharpness gives 0 and white balance gives 5000. Highlight-shadow sets only the shadows,
        // and RGB sets only red. Posterize truncates: 50 gives 25.5, cast to 25 levels, while 0
        // gives 1 and 100 gives 50. A filter of any other type falls through every branch and is
        // left unchanged.
        if (filter instanceof LutFilter) {
            ((LutFilter) filter).setIntensity(range(percentage, 0f, 1f));
        } else if (filter instanceof GPUImageBrightnessFilter) {
            ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1f, 1f));
        } else if (filter instanceof GPUImageContrastFilter) {
            ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0f, 2f));
        } else if (filter instanceof GPUImageSaturationFilter) {
            ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0f, 2f));
        } else if (filter instanceof GPUImageHighlightShadowFilter) {
            ((GPUImageHighlightShadowFilter) filter).setShadows(range(percentage, 0f, 1f));
        } else if (filter instanceof GPUImageHueFilter) {
            ((GPUImageHueFilter) filter).setHue(range(percentage, 0f, 360f));
        } else if (filter instanceof GPUImageGammaFilter) {
            ((GPUImageGammaFilter) filter).setGamma(range(percentage, 0f, 3f));
        } else if (filter instanceof GPUImageSepiaToneFilter) {
            ((GPUImageSepiaToneFilter) filter).setIntensity(range(percentage, 0f, 2f));
        } else if (filter instanceof GPUImageSharpenFilter) {
            ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4f, 4f));
        } else if (filter instanceof GPUImageSobelEdgeDetectionFilter) {
            ((GPUImageSobelEdgeDetectionFilter) filter).setLineSize(range(percentage, 0f, 5f));
        } else if (filter instanceof GPUImageThresholdEdgeDetectionFilter) {
            ((GPUImageThresholdEdgeDetectionFilter) filter).setThreshold(range(percentage, 0f, 1f));
        } else if (filter instanceof GPUImageRGBFilter) {
            ((GPUImageRGBFilter) filter).setRed(range(percentage, 0f, 1f));
        } else if (filter instanceof GPUImagePosterizeFilter) {
            ((GPUImagePosterizeFilter) filter).setColorLevels((int) range(percentage, 1f, 50f));
        } else if (filter instanceof GPUImageWhiteBalanceFilter) {
            ((GPUImageWhiteBalanceFilter) filter).setTemperature(range(percentage, 2000f, 8000f));
        } else if (filter instanceof GPUImageOpacityFilter) {
            ((GPUImageOpacityFilter) filter).setOpacity(range(percentage, 0f, 1f));
        }
    }

    // Example: 25 on the range -1..1 gives -0.5.
    static float range(int percentage, float start, float end) {
        // The mapping is linear and not clamped: 0 gives start, 100 gives end, and 150 on 0..1
        // gives 1.5, so the range holds only while the percentage stays within 0..100. Float
        // division keeps fractions, so 33 on 0..1 gives 0.33.
        return (end - start) * percentage / 100.0f + start;
    }
}
