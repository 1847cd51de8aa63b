// Stands in for com.daasuu.mp4compose.filter.GlLutFilter (Mp4Composer-android, the app's modified
// fork with a strength setting), which is not served here. It is a GL shader filter, so this is a
// plain stand-in that only keeps its lookup-table bitmap and strength.
package com.daasuu.mp4compose.filter;

import android.graphics.Bitmap;

/**
 * Renders nothing, unlike the library's GlLutFilter, a GlFilter that applies the lookup table in a
 * shader.
 */
public class GlLutFilter {

    private final Bitmap lutBitmap;
    private float intensity = 1f;

    public GlLutFilter(Bitmap lutBitmap) {
        this.lutBitmap = lutBitmap;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
