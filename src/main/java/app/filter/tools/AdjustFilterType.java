/*
 * Lists the adjust kinds; GpuFilterFactory gives each its own GPUImage filter, and gives NONE the
 * plain GPUImageFilter.
 */
package app.filter.tools;

/**
 * The GPUImage filters of the adjust tool (and NONE, the plain pass-through filter).
 */
public enum AdjustFilterType {
    NONE,
    BRIGHTNESS,
    CONTRAST,
    SATURATION,
    HIGHLIGHT_SHADOW,
    HUE,
    GAMMA,
    SEPIA,
    SHARPEN,
    SOBEL_EDGE_DETECTION,
    THRESHOLD_EDGE_DETECTION,
    RGB,
    POSTERIZE,
    WARMTH,
    OPACITY
}
