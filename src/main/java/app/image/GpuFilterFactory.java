/*
 * Turns an adjust kind into a GPUImage filter, a new instance on every call, so one filter's
 * strength can change without touching another's. Any kind without its own case gets the base
 * GPUImageFilter, which draws the picture unchanged.
 */
package app.image;

import android.content.Context;

import app.filter.tools.AdjustFilterType;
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
 * Makes the GPUImage filter of an adjust kind, at the library's default strength.
 */
public final class GpuFilterFactory {
    /**
     * Private so the class only serves its static method.
     */
    private GpuFilterFactory() {
    }

    /**
     * A null type throws NullPointerException, because switching on a null enum value does in
     * Java.
     */
    public static GPUImageFilter createFilter(Context context, AdjustFilterType type) {
        switch (type) {
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter();
            case CONTRAST:
                return new GPUImageContrastFilter();
            case SATURATION:
                return new GPUImageSaturationFilter();
            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter();
            case HUE:
                return new GPUImageHueFilter();
            case GAMMA:
                return new GPUImageGammaFilter();
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            case SHARPEN:
                return new GPUImageSharpenFilter();
            case SOBEL_EDGE_DETECTION:
                return new GPUImageSobelEdgeDetectionFilter();
            case THRESHOLD_EDGE_DETECTION:
                return new GPUImageThresholdEdgeDetectionFilter();
            case RGB:
                return new GPUImageRGBFilter();
            case POSTERIZE:
                return new GPUImagePosterizeFilter();
            // WARMTH is served by the white balance filter, whose temperature setting tints the
            // picture warmer or cooler.
            case WARMTH:
                return new GPUImageWhiteBalanceFilter();
            case OPACITY:
                return new GPUImageOpacityFilter();
            // NONE, and any enum value without its own case, land here and get the pass-through
            // filter, so such a kind draws the picture unchanged instead of failing.
            default:
                return new GPUImageFilter();
        }
    }
}
